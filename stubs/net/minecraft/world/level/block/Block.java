// Stand-in for Minecraft 1.20.1's Block: a block type, and dropping an item into a level.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Block {
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        level.getDrops().add(stack);
        System.out.println("  drop " + stack + " at " + pos);
    }
}
