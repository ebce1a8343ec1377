// Stand-in for Forge 47's @SubscribeEvent: marks an event listener and its priority.
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
    EventPriority priority() default EventPriority.NORMAL;
}
