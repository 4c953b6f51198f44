/*
 * Creates the mod's single Forge network channel and binds message index 0 to
 * PlayAnimationPacket's encode, decode and handle, so register must run before that packet is
 * sent.
 */
package com.syberen.efanimtab.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL = "1";
    /**
     * Both version predicates return true, so any remote protocol string is accepted.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("efanimtab", "main"), () -> PROTOCOL,
            v -> true, v -> true);

    public static void register() {
        CHANNEL.registerMessage(0, PlayAnimationPacket.class,
                PlayAnimationPacket::encode, PlayAnimationPacket::decode, PlayAnimationPacket::handle);
    }
}
