/*
 * Finds the tree that an apple-leaf block belongs to. It uses a breadth-first flood fill across
 * apple leaves, oak leaves and oak logs, limited to a box around the start and to
 * MAX_CHECKED_POSITIONS visits. The result's root position (the lowest log, or else the lowest
 * apple leaf) is the identity the server tracker and client cache use, so clicks on different
 * leaves of one tree need to reach the same root. The result also lists the apple leaves found, in
 * visit order.
 */
package com.selrara.gapplecraft.compat.simpleappletree;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class SimpleAppleTreeDetector {
    /**
     * Blocks are matched by comparing their registry keys to these ids, not by class.
     */
    private static final ResourceLocation APPLE_LEAVES_ID = ResourceLocation.fromNamespaceAndPath("simpleappletree", "apple_leaves");
    private static final ResourceLocation OAK_LEAVES_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "oak_leaves");
    private static final ResourceLocation OAK_LOG_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "oak_log");
    /**
     * Air and other in-range blocks count too, because they are marked visited before the type check.
     */
    private static final int MAX_CHECKED_POSITIONS = 192;
    /**
     * The box reaches 5 blocks each way horizontally (11 wide) and 12 blocks up and down from the
     * clicked leaf.
     */
    private static final int MAX_HORIZONTAL_RANGE = 5;
    private static final int MAX_VERTICAL_RANGE_UP = 12;
    private static final int MAX_VERTICAL_RANGE_DOWN = 12;
    /**
     * Lowest y first, then x, then z, so ties between equally low blocks resolve the same way on
     * every run.
     */
    private static final Comparator<BlockPos> ROOT_POS_COMPARATOR = Comparator
        .comparingInt(BlockPos::m_123342_)
        .thenComparingInt(BlockPos::m_123341_)
        .thenComparingInt(BlockPos::m_123343_);

    private SimpleAppleTreeDetector() {
    }

    // Flood-fills the connected leaves and oak logs around the start position, within a bounded box.
    public static Optional<DetectedTree> detect(Level level, BlockPos startPos) {
        BlockPos origin = startPos.m_7949_();
        // A start position that is not apple leaves gives an empty result at once.
        if (!isAppleLeaves(level.m_8055_(origin))) {
            return Optional.empty();
        }

        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> frontier = new ArrayDeque<>();
        List<BlockPos> appleLeafPositions = new ArrayList<>();
        List<BlockPos> logPositions = new ArrayList<>();

        frontier.add(origin);
        // Stops after 192 visits even if the frontier still holds positions, so a big tree may be
        // cut short and its root chosen from the logs found so far.
        while (!frontier.isEmpty() && visited.size() < MAX_CHECKED_POSITIONS) {
            // Neighbours are queued without checking, so duplicates are caught here when
            // visited.add returns false.
            BlockPos currentPos = frontier.removeFirst().m_7949_();
            // Positions outside the box are skipped before they are marked visited, so they never
            // use up the visit budget.
            if (!isWithinBounds(origin, currentPos) || !visited.add(currentPos)) {
                continue;
            }

            BlockState currentState = level.m_8055_(currentPos);
            // Non-tree blocks are counted as visited but not expanded, so the fill stops at them.
            if (!isTrackedTreeBlock(currentState)) {
                continue;
            }

            // Oak leaves go into neither list but are still expanded, which lets the fill cross
            // them to reach apple leaves and logs.
            if (isAppleLeaves(currentState)) {
                appleLeafPositions.add(currentPos);
            } else if (isOakLog(currentState)) {
                logPositions.add(currentPos);
            }

            // All six neighbours are added at the tail while positions are taken from the head,
            // which makes the search breadth-first.
            for (Direction direction : Direction.values()) {
                frontier.add(currentPos.m_121945_(direction));
            }
        }

        if (appleLeafPositions.isEmpty()) {
            return Optional.empty();
        }

        // The lowest log identifies the tree; without logs the lowest apple leaf is used.
        BlockPos rootPos = !logPositions.isEmpty()
            ? logPositions.stream().min(ROOT_POS_COMPARATOR).orElse(origin)
            : appleLeafPositions.stream().min(ROOT_POS_COMPARATOR).orElse(origin);
        return Optional.of(new DetectedTree(rootPos, List.copyOf(appleLeafPositions)));
    }

    public static boolean isAppleLeaves(BlockState state) {
        return APPLE_LEAVES_ID.equals(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
    }

    private static boolean isTrackedTreeBlock(BlockState state) {
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        return APPLE_LEAVES_ID.equals(blockId) || OAK_LEAVES_ID.equals(blockId) || OAK_LOG_ID.equals(blockId);
    }

    private static boolean isOakLog(BlockState state) {
        return OAK_LOG_ID.equals(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
    }

    private static boolean isWithinBounds(BlockPos origin, BlockPos candidate) {
        int xDelta = Math.abs(candidate.m_123341_() - origin.m_123341_());
        // y keeps its sign so the up and down limits can differ: with origin y 70, y from 58 to 82
        // is allowed.
        int yDelta = candidate.m_123342_() - origin.m_123342_();
        int zDelta = Math.abs(candidate.m_123343_() - origin.m_123343_());
        return xDelta <= MAX_HORIZONTAL_RANGE
            && zDelta <= MAX_HORIZONTAL_RANGE
            && yDelta <= MAX_VERTICAL_RANGE_UP
            && yDelta >= -MAX_VERTICAL_RANGE_DOWN;
    }

    public record DetectedTree(BlockPos rootPos, List<BlockPos> appleLeafPositions) {
        public DetectedTree {
            // The positions pass through m_7949_, and the leaf list is rebuilt with Stream.toList,
            // which makes it unmodifiable.
            rootPos = rootPos.m_7949_();
            appleLeafPositions = appleLeafPositions.stream()
                .map(BlockPos::m_7949_)
                .toList();
        }
    }
}
