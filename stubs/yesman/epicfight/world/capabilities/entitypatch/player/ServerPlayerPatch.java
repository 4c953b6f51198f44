// Stand-in for Epic Fight's server player patch (Epic Fight stand-in, not Epic Fight's code): playing prints who plays what.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ServerPlayerPatch extends LivingEntityPatch<ServerPlayer> {
    public ServerPlayerPatch(ServerPlayer original) {
        super(original);
    }

    public void playAnimationSynchronized(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation,
            float transitionTime) {
        System.out.println(original + " plays " + animation.registryName() + " synchronized, for everyone watching");
    }
}
