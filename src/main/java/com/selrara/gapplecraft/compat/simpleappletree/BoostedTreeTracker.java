/*
 * Server-side record of which trees are boosted and how many harvest cycles they have left, keyed
 * by dimension and root position. refresh arms a tree, consumeHarvest is called on each boosted
 * mature-leaf pick to move the cycle state forward, and snapshot feeds login syncs. Each tree
 * keeps a count plus a flag showing that the current cycle has already spent a boost, so all
 * leaves picked in one cycle cost a single boost.
 */
package com.selrara.gapplecraft.compat.simpleappletree;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class BoostedTreeTracker {
    private static final Map<BoostedTreeKey, BoostedTreeData> BOOSTED_TREES = new ConcurrentHashMap<>();

    private BoostedTreeTracker() {
    }

    public static void refresh(SimpleAppleTreeDetector.DetectedTree tree, ResourceKey<Level> dimension, int harvests) {
        // Overwrites any existing entry, which resets the count and clears the in-cycle flag.
        BOOSTED_TREES.put(new BoostedTreeKey(dimension, tree.rootPos()), new BoostedTreeData(harvests, false));
    }

    // One boost is used per harvest cycle; the cycle ends when the last mature leaf of the tree is picked.
    public static HarvestConsumptionResult consumeHarvest(SimpleAppleTreeDetector.DetectedTree tree, ResourceKey<Level> dimension, boolean lastMatureLeafInCycle) {
        BoostedTreeKey treeKey = new BoostedTreeKey(dimension, tree.rootPos());
        BoostedTreeData treeData = BOOSTED_TREES.get(treeKey);
        // A tree that was never refreshed, or whose entry was removed, is reported as not boosted
        // and the map is left untouched.
        if (treeData == null) {
            return HarvestConsumptionResult.notBoosted();
        }

        int remainingHarvests = treeData.remainingHarvests();
        boolean cycleConsumed = treeData.cycleConsumed();
        // A tree whose count is 0 still counts as boosted while its last cycle is in progress.
        boolean boostedForThisHarvest = remainingHarvests > 0 || cycleConsumed;
        if (!boostedForThisHarvest) {
            // An entry with no count and no open cycle (for example refresh called with 0) is
            // dropped here.
            BOOSTED_TREES.remove(treeKey);
            return HarvestConsumptionResult.notBoosted();
        }

        // Only the first pick of a cycle spends a boost: (3,false) becomes (2,true), and later
        // picks in the same cycle leave the count at 2.
        if (!cycleConsumed && remainingHarvests > 0) {
            remainingHarvests--;
            cycleConsumed = true;
        }

        // Closing the cycle clears the flag, so the first pick of the next cycle spends another
        // boost.
        if (lastMatureLeafInCycle) {
            cycleConsumed = false;
        }

        // Trace: (1,false) picked as the last mature leaf becomes (0,false), so the entry is
        // removed, yet this harvest is still reported as boosted with 0 left.
        if (remainingHarvests <= 0 && !cycleConsumed) {
            BOOSTED_TREES.remove(treeKey);
            return new HarvestConsumptionResult(true, 0);
        }

        BoostedTreeData updatedTreeData = new BoostedTreeData(remainingHarvests, cycleConsumed);
        BOOSTED_TREES.put(treeKey, updatedTreeData);
        // Reports the displayed count, not the raw one, so (0,true) shows 1.
        return new HarvestConsumptionResult(true, getDisplayedRemainingHarvests(updatedTreeData));
    }

    public static int getDisplayedRemainingHarvests(SimpleAppleTreeDetector.DetectedTree tree, ResourceKey<Level> dimension) {
        return getDisplayedRemainingHarvests(BOOSTED_TREES.get(new BoostedTreeKey(dimension, tree.rootPos())));
    }

    public static List<BoostedTreeState> snapshot() {
        // Trees whose displayed count is 0 are left out, which matches the client cache dropping
        // such entries.
        return BOOSTED_TREES.entrySet().stream()
            .map(entry -> new BoostedTreeState(
                entry.getKey().dimension(),
                entry.getKey().rootPos(),
                getDisplayedRemainingHarvests(entry.getValue())
            ))
            .filter(treeState -> treeState.remainingHarvests() > 0)
            .toList();
    }

    public static void clear() {
        BOOSTED_TREES.clear();
    }

    // A cycle that is still in progress counts as one boost left.
    private static int getDisplayedRemainingHarvests(BoostedTreeData treeData) {
        // Null means an untracked tree, which shows 0.
        if (treeData == null) {
            return 0;
        }
        return treeData.remainingHarvests() > 0
            ? treeData.remainingHarvests()
            : (treeData.cycleConsumed() ? 1 : 0);
    }

    private record BoostedTreeKey(ResourceKey<Level> dimension, BlockPos rootPos) {
        private BoostedTreeKey {
            rootPos = rootPos.m_7949_();
        }
    }

    /**
     * cycleConsumed is true from the first boosted pick of a cycle until the pick that ends that
     * cycle.
     */
    private record BoostedTreeData(int remainingHarvests, boolean cycleConsumed) {
    }

    public record HarvestConsumptionResult(boolean boosted, int displayedRemainingHarvests) {
        private static HarvestConsumptionResult notBoosted() {
            return new HarvestConsumptionResult(false, 0);
        }
    }

    public record BoostedTreeState(ResourceKey<Level> dimension, BlockPos rootPos, int remainingHarvests) {
        public BoostedTreeState {
            rootPos = rootPos.m_7949_();
        }
    }
}
