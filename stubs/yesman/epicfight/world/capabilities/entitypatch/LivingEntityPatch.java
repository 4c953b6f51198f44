// Stand-in for Epic Fight's living entity patch (Epic Fight stand-in, not Epic Fight's code): playing prints who plays what.
package yesman.epicfight.world.capabilities.entitypatch;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class LivingEntityPatch<T> {
    protected final T original;

    public LivingEntityPatch(T original) {
        this.original = original;
    }

    public void playAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, float transitionTime) {
        System.out.println(original + " plays " + animation.registryName() + " locally");
    }
}
