// Stand-in for Minecraft 1.20.1's ItemStack: an item and how many of it.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_150930_(Item other) {
        return item == other;
    }

    public boolean m_41619_() {
        // Minecraft also calls an air stack empty; here only count decides.
        return count <= 0;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return count + " " + item.id();
    }
}
