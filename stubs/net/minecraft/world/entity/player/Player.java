// Stand-in for Minecraft 1.20.1's Player: a player, its abilities, its two hands and whether it sneaks.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Player {
    private final Abilities abilities = new Abilities();
    private final ItemStack[] hands = {new ItemStack(null, 0), new ItemStack(null, 0)};
    private boolean sneaking;

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_36341_() {
        return sneaking;
    }

    public ItemStack m_21205_() {
        return hands[0];
    }

    public ItemStack m_21206_() {
        return hands[1];
    }

    public void sneakHolding(ItemStack mainHand, ItemStack offhand) {
        sneaking = true;
        hands[0] = mainHand;
        hands[1] = offhand;
    }
}
