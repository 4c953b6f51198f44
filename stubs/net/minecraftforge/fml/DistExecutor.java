// Stand-in for Forge 47's DistExecutor (Forge 47 stand-in, not Forge's code): runs code on one side only.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class DistExecutor {
    /** The supplier is not called on the other side, so the classes it names are never loaded there. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (FMLEnvironment.dist == dist) toRun.get().run();
    }
}
