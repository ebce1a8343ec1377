// Stand-in for Minecraft 1.20.1's ServerLevel: the server side's level, printing the particles it sends.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension, RandomSource random) {
        super(dimension, false, random);
    }

    public void m_8767_(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        System.out.printf("  particles %s x%d at (%.2f, %.2f, %.2f)%n", type.name(), count, x, y, z);
    }
}
