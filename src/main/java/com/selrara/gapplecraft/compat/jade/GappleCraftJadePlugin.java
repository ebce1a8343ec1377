/*
 * Jade plugin that registers SimpleAppleTreeJadeProvider as a client tooltip component for every
 * Block subclass. Because of that, the provider has to filter out any block that is not apple
 * leaves.
 */
package com.selrara.gapplecraft.compat.jade;

import com.selrara.gapplecraft.GappleCraft;

import net.minecraft.world.level.block.Block;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin(GappleCraft.MOD_ID)
public final class GappleCraftJadePlugin implements IWailaPlugin {

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(SimpleAppleTreeJadeProvider.INSTANCE, Block.class);
    }
}
