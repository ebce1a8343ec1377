// Stand-in for Forge 47's PacketDistributor: names who a packet is for; here each target is this process's client.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("all");
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("player");

    private final String name;

    private PacketDistributor(String name) {
        this.name = name;
    }

    public PacketTarget noArg() {
        return new PacketTarget(name);
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(name);
    }

    public record PacketTarget(String name) {
    }
}
