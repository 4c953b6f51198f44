package com.syberen.efanimtab.client;

import com.syberen.efanimtab.network.NetworkHandler;
import com.syberen.efanimtab.network.PlayAnimationPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Shared "play this animation on myself" helper used by both the tab GUI
 * and the slot key-binds. When the server has this mod's channel, it sends
 * a packet asking the server to play the animation. Otherwise it plays
 * the animation locally.
 */
public class AnimationPlayer {

    public static void playOnSelf(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
        playOnSelfById(animation.registryName());
    }

    public static void playOnSelfById(ResourceLocation id) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing to do without a local player and a connection, for example on the title screen.
        if (mc.f_91074_ == null || mc.m_91403_() == null) return;

        // Asks the server to play the animation whenever the server side of this mod's channel is
        // present. The local fallback below runs only when it is absent.
        if (NetworkHandler.CHANNEL.isRemotePresent(mc.m_91403_().m_104910_())) {
            NetworkHandler.CHANNEL.sendToServer(new PlayAnimationPacket(id));
            return;
        }

        AnimationManager manager = AnimationManager.getInstance();
        AnimationManager.AnimationAccessor<? extends StaticAnimation> animation = manager.byKey(id);
        LivingEntityPatch<?> entitypatch = EpicFightCapabilities.getEntityPatch(mc.f_91074_, LivingEntityPatch.class);
        // An unknown id, or a player without an entity patch, is silently ignored.
        if (animation == null || entitypatch == null) return;
        entitypatch.playAnimation(animation, 0.0f);
    }
}
