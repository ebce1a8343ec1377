// Stand-in for Minecraft 1.20.1's Property: a block state property, known by identity.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
}
