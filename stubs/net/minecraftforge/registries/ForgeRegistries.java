// Stand-in for Forge 47's ForgeRegistries: the block registry.
package net.minecraftforge.registries;

import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>();

    private ForgeRegistries() {
    }
}
