package com.selrara.gapplecraft.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class SimpleAppleTreeBoostSyncPacketTest {
    @Test
    void decodeReadsBackWhatEncodeWrote() {
        SimpleAppleTreeBoostSyncPacket packet = new SimpleAppleTreeBoostSyncPacket(
                ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether")),
                new BlockPos(-300, -60, 12345), 300);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        SimpleAppleTreeBoostSyncPacket.encode(packet, buffer);
        assertEquals(packet, SimpleAppleTreeBoostSyncPacket.decode(buffer));
    }
}
