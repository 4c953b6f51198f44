// Stand-in for Forge 47's FMLEnvironment (Forge 47 stand-in, not Forge's code): the side this process runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
