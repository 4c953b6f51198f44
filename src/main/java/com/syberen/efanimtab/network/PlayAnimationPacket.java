/*
 * Carries one animation id from a client to the server, where the sending player's Epic Fight
 * patch plays that animation; encode and decode must write and read the single id in matching
 * order.
 */
package com.syberen.efanimtab.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class PlayAnimationPacket {
    private final ResourceLocation id;

    public PlayAnimationPacket(ResourceLocation id) {
        this.id = id;
    }

    public static void encode(PlayAnimationPacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.id);
    }

    public static PlayAnimationPacket decode(FriendlyByteBuf buf) {
        return new PlayAnimationPacket(buf.m_130281_());
    }

    public static void handle(PlayAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // Lookup and playback are queued onto the main game thread rather than run on the network
        // thread that delivered the packet.
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // Only packets sent to the server have a sender, so anything else is dropped.
            if (player == null) return;

            AnimationManager.AnimationAccessor<? extends StaticAnimation> anim =
                    AnimationManager.getInstance().byKey(msg.id);
            if (anim == null) return;

            ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
            if (patch != null) {
                patch.playAnimationSynchronized(anim, 0.0F);
            }
        });
        // This runs right away, before the queued work has executed.
        c.setPacketHandled(true);
    }
}
