// Stand-in for Forge 47's EventPriority: the order listeners run in, first to last.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL, LOWEST
}
