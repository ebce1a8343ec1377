// Stand-in for the host: does what Forge, Minecraft, Simple Apple Tree and Jade would do to load
// GappleCraft and drive each of its jobs in one single-player game, printing what each step gave back.
package example;

import com.selrara.gapplecraft.GappleCraft;
import com.selrara.gapplecraft.compat.jade.GappleCraftJadePlugin;
import com.selrara.gapplecraft.compat.jade.SimpleAppleTreeClientBoostCache;
import com.selrara.gapplecraft.compat.jade.SimpleAppleTreeClientEvents;
import com.selrara.gapplecraft.compat.simpleappletree.SimpleAppleTreeCompatHandler;
import com.selrara.gapplecraft.compat.simpleappletree.SimpleAppleTreeDetector;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.config.IPluginConfig;

public final class GappleCraftExample {
    private static final Block APPLE_LEAVES = new Block();
    private static final Block OAK_LEAVES = new Block();
    private static final Block OAK_LOG = new Block();
    // An empty hand, as the game holds it: no item, nothing of it.
    private static final ItemStack EMPTY_HAND = new ItemStack(new Item("minecraft:air"), 0);
    private static final BlockPos YOUNG_LEAF = new BlockPos(0, 67, 0);
    private static final List<BlockPos> MATURE_LEAVES = List.of(new BlockPos(1, 66, 0), new BlockPos(-1, 66, 0), new BlockPos(0, 66, -2));
    private static final Map<IBlockComponentProvider, Class<? extends Block>> JADE_PROVIDERS = new LinkedHashMap<>();

    private GappleCraftExample() {
    }

    public static void main(String[] args) {
        ModList.get().setLoaded(GappleCraft.MOD_ID, "simpleappletree");
        register("simpleappletree", "apple_leaves", APPLE_LEAVES);
        register("minecraft", "oak_leaves", OAK_LEAVES);
        register("minecraft", "oak_log", OAK_LOG);
        // The game's registry already holds air under minecraft:air; here it is added by hand, as
        // the empty hand's item names it.
        register("minecraft", "air", Level.AIR.m_60734_());
        new GappleCraft();
        System.out.println("1. Load: channel gapplecraft:main carries "
                + NetworkRegistry.findChannel(ResourceLocation.fromNamespaceAndPath("gapplecraft", "main")).registeredMessages());

        // Jade hands the plugin a registration object, but here calls go into a map keyed by
        // provider, so registering one provider for a second class would keep only the later
        // class.
        new GappleCraftJadePlugin().registerClient(JADE_PROVIDERS::put);
        JADE_PROVIDERS.forEach((provider, blockClass) -> System.out.println("2. Jade: " + provider.getUid() + " for " + blockClass.getSimpleName()));

        ServerLevel level = new ServerLevel(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld")), RandomSource.create(1L));
        for (int y = 64; y <= 66; y++) {
            level.setBlock(new BlockPos(0, y, 0), new BlockState(OAK_LOG));
        }
        level.setBlock(YOUNG_LEAF, leaf(1));
        level.setBlock(new BlockPos(0, 66, 1), leaf(3));
        // The last mature leaf touches the tree only through this oak leaf.
        level.setBlock(new BlockPos(0, 66, -1), new BlockState(OAK_LEAVES));
        MATURE_LEAVES.forEach(pos -> level.setBlock(pos, leaf(4)));
        ServerPlayer player = new ServerPlayer();
        ItemStack blazePowder = new ItemStack(Items.f_42593_, 2);
        System.out.println("3. World: " + SimpleAppleTreeDetector.detect(level, YOUNG_LEAF).orElseThrow() + "; player holds " + blazePowder);

        System.out.println("4. Boost with blaze powder:");
        PlayerInteractEvent.RightClickBlock boost = rightClick(player, level, YOUNG_LEAF, blazePowder);
        System.out.println("   cancelled " + boost.isCanceled() + ", result " + boost.getCancellationResult()
                + ", player holds " + blazePowder + ", client cache: " + cachedBoosts(level) + " boosts");

        System.out.println("5. Jade tooltip: young leaf " + tooltip(level, YOUNG_LEAF) + ", mature leaf " + tooltip(level, MATURE_LEAVES.get(0))
                + ", oak log " + tooltip(level, new BlockPos(0, 64, 0)));

        System.out.println("6. Harvest:");
        rightClick(player, level, YOUNG_LEAF, EMPTY_HAND);
        System.out.println("   immature leaf: drops " + level.getDrops() + ", client cache: " + cachedBoosts(level) + " boosts");
        for (int cycle = 1; cachedBoosts(level) > 0; cycle++) {
            for (BlockPos pos : MATURE_LEAVES) {
                int dropsBefore = level.getDrops().size();
                rightClick(player, level, pos, EMPTY_HAND);
                // Simple Apple Tree's own leaves drop back to age 0 when picked.
                level.setBlock(pos, leaf(0));
                System.out.println("   cycle " + cycle + ", pick at " + pos + ": boosts left " + cachedBoosts(level)
                        + ", bonus drops " + level.getDrops().subList(dropsBefore, level.getDrops().size()));
            }
            MATURE_LEAVES.forEach(pos -> level.setBlock(pos, leaf(4)));
        }

        System.out.println("7. Logout, boost, login, stop:");
        SimpleAppleTreeClientEvents.onClientLogout(new ClientPlayerNetworkEvent.LoggingOut());
        System.out.println("   logged out: client cache " + cachedBoosts(level) + " boosts");
        rightClick(player, level, YOUNG_LEAF, blazePowder);
        SimpleAppleTreeClientEvents.onClientLogout(new ClientPlayerNetworkEvent.LoggingOut());
        SimpleAppleTreeCompatHandler.onPlayerLoggedIn(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("   boosted again, logged out and in: client cache " + cachedBoosts(level) + " boosts");
        SimpleAppleTreeCompatHandler.onServerStopped(new ServerStoppedEvent());
        SimpleAppleTreeClientEvents.onClientLogout(new ClientPlayerNetworkEvent.LoggingOut());
        SimpleAppleTreeCompatHandler.onPlayerLoggedIn(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("   server stopped, logged out and in: client cache " + cachedBoosts(level) + " boosts");
    }

    private static void register(String namespace, String path, Block block) {
        ForgeRegistries.BLOCKS.register(ResourceLocation.fromNamespaceAndPath(namespace, path), block);
    }

    private static BlockState leaf(int age) {
        return new BlockState(APPLE_LEAVES, Map.of(BlockStateProperties.f_222999_, age));
    }

    private static PlayerInteractEvent.RightClickBlock rightClick(ServerPlayer player, Level level, BlockPos pos, ItemStack held) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, level, pos, held);
        SimpleAppleTreeCompatHandler.onRightClickAppleLeaves(event);
        return event;
    }

    private static int cachedBoosts(Level level) {
        return SimpleAppleTreeClientBoostCache.getRemainingHarvests(level, SimpleAppleTreeDetector.detect(level, YOUNG_LEAF).orElseThrow());
    }

    // As Jade does: every provider registered for a class the looked-at block belongs to adds its lines.
    private static List<String> tooltip(Level level, BlockPos pos) {
        List<String> lines = new ArrayList<>();
        JADE_PROVIDERS.forEach((provider, blockClass) -> {
            if (blockClass.isInstance(level.m_8055_(pos).m_60734_())) {
                provider.appendTooltip(line -> lines.add(line.getString()), new BlockAccessor(level, pos), new IPluginConfig() { });
            }
        });
        return lines;
    }
}
