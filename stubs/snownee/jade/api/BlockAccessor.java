// Stand-in for Jade 11's BlockAccessor: the block the player is looking at.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record BlockAccessor(Level level, BlockPos position) {
    public BlockState getBlockState() {
        return level.m_8055_(position);
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPosition() {
        return position;
    }
}
