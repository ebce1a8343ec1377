// Stand-in for Minecraft 1.20.1's Player: a player and its abilities.
package net.minecraft.world.entity.player;

public class Player {
    private final Abilities abilities = new Abilities();

    public Abilities m_150110_() {
        return abilities;
    }
}
