// Stand-in for Epic Fight's animation registry (Epic Fight stand-in, not Epic Fight's code): holds the animations registered.
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationManager {
    private static final AnimationManager INSTANCE = new AnimationManager();
    private final Map<ResourceLocation, AnimationAccessor<StaticAnimation>> animations = new HashMap<>();

    public record AnimationAccessor<T extends StaticAnimation>(ResourceLocation registryName) {
    }

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    /** Called by the game while the mods register their animations. */
    public void register(ResourceLocation id) {
        animations.put(id, new AnimationAccessor<>(id));
    }

    public Map<ResourceLocation, AnimationAccessor<? extends StaticAnimation>> getAnimations(
            Predicate<AnimationAccessor<? extends StaticAnimation>> filter) {
        Map<ResourceLocation, AnimationAccessor<? extends StaticAnimation>> passing = new HashMap<>();
        animations.forEach((id, accessor) -> {
            if (filter.test(accessor)) passing.put(id, accessor);
        });
        return passing;
    }

    public AnimationAccessor<? extends StaticAnimation> byKey(ResourceLocation id) {
        return animations.get(id);
    }
}
