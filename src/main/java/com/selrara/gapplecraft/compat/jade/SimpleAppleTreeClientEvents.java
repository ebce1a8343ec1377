/*
 * Client-only Forge bus listener that empties SimpleAppleTreeClientBoostCache when the player logs
 * out. This stops boost counts from one server being shown after joining another; the server sends
 * a fresh snapshot on login.
 */
package com.selrara.gapplecraft.compat.jade;

import com.selrara.gapplecraft.GappleCraft;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = GappleCraft.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SimpleAppleTreeClientEvents {
    private SimpleAppleTreeClientEvents() {
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        SimpleAppleTreeClientBoostCache.clear();
    }
}
