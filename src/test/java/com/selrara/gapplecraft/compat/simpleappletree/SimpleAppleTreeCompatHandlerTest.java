/*
 * Covers the cases where the right-click handler must hold back: the wrong block, Simple Apple
 * Tree not loaded, the client side, a creative player, unboosted trees, immature leaves, a
 * sneaking player with an offhand item and a losing roll. JUnit makes a new instance per test, so
 * each test starts with a fresh stack of two.
 */
package com.selrara.gapplecraft.compat.simpleappletree;

import static com.selrara.gapplecraft.GameFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.selrara.gapplecraft.GappleCraft;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

class SimpleAppleTreeCompatHandlerTest {
    private final ItemStack blazePowder = new ItemStack(Items.f_42593_, 2);

    @Test
    void blazePowderDoesNothingOnAnotherBlockOrWithoutSimpleAppleTree() {
        ServerLevel level = newGame(0.1);
        assertFalse(rightClick(new ServerPlayer(), level, ROOT, blazePowder).isCanceled());
        // Leaves only this mod loaded, so the apple leaf below is not handled.
        ModList.get().setLoaded(GappleCraft.MOD_ID);
        assertFalse(rightClick(new ServerPlayer(), level, YOUNG_LEAF, blazePowder).isCanceled());
    }

    @Test
    void onTheClientBlazePowderOnlyCancelsTheClick() {
        newGame(0.1);
        // This is a plain client-side level; newGame above still resets the tracker, so its
        // staying empty means something.
        Level client = new Level(OVERWORLD, true, () -> 0.1);
        client.setBlock(YOUNG_LEAF, leaf(1));
        PlayerInteractEvent.RightClickBlock click = rightClick(new Player(), client, YOUNG_LEAF, blazePowder);
        assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
        assertTrue(click.isCanceled());
        assertEquals(List.of(), BoostedTreeTracker.snapshot());
    }

    @Test
    void aCreativePlayerKeepsTheBlazePowder() {
        ServerPlayer creative = new ServerPlayer();
        creative.m_150110_().f_35937_ = true;
        rightClick(creative, newGame(0.1), YOUNG_LEAF, blazePowder);
        assertEquals(2, blazePowder.getCount());
    }

    @Test
    void harvestDoesNothingOnAnUnboostedTreeAnImmatureLeafOrWhenSneakingWithAnItem() {
        ServerLevel level = newGame(0.1);
        pick(level, MATURE_LEAF);
        boost(level);
        pick(level, YOUNG_LEAF);
        // An empty main hand is not enough: the item in the offhand still skips the leaf's own use.
        ServerPlayer sneaking = new ServerPlayer();
        sneaking.sneakHolding(new ItemStack(Items.f_42436_, 0), new ItemStack(Items.f_42436_));
        rightClick(sneaking, level, MATURE_LEAF, sneaking.m_21205_());
        // Roll 0.1 wins both drops when a pick counts, so no drops and 3 boosts left mean none of
        // the three picks was handled.
        assertEquals(List.of(), level.getDrops());
        assertEquals(3, clientBoosts(level));
    }

    @Test
    void aRollAtTwentyPercentGivesNoBonusDrop() {
        ServerLevel level = newGame(0.2);
        boost(level);
        pick(level, MATURE_LEAF);
        // The boost is still spent, 3 becoming 2, so the roll decides only the bonus; 0.2 loses
        // where 0.1 wins.
        assertEquals(List.of(), level.getDrops());
        assertEquals(2, clientBoosts(level));
    }
}
