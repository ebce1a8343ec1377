/*
 * Builds small block layouts in a fresh level per test and checks what detect returns: which block
 * becomes the root, which leaves join the tree, where the search stops, and when no tree is found.
 * The level's roll plays no part here.
 */
package com.selrara.gapplecraft.compat.simpleappletree;

import static com.selrara.gapplecraft.GameFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class SimpleAppleTreeDetectorTest {
    private final ServerLevel level = new ServerLevel(OVERWORLD, () -> 0.5);

    @Test
    void rootIsTheLowestLogTiedByXThenZ() {
        // The fill reaches the expected root last, after logs that tie it on y and x, and on y and z.
        for (BlockPos log : List.of(new BlockPos(1, 64, 1), new BlockPos(1, 64, 0), new BlockPos(0, 64, 1), new BlockPos(0, 64, 0))) {
            level.setBlock(log, new BlockState(OAK_LOG));
        }
        level.setBlock(new BlockPos(1, 65, 1), leaf(0));
        // The start leaf rests on the (1,64,1) log. (0,64,0) wins both ties: it has a lower x than
        // (1,64,0) and a lower z than (0,64,1).
        assertEquals(new BlockPos(0, 64, 0), SimpleAppleTreeDetector.detect(level, new BlockPos(1, 65, 1)).orElseThrow().rootPos());
    }

    @Test
    void withoutLogsTheRootIsTheLowestAppleLeafAndOakLeavesJoinTheTree() {
        List<BlockPos> appleLeaves = List.of(new BlockPos(0, 66, 0), new BlockPos(2, 66, 0), new BlockPos(2, 65, 0));
        appleLeaves.forEach(pos -> level.setBlock(pos, leaf(0)));
        level.setBlock(new BlockPos(1, 66, 0), new BlockState(OAK_LEAVES));
        SimpleAppleTreeDetector.DetectedTree tree = SimpleAppleTreeDetector.detect(level, new BlockPos(0, 66, 0)).orElseThrow();
        assertEquals(new BlockPos(2, 65, 0), tree.rootPos());
        // The oak leaf links (0,66,0) to (2,66,0) but is not listed, and the list is compared in
        // order with the start first.
        assertEquals(appleLeaves, tree.appleLeafPositions());
    }

    @Test
    void theBoxAndThePositionCapStopTheFill() {
        for (int x = 0; x <= 6; x++) {
            level.setBlock(new BlockPos(x, 64, 0), leaf(0));
        }
        // The fill starts at x 0 and the leaf at x 6 lies outside the box, so only six are found.
        assertEquals(6, SimpleAppleTreeDetector.detect(level, ROOT).orElseThrow().appleLeafPositions().size());

        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                for (int y = 100; y <= 102; y++) {
                    level.setBlock(new BlockPos(x, y, z), leaf(0));
                }
            }
        }
        // 363 leaves, all in the box, but at most 192 positions are checked.
        int found = SimpleAppleTreeDetector.detect(level, new BlockPos(0, 101, 0)).orElseThrow().appleLeafPositions().size();
        assertTrue(found <= 192, "found " + found);
    }

    @Test
    void aStartThatIsNotAppleLeavesFindsNoTree() {
        level.setBlock(ROOT, new BlockState(OAK_LOG));
        level.setBlock(YOUNG_LEAF, leaf(0));
        // A start on a log finds nothing, even though apple leaves are placed in the level.
        assertTrue(SimpleAppleTreeDetector.detect(level, ROOT).isEmpty());
    }
}
