// Stand-in for Forge 47's MinecraftForge (Forge 47 stand-in, not Forge's code): the game-wide event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
