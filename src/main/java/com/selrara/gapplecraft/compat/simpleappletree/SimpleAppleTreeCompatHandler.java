/*
 * Server-side event logic that ties the boost to apple leaves. Right-clicking leaves while holding
 * Items.f_42593_ cancels the normal interaction, arms the detected tree in BoostedTreeTracker and
 * broadcasts its count. Right-clicking a mature leaf with anything else spends boosts through
 * consumeHarvest and may drop extra items. Each count change is sent to all players as a
 * SimpleAppleTreeBoostSyncPacket, a joining player gets one packet per boosted tree, and the
 * tracker is emptied when the server stops. The interaction and login handlers return early when
 * the simpleappletree mod is not loaded.
 */
package com.selrara.gapplecraft.compat.simpleappletree;

import com.selrara.gapplecraft.GappleCraft;
import com.selrara.gapplecraft.network.GappleCraftNetwork;
import com.selrara.gapplecraft.network.SimpleAppleTreeBoostSyncPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = GappleCraft.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SimpleAppleTreeCompatHandler {
    private static final String SIMPLE_APPLE_TREE_MOD_ID = "simpleappletree";
    /**
     * Leaves whose age is at or above this value are mature and can be harvested.
     */
    private static final int MATURE_AGE = 4;
    /**
     * Cycles granted per use of the boost item; a new use resets the count to this value instead
     * of adding to it.
     */
    private static final int BOOSTED_HARVESTS = 3;
    /**
     * The two bonus drops are rolled separately, so a harvest can give neither, one or both; both
     * together happen with chance 0.20 × 0.20 = 0.04.
     */
    private static final double BOOSTED_GOLDEN_APPLE_BONUS_CHANCE = 0.20D;
    private static final double BOOSTED_ENCHANTED_GAPPLE_CHANCE = 0.20D;
    /**
     * Caps the number of leaves that get particle bursts when a tree is boosted, so large trees do
     * not spawn particles at every leaf.
     */
    private static final int MAX_FEEDBACK_PARTICLE_POSITIONS = 12;

    private SimpleAppleTreeCompatHandler() {
    }

    /**
     * Registered at LOWEST priority, so other listeners on this event run first.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRightClickAppleLeaves(PlayerInteractEvent.RightClickBlock event) {
        if (!ModList.get().isLoaded(SIMPLE_APPLE_TREE_MOD_ID)) {
            return;
        }

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        if (!SimpleAppleTreeDetector.isAppleLeaves(state)) {
            return;
        }

        ItemStack heldStack = event.getItemStack();
        // The boost-item path runs on both sides, so the client cancels its own interaction too;
        // the harvest logic below runs only on a ServerLevel.
        if (heldStack.m_150930_(Items.f_42593_)) {
            handleBoostUse(event, level, pos, heldStack);
            return;
        }

        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        if (!isMature(state)) {
            return;
        }

        // Sneaking with an item in either hand skips the leaf's own use, so nothing is picked.
        Player player = event.getEntity();
        if (player.m_36341_() && !(player.m_21205_().m_41619_() && player.m_21206_().m_41619_())) {
            return;
        }

        // The tree is detected again on every click; leaves outside any detected tree are never
        // boosted.
        SimpleAppleTreeDetector.DetectedTree tree = SimpleAppleTreeDetector.detect(serverLevel, pos).orElse(null);
        if (tree == null) {
            return;
        }

        // The count is taken during the event, before the leaf's own use picks it, so a count of 1
        // (or 0) means this click ends the cycle.
        int matureLeafCount = countMatureAppleLeaves(serverLevel, tree);
        boolean lastMatureLeafInCycle = matureLeafCount <= 1;
        BoostedTreeTracker.HarvestConsumptionResult harvestResult = BoostedTreeTracker.consumeHarvest(tree, serverLevel.m_46472_(), lastMatureLeafInCycle);
        if (!harvestResult.boosted()) {
            return;
        }

        // The displayed count is sent, so a 0 after the final boosted pick removes the tree from
        // every client cache.
        syncTreeBoostState(serverLevel, tree.rootPos(), harvestResult.displayedRemainingHarvests());

        // Each roll below 0.20 drops its item at the leaf position.
        if (serverLevel.f_46441_.m_188500_() < BOOSTED_GOLDEN_APPLE_BONUS_CHANCE) {
            Block.m_49840_(serverLevel, pos, new ItemStack(Items.f_42436_));
        }
        if (serverLevel.f_46441_.m_188500_() < BOOSTED_ENCHANTED_GAPPLE_CHANCE) {
            Block.m_49840_(serverLevel, pos, new ItemStack(Items.f_42437_));
        }

        // The sound differs depending on whether any boost remains after this pick.
        spawnHarvestFeedback(serverLevel, pos, harvestResult.displayedRemainingHarvests());
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        BoostedTreeTracker.clear();
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players can be sent packets.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        if (!ModList.get().isLoaded(SIMPLE_APPLE_TREE_MOD_ID)) {
            return;
        }

        // snapshot already leaves out trees with 0 left, so each packet carries a positive count.
        for (BoostedTreeTracker.BoostedTreeState treeState : BoostedTreeTracker.snapshot()) {
            GappleCraftNetwork.sendToPlayer(serverPlayer, new SimpleAppleTreeBoostSyncPacket(
                treeState.dimension(),
                treeState.rootPos(),
                treeState.remainingHarvests()
            ));
        }
    }

    private static void handleBoostUse(PlayerInteractEvent.RightClickBlock event, Level level, BlockPos pos, ItemStack heldStack) {
        // Cancelling with a result stops the held item and the leaf from acting on this click;
        // m_19078_ is passed the f_46443_ flag.
        event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
        event.setCanceled(true);

        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        SimpleAppleTreeDetector.DetectedTree tree = SimpleAppleTreeDetector.detect(serverLevel, pos).orElse(null);
        // If no tree is found, the click stays cancelled but the item is not taken.
        if (tree == null) {
            return;
        }

        // After refresh the entry is (3,false), whose displayed count is also 3, so the broadcast
        // value matches what snapshot would send.
        BoostedTreeTracker.refresh(tree, serverLevel.m_46472_(), BOOSTED_HARVESTS);
        syncTreeBoostState(serverLevel, tree.rootPos(), BOOSTED_HARVESTS);

        // One item is taken unless the player's ability flag f_35937_ is set.
        if (!event.getEntity().m_150110_().f_35937_) {
            heldStack.m_41774_(1);
        }

        spawnBoostFeedback(serverLevel, tree);
    }

    private static boolean isMature(BlockState state) {
        // Requires the age property, so blocks without it are never treated as mature.
        return state.m_61138_(BlockStateProperties.f_222999_) && state.m_61143_(BlockStateProperties.f_222999_) >= MATURE_AGE;
    }

    private static void spawnBoostFeedback(ServerLevel level, SimpleAppleTreeDetector.DetectedTree tree) {
        // Uses the first leaves in detection order: a tree of 20 apple leaves gets bursts at 12
        // positions, with two particle calls at each.
        int particleBursts = Math.min(tree.appleLeafPositions().size(), MAX_FEEDBACK_PARTICLE_POSITIONS);
        for (int index = 0; index < particleBursts; index++) {
            BlockPos leafPos = tree.appleLeafPositions().get(index);
            double x = leafPos.m_123341_() + 0.5D;
            double y = leafPos.m_123342_() + 0.8D;
            double z = leafPos.m_123343_() + 0.5D;
            level.m_8767_(ParticleTypes.f_123744_, x, y, z, 4, 0.20D, 0.15D, 0.20D, 0.01D);
            level.m_8767_(ParticleTypes.f_123748_, x, y + 0.15D, z, 4, 0.20D, 0.20D, 0.20D, 0.01D);
        }

        // One extra burst and a sound at the root mark the whole tree.
        level.m_8767_(ParticleTypes.f_123767_, tree.rootPos().m_123341_() + 0.5D, tree.rootPos().m_123342_() + 1.0D, tree.rootPos().m_123343_() + 0.5D, 8, 0.35D, 0.40D, 0.35D, 0.01D);
        level.m_5594_(null, tree.rootPos(), SoundEvents.f_11739_, SoundSource.BLOCKS, 0.55F, 1.15F);
    }

    private static void spawnHarvestFeedback(ServerLevel level, BlockPos pos, int remainingHarvests) {
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 0.7D;
        double z = pos.m_123343_() + 0.5D;
        level.m_8767_(ParticleTypes.f_175827_, x, y, z, 6, 0.20D, 0.15D, 0.20D, 0.01D);
        if (remainingHarvests > 0) {
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.35F, 1.4F);
        } else {
            level.m_5594_(null, pos, SoundEvents.f_11738_, SoundSource.BLOCKS, 0.35F, 1.3F);
        }
    }

    private static void syncTreeBoostState(ServerLevel level, BlockPos rootPos, int remainingHarvests) {
        // Sent to every player, whatever their dimension; the packet carries the dimension so
        // clients key the entry correctly.
        GappleCraftNetwork.sendToAll(new SimpleAppleTreeBoostSyncPacket(level.m_46472_(), rootPos, remainingHarvests));
    }

    private static int countMatureAppleLeaves(ServerLevel level, SimpleAppleTreeDetector.DetectedTree tree) {
        // Reads each leaf's current state, so leaves that were already picked and have not regrown
        // are not counted.
        int matureLeaves = 0;
        for (BlockPos leafPos : tree.appleLeafPositions()) {
            if (isMature(level.m_8055_(leafPos))) {
                matureLeaves++;
            }
        }
        return matureLeaves;
    }
}
