// Stand-in for Epic Fight's capabilities (Epic Fight stand-in, not Epic Fight's code): gives each player its entity patch.
package yesman.epicfight.world.capabilities;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class EpicFightCapabilities {
    private static final Map<Object, LivingEntityPatch<?>> PATCHES = new IdentityHashMap<>();

    public static <T> T getEntityPatch(Object entity, Class<T> type) {
        LivingEntityPatch<?> patch = PATCHES.computeIfAbsent(entity,
                e -> e instanceof ServerPlayer player ? new ServerPlayerPatch(player) : new LivingEntityPatch<>(e));
        return type.isInstance(patch) ? type.cast(patch) : null;
    }
}
