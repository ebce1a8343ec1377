/*
 * Client-side mirror of the server's boost counts, keyed by dimension id and tree root position.
 * update writes the counts that arrive in sync packets, getRemainingHarvests answers tooltip
 * lookups, and clear empties the map on logout.
 */
package com.selrara.gapplecraft.compat.jade;

import com.selrara.gapplecraft.compat.simpleappletree.SimpleAppleTreeDetector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class SimpleAppleTreeClientBoostCache {
    /**
     * A ConcurrentHashMap, so packet updates and tooltip reads need no extra locking; a missing
     * key means the tree is not boosted.
     */
    private static final Map<ClientTreeKey, Integer> BOOSTED_TREES = new ConcurrentHashMap<>();

    private SimpleAppleTreeClientBoostCache() {
    }

    public static int getRemainingHarvests(Level level, SimpleAppleTreeDetector.DetectedTree tree) {
        return BOOSTED_TREES.getOrDefault(new ClientTreeKey(level.m_46472_(), tree.rootPos()), 0);
    }

    public static void update(ResourceKey<Level> dimension, BlockPos rootPos, int remainingHarvests) {
        ClientTreeKey key = new ClientTreeKey(dimension, rootPos);
        // Counts of zero or less remove the entry instead of storing it, so the map only holds
        // positive values and the default of 0 covers every other case.
        if (remainingHarvests > 0) {
            BOOSTED_TREES.put(key, remainingHarvests);
        } else {
            BOOSTED_TREES.remove(key);
        }
    }

    public static void clear() {
        BOOSTED_TREES.clear();
    }

    private record ClientTreeKey(ResourceLocation dimensionId, BlockPos rootPos) {
        private ClientTreeKey {
            // The root is passed through m_7949_, the same call BoostedTreeTracker and
            // DetectedTree apply, so keys for the same tree are built from the same form.
            rootPos = rootPos.m_7949_();
        }

        private ClientTreeKey(ResourceKey<Level> dimension, BlockPos rootPos) {
            // The dimension is reduced to its ResourceLocation, so keys from the same dimension
            // compare equal.
            this(dimension.m_135782_(), rootPos);
        }
    }
}
