/*
 * Builds the world every test shares. Loading the class registers the three blocks and constructs
 * the mod once. newGame puts both mods in the loaded list, empties the static boost tracker and
 * client cache, and builds a level with a fixed roll and a small tree. rightClick passes a built
 * event straight to the compat handler and returns it, and boost, pick and clientBoosts are
 * shortcuts on that path.
 */
package com.selrara.gapplecraft;

import com.selrara.gapplecraft.compat.jade.SimpleAppleTreeClientBoostCache;
import com.selrara.gapplecraft.compat.simpleappletree.BoostedTreeTracker;
import com.selrara.gapplecraft.compat.simpleappletree.SimpleAppleTreeCompatHandler;
import com.selrara.gapplecraft.compat.simpleappletree.SimpleAppleTreeDetector;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/** The game as the host sets it up: blocks registered, the mod constructed, and a small tree. */
public final class GameFixture {
    public static final Block APPLE_LEAVES = new Block();
    public static final Block OAK_LEAVES = new Block();
    public static final Block OAK_LOG = new Block();
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    /**
     * ROOT and the log above it form the trunk. The young leaf sits on top and the mature leaves
     * touch its sides, so trees detected from them are rooted at ROOT.
     */
    public static final BlockPos ROOT = new BlockPos(0, 64, 0);
    public static final BlockPos YOUNG_LEAF = new BlockPos(0, 66, 0);
    public static final BlockPos MATURE_LEAF = new BlockPos(1, 65, 0);
    public static final BlockPos OTHER_MATURE_LEAF = new BlockPos(-1, 65, 0);

    static {
        ForgeRegistries.BLOCKS.register(ResourceLocation.fromNamespaceAndPath("simpleappletree", "apple_leaves"), APPLE_LEAVES);
        ForgeRegistries.BLOCKS.register(ResourceLocation.fromNamespaceAndPath("minecraft", "oak_leaves"), OAK_LEAVES);
        ForgeRegistries.BLOCKS.register(ResourceLocation.fromNamespaceAndPath("minecraft", "oak_log"), OAK_LOG);
        // This runs only when a test first touches a fixture member, so a test that needs the mod
        // earlier constructs it itself.
        new GappleCraft();
    }

    private GameFixture() {
    }

    // Both mods loaded, no boosts on either side, two logs under a young leaf and two mature ones.
    public static ServerLevel newGame(double roll) {
        // This replaces the whole loaded list, as the handler test's single-id call shows, so each
        // new game loads Simple Apple Tree again.
        ModList.get().setLoaded(GappleCraft.MOD_ID, "simpleappletree");
        BoostedTreeTracker.clear();
        SimpleAppleTreeClientBoostCache.clear();
        // Every draw returns the same roll, so bonus drops are fixed: 0.1 gives both and 0.2 gives
        // none.
        ServerLevel level = new ServerLevel(OVERWORLD, () -> roll);
        level.setBlock(ROOT, new BlockState(OAK_LOG));
        level.setBlock(new BlockPos(0, 65, 0), new BlockState(OAK_LOG));
        level.setBlock(YOUNG_LEAF, leaf(1));
        level.setBlock(MATURE_LEAF, leaf(4));
        level.setBlock(OTHER_MATURE_LEAF, leaf(4));
        return level;
    }

    public static BlockState leaf(int age) {
        return new BlockState(APPLE_LEAVES, Map.of(BlockStateProperties.f_222999_, age));
    }

    public static PlayerInteractEvent.RightClickBlock rightClick(Player player, Level level, BlockPos pos, ItemStack held) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, level, pos, held);
        SimpleAppleTreeCompatHandler.onRightClickAppleLeaves(event);
        return event;
    }

    public static void boost(Level level) {
        rightClick(new ServerPlayer(), level, YOUNG_LEAF, new ItemStack(Items.f_42593_));
    }

    // With an empty hand, as the game holds it: no item, nothing of it.
    public static void pick(Level level, BlockPos pos) {
        rightClick(new ServerPlayer(), level, pos, new ItemStack(new Item("minecraft:air"), 0));
    }

    /**
     * Reads the client cache, which only sync packets change, so it checks what the server sent;
     * orElseThrow fails if the young leaf is gone.
     */
    public static int clientBoosts(Level level) {
        return SimpleAppleTreeClientBoostCache.getRemainingHarvests(level, SimpleAppleTreeDetector.detect(level, YOUNG_LEAF).orElseThrow());
    }
}
