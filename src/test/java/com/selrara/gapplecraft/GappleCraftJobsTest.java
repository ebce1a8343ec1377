/*
 * Runs each of the mod's jobs once from outside: loading, Jade registration, boosting, harvesting,
 * packet delivery, login resync, tooltips and shutdown. Most tests start from newGame and read
 * both the server tracker's snapshot and the client cache, so a pass also shows the sync packet
 * arrived.
 */
package com.selrara.gapplecraft;

import static com.selrara.gapplecraft.GameFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.selrara.gapplecraft.compat.jade.GappleCraftJadePlugin;
import com.selrara.gapplecraft.compat.jade.SimpleAppleTreeClientEvents;
import com.selrara.gapplecraft.compat.jade.SimpleAppleTreeJadeProvider;
import com.selrara.gapplecraft.compat.simpleappletree.BoostedTreeTracker;
import com.selrara.gapplecraft.compat.simpleappletree.SimpleAppleTreeCompatHandler;
import com.selrara.gapplecraft.network.GappleCraftNetwork;
import com.selrara.gapplecraft.network.SimpleAppleTreeBoostSyncPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;
import snownee.jade.api.BlockAccessor;

/** One test for each job, through the mod's classes as the host joins them. */
class GappleCraftJobsTest {
    @Test
    void loadRegistersTheSyncPacketOnTheMainChannel() {
        // Constructed here because this test may run before anything loads the fixture class,
        // whose static block also does it.
        new GappleCraft();
        assertTrue(NetworkRegistry.findChannel(ResourceLocation.fromNamespaceAndPath("gapplecraft", "main"))
                .registeredMessages().containsKey(SimpleAppleTreeBoostSyncPacket.class));
    }

    @Test
    void jadePluginRegistersTheProviderForEveryBlock() {
        List<Object> registered = new ArrayList<>();
        // Only one pair is expected, for Block, so the provider is asked about every block and
        // must pass over non-apple blocks itself.
        new GappleCraftJadePlugin().registerClient((provider, blockClass) -> registered.addAll(List.of(provider.getUid().toString(), blockClass)));
        assertEquals(List.of("gapplecraft:simple_apple_tree", Block.class), registered);
    }

    @Test
    void blazePowderBoostsTheTreeAndSyncsIt() {
        ServerLevel level = newGame(0.5);
        ItemStack blazePowder = new ItemStack(Items.f_42593_, 2);
        PlayerInteractEvent.RightClickBlock click = rightClick(new ServerPlayer(), level, YOUNG_LEAF, blazePowder);
        // On the server the click ends with CONSUME, while the client-side handler test expects
        // SUCCESS.
        assertTrue(click.isCanceled());
        assertEquals(InteractionResult.CONSUME, click.getCancellationResult());
        assertEquals(1, blazePowder.getCount());
        // The boost is stored under the tree's root, not the clicked young leaf.
        assertEquals(List.of(new BoostedTreeTracker.BoostedTreeState(OVERWORLD, ROOT, 3)), BoostedTreeTracker.snapshot());
        assertEquals(3, clientBoosts(level));
    }

    @Test
    void boostedHarvestSpendsABoostEachCycleAndRollsBothBonusDrops() {
        ServerLevel level = newGame(0.1);
        boost(level);
        // The first mature pick opens a cycle and spends a boost, so 3 becomes 2, and the roll of
        // 0.1 wins both bonus drops.
        pick(level, MATURE_LEAF);
        assertEquals("[1 minecraft:golden_apple, 1 minecraft:enchanted_golden_apple]", level.getDrops().toString());
        assertEquals(2, clientBoosts(level));
        // Picked leaves go back to age 0, as Simple Apple Tree's do; the other mature leaf ends the cycle.
        level.setBlock(MATURE_LEAF, leaf(0));
        // This pick closes the cycle and spends nothing, so the count stays 2.
        pick(level, OTHER_MATURE_LEAF);
        assertEquals(2, clientBoosts(level));
        level.setBlock(MATURE_LEAF, leaf(4));
        // The regrown leaf opens the next cycle and spends the second boost: 2 becomes 1.
        pick(level, MATURE_LEAF);
        assertEquals(1, clientBoosts(level));
    }

    @Test
    void syncPacketsReachTheClientCacheAndZeroForgetsTheTree() {
        ServerLevel level = newGame(0.5);
        GappleCraftNetwork.sendToAll(new SimpleAppleTreeBoostSyncPacket(OVERWORLD, ROOT, 2));
        assertEquals(2, clientBoosts(level));
        // This one goes to a single player, and a count of 0 drops the tree, so the cache reads 0
        // again.
        GappleCraftNetwork.sendToPlayer(new ServerPlayer(), new SimpleAppleTreeBoostSyncPacket(OVERWORLD, ROOT, 0));
        assertEquals(0, clientBoosts(level));
    }

    @Test
    void loginSendsTheJoiningPlayerEveryBoostedTree() {
        ServerLevel level = newGame(0.5);
        boost(level);
        // Logging out empties the client cache first, so the 3 read afterwards comes from what the
        // login handler sent.
        SimpleAppleTreeClientEvents.onClientLogout(new ClientPlayerNetworkEvent.LoggingOut());
        SimpleAppleTreeCompatHandler.onPlayerLoggedIn(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer()));
        assertEquals(3, clientBoosts(level));
    }

    @Test
    void tooltipShowsGrowthAndBoostsOnAppleLeavesOnly() {
        ServerLevel level = newGame(0.5);
        boost(level);
        // Age 1 shows as stage 1 of 4 and 25% growth.
        assertEquals(List.of("Growth: 25%", "Stage: 1/4", "Mature: No", "Blaze Infused: Yes", "Boosts Left: 3"), tooltip(level, YOUNG_LEAF));
        // ROOT is an oak log, so the provider adds no lines.
        assertEquals(List.of(), tooltip(level, ROOT));
    }

    @Test
    void serverStopAndLogoutForgetAllBoosts() {
        ServerLevel level = newGame(0.5);
        boost(level);
        SimpleAppleTreeCompatHandler.onServerStopped(new ServerStoppedEvent());
        assertEquals(List.of(), BoostedTreeTracker.snapshot());
        SimpleAppleTreeClientEvents.onClientLogout(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(0, clientBoosts(level));
    }

    // As Jade does: each provider the plugin registered adds its lines.
    private static List<String> tooltip(ServerLevel level, BlockPos pos) {
        List<String> lines = new ArrayList<>();
        // Each provider is called whatever block class it was registered for, which matches Jade
        // only because the one registration is for Block.
        new GappleCraftJadePlugin().registerClient((provider, blockClass) ->
                provider.appendTooltip(line -> lines.add(line.getString()), new BlockAccessor(level, pos), null));
        return lines;
    }
}
