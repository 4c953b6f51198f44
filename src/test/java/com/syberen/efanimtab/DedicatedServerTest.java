/*
 * Checks that with the environment set to a dedicated server the mod registers no key mappings yet
 * still carries its network channel, so a play-animation packet sent from a client is run by the
 * server for the sending player.
 */
package com.syberen.efanimtab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syberen.efanimtab.network.NetworkHandler;
import com.syberen.efanimtab.network.PlayAnimationPacket;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;

class DedicatedServerTest {
    @Test
    void onADedicatedServerOnlyTheChannelIsRegistered() throws Exception {
        // Set before the mod is constructed below, so everything checked afterwards sees a mod
        // loaded on a dedicated server.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        FMLPaths.gameDir = TestGame.folder("dedicated");
        Launcher.registerAnimations(TestGame.IDS);
        new EFAnimTabMod();

        RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
        // The key-mapping event is posted by hand, as the launcher does on the client; an empty
        // list shows that no key was added.
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        assertTrue(event.mappings.isEmpty(), "no key mapping, so KeyBindings.register did not run");

        // A client's packet reaches the server's handler, which plays it for that client's player.
        Connection fromClient = new Connection(new ServerPlayer("Player"), NetworkRegistry.CHANNELS);
        new Minecraft().listener = new ClientPacketListener(fromClient);
        String printed = TestGame.capture(() -> {
            NetworkHandler.CHANNEL.sendToServer(new PlayAnimationPacket(ResourceLocation.m_135820_(TestGame.IDLE)));
            // Nothing ticks here, so the server's queued work is run by hand, and that handling is
            // what prints.
            fromClient.serverWork.forEach(Runnable::run);
        });
        assertEquals(TestGame.played(TestGame.IDLE, true), printed);
    }
}
