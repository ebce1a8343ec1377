/*
 * Sets up the mod's one Forge network channel and sends the tree boost sync packet through it,
 * either to every connected player or to one player. register must run before any send, so that
 * the packet type has an id on the channel.
 */
package com.selrara.gapplecraft.network;

import com.selrara.gapplecraft.GappleCraft;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class GappleCraftNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides accept only a peer that reports exactly this protocol string, so any change to it
     * splits older and newer installs.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath(GappleCraft.MOD_ID, "main"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
            .serverAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
            .simpleChannel();

    /**
     * Post-increment gives the first registered message id 0; any message added later must be
     * registered in the same order on both sides so the ids match.
     */
    private static int nextMessageId;

    private GappleCraftNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(nextMessageId++, SimpleAppleTreeBoostSyncPacket.class,
                SimpleAppleTreeBoostSyncPacket::encode,
                SimpleAppleTreeBoostSyncPacket::decode,
                SimpleAppleTreeBoostSyncPacket::handle);
    }

    public static void sendToAll(final SimpleAppleTreeBoostSyncPacket packet) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }

    public static void sendToPlayer(final ServerPlayer player, final SimpleAppleTreeBoostSyncPacket packet) {
        // The supplier names the single target player.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
