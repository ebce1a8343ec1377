/*
 * Drives the tracker's counter directly with a tree that has only a root, so no level is needed.
 * Each consumeHarvest call says whether the pick is the tree's last mature leaf, and it gets back
 * whether the pick is boosted and the count to show. The tracker is static, so a test that skips
 * clear runs on the previous state.
 */
package com.selrara.gapplecraft.compat.simpleappletree;

import static com.selrara.gapplecraft.GameFixture.OVERWORLD;
import static com.selrara.gapplecraft.GameFixture.ROOT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrara.gapplecraft.compat.simpleappletree.BoostedTreeTracker.HarvestConsumptionResult;

import java.util.List;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class BoostedTreeTrackerTest {
    private static final SimpleAppleTreeDetector.DetectedTree TREE = new SimpleAppleTreeDetector.DetectedTree(ROOT, List.of());

    @Test
    void eachCycleSpendsOneBoostAndAnOpenCycleKeepsBoostingAtZero() {
        BoostedTreeTracker.clear();
        BoostedTreeTracker.refresh(TREE, OVERWORLD, 2);
        HarvestConsumptionResult oneLeft = new HarvestConsumptionResult(true, 1);
        // With 2 boosts, the first pick opens a cycle and spends one, and later picks in it,
        // including the closing one, show 1.
        assertEquals(List.of(oneLeft, oneLeft, oneLeft), List.of(pick(false), pick(false), pick(true)));
        // The last boost's cycle stays open, and shows as 1, until its last mature leaf.
        assertEquals(List.of(oneLeft, oneLeft, new HarvestConsumptionResult(true, 0), new HarvestConsumptionResult(false, 0)),
                List.of(pick(false), pick(false), pick(true), pick(true)));
    }

    @Test
    void boostingAgainResetsTheCountAndTheOpenCycle() {
        BoostedTreeTracker.refresh(TREE, OVERWORLD, 3);
        pick(false);
        BoostedTreeTracker.refresh(TREE, OVERWORLD, 3);
        // Had the refresh left the old cycle open, this pick would spend nothing and show 3; 2
        // shows that a new cycle began.
        assertEquals(new HarvestConsumptionResult(true, 2), pick(false));
    }

    @Test
    void snapshotLeavesOutTreesThatShowZero() {
        BoostedTreeTracker.clear();
        BoostedTreeTracker.refresh(TREE, OVERWORLD, 2);
        BoostedTreeTracker.refresh(new SimpleAppleTreeDetector.DetectedTree(new BlockPos(20, 64, 0), List.of()), OVERWORLD, 0);
        assertEquals(List.of(new BoostedTreeTracker.BoostedTreeState(OVERWORLD, ROOT, 2)), BoostedTreeTracker.snapshot());
    }

    private static HarvestConsumptionResult pick(boolean lastMatureLeaf) {
        return BoostedTreeTracker.consumeHarvest(TREE, OVERWORLD, lastMatureLeaf);
    }
}
