// Stand-in for Forge 47's SimpleChannel: each message is encoded into bytes, decoded and handled in this one process.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Integer> indexByType = new ConcurrentHashMap<>();
    private final Map<Integer, Codec<?>> codecByIndex = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        indexByType.put(messageType, index);
        codecByIndex.put(index, new Codec<>(messageType, encoder, decoder, messageConsumer));
    }

    public Map<Class<?>, Integer> registeredMessages() {
        return Map.copyOf(indexByType);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        int index = indexByType.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(index);
        codecByIndex.get(index).encode(message, buffer);
        System.out.println("  packet " + name + " -> " + target.name() + ": " + message);
        // The target is only printed: every message is decoded and handled at once in this
        // process, where Forge would send it over the network to that target.
        receive(buffer);
    }

    // What arrives on the other side: the bytes alone, read back by the index written in front.
    private void receive(FriendlyByteBuf buffer) {
        codecByIndex.get(buffer.m_130242_()).decodeAndHandle(buffer);
    }

    private record Codec<MSG>(Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        void encode(Object message, FriendlyByteBuf buffer) {
            encoder.accept(type.cast(message), buffer);
        }

        void decodeAndHandle(FriendlyByteBuf buffer) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(decoder.apply(buffer), () -> context);
        }
    }
}
