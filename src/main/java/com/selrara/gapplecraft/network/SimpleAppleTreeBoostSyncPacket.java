/*
 * Carries one tree's remaining boosted harvest count from server to client, keyed by dimension and
 * root block position. encode and decode must handle the fields in the same order: dimension id,
 * root position, then count. On arrival the handler queues its work for the main thread, and the
 * work updates the client boost cache only when running on the client.
 */
package com.selrara.gapplecraft.network;

import com.selrara.gapplecraft.compat.jade.SimpleAppleTreeClientBoostCache;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SimpleAppleTreeBoostSyncPacket(ResourceKey<Level> dimension, BlockPos rootPos, int remainingHarvests) {
    public static void encode(final SimpleAppleTreeBoostSyncPacket packet, final FriendlyByteBuf buffer) {
        // The dimension key is sent as its plain id, because decode rebuilds the key from that id.
        buffer.m_130085_(packet.dimension.m_135782_());
        buffer.m_130064_(packet.rootPos);
        buffer.m_130130_(packet.remainingHarvests);
    }

    /**
     * The reads must mirror encode's writes one for one, or the later fields are read from the
     * wrong bytes.
     */
    public static SimpleAppleTreeBoostSyncPacket decode(final FriendlyByteBuf buffer) {
        final ResourceLocation dimensionId = buffer.m_130281_();
        final BlockPos rootPos = buffer.m_130135_();
        final int remainingHarvests = buffer.m_130242_();
        // The key is rebuilt under the dimension registry, so it equals the sender's key for the
        // same id.
        return new SimpleAppleTreeBoostSyncPacket(ResourceKey.m_135785_(Registries.f_256858_, dimensionId), rootPos, remainingHarvests);
    }

    public static void handle(final SimpleAppleTreeBoostSyncPacket packet, final Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // The boost cache only exists on the client side.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SimpleAppleTreeClientBoostCache.update(packet.dimension,
                        packet.rootPos,
                        packet.remainingHarvests)));
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
