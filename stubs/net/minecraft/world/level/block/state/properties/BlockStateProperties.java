// Stand-in for Minecraft 1.20.1's BlockStateProperties: the age property that runs from 0 to 4.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final IntegerProperty f_222999_ = new IntegerProperty();

    private BlockStateProperties() {
    }
}
