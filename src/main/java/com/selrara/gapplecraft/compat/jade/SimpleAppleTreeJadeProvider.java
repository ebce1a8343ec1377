/*
 * Jade tooltip for apple leaves. It reads the block state and shows the growth percent, the stage
 * out of MAX_STAGE and whether the leaf is mature. If the leaf belongs to a detected tree that has
 * a positive count in the client boost cache, it also adds the infusion lines. Every block reaches
 * appendTooltip, so the apple-leaves check has to come first.
 */
package com.selrara.gapplecraft.compat.jade;

import com.selrara.gapplecraft.GappleCraft;
import com.selrara.gapplecraft.compat.simpleappletree.SimpleAppleTreeDetector;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public final class SimpleAppleTreeJadeProvider implements IBlockComponentProvider {
    public static final SimpleAppleTreeJadeProvider INSTANCE = new SimpleAppleTreeJadeProvider();

    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(GappleCraft.MOD_ID, "simple_apple_tree");
    /**
     * Same value as MATURE_AGE in the compat handler; a stage at or above it shows as mature.
     */
    private static final int MAX_STAGE = 4;

    private SimpleAppleTreeJadeProvider() {
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        BlockState state = accessor.getBlockState();
        if (!SimpleAppleTreeDetector.isAppleLeaves(state)) {
            return;
        }

        int growthStage = readGrowthStage(state);
        // The integer stage is scaled to a rounded percent: stage 3 gives round(300/4) = 75, and
        // stage 1 gives 25.
        int growthPercent = Math.round(growthStage * 100f / MAX_STAGE);
        boolean mature = growthStage >= MAX_STAGE;

        tooltip.add(Component.m_237113_("Growth: " + growthPercent + "%"));
        tooltip.add(Component.m_237113_("Stage: " + growthStage + "/" + MAX_STAGE));
        tooltip.add(Component.m_237113_("Mature: " + yesNo(mature)));

        // Runs a full flood-fill detection each time the tooltip is built, only to find the root
        // position that keys the cache; a leaf with no detected tree shows no boost lines.
        SimpleAppleTreeDetector.detect(accessor.getLevel(), accessor.getPosition()).ifPresent(tree -> {
            int remainingHarvests = SimpleAppleTreeClientBoostCache.getRemainingHarvests(accessor.getLevel(), tree);
            if (remainingHarvests > 0) {
                tooltip.add(Component.m_237113_("Blaze Infused: Yes"));
                tooltip.add(Component.m_237113_("Boosts Left: " + remainingHarvests));
            }
        });
    }

    private static int readGrowthStage(BlockState state) {
        // Blocks without the age property read as stage 0 (0%, not mature) instead of failing on
        // the property lookup.
        if (!state.m_61138_(BlockStateProperties.f_222999_)) {
            return 0;
        }
        return state.m_61143_(BlockStateProperties.f_222999_);
    }

    private static String yesNo(boolean value) {
        return value ? "Yes" : "No";
    }
}
