// Stand-in for Minecraft 1.20.1's Items: the items the mod uses and drops.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42593_ = new Item("minecraft:blaze_powder");
    public static final Item f_42436_ = new Item("minecraft:golden_apple");
    public static final Item f_42437_ = new Item("minecraft:enchanted_golden_apple");

    private Items() {
    }
}
