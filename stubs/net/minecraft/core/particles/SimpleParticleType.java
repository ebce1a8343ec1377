// Stand-in for Minecraft 1.20.1's SimpleParticleType: a particle known by its field name.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
}
