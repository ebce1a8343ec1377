/*
 * Mod entry point. Constructing the mod registers the network channel through
 * GappleCraftNetwork.register and then logs that loading finished. MOD_ID is the namespace the
 * other classes share.
 */
package com.selrara.gapplecraft;

import com.selrara.gapplecraft.network.GappleCraftNetwork;
import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(GappleCraft.MOD_ID)
public class GappleCraft {
    public static final String MOD_ID = "gapplecraft";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GappleCraft() {
        GappleCraftNetwork.register();
        LOGGER.info("GappleCraft loaded.");
    }

}
