// Stand-in for Forge 47's mod loading context (Forge 47 stand-in, not Forge's code): holds the mod's event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final EventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }
}
