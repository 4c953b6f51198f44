/*
 * Creates the key that opens the animation tab (P by default) and, in the same registration event,
 * the eight slot keys from AnimationSlots; a client tick handler then turns presses into actions.
 * OPEN_ANIMATION_TAB stays null until that event has fired, which the tick handler checks before
 * reading it.
 */
package com.syberen.efanimtab.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.syberen.efanimtab.client.gui.AnimationTabScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {

    private static final String CATEGORY = "key.categories.efanimtab";

    private static final int DEFAULT_KEY = GLFW.GLFW_KEY_P;

    public static KeyMapping OPEN_ANIMATION_TAB;

    public static void register() {
        // The key registration event arrives on the mod event bus, while client ticks arrive on
        // the global Forge bus, so each needs its own registration.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(KeyBindings::onRegisterKeyMappings);
        MinecraftForge.EVENT_BUS.register(new TickHandler());
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        OPEN_ANIMATION_TAB = new KeyMapping(
                "key.efanimtab.open_tab",
                InputConstants.Type.KEYSYM,
                DEFAULT_KEY,
                CATEGORY
        );
        event.register(OPEN_ANIMATION_TAB);
        AnimationSlots.registerKeyMappings(event);
    }

    public static class TickHandler {
        @SubscribeEvent
        public void onClientTick(TickEvent.ClientTickEvent event) {
            // Presses are handled once per tick, in the END phase only.
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            if (player == null || OPEN_ANIMATION_TAB == null) return;

            // Looping until the call returns false handles every press queued since the last tick;
            // the tab opens only when no other screen is showing.
            while (OPEN_ANIMATION_TAB.m_90859_()) {
                if (mc.f_91080_ == null) {
                    mc.m_91152_(new AnimationTabScreen());
                }
            }

            // Slot keys only fire while no screen is open.
            if (mc.f_91080_ == null) {
                for (int slot = 0; slot < AnimationSlots.SLOT_COUNT; slot++) {
                    while (AnimationSlots.getKey(slot).m_90859_()) {
                        AnimationSlots.onSlotPressed(slot);
                    }
                }
            }
        }
    }
}
