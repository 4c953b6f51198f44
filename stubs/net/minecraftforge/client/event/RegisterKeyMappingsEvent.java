// Stand-in for Forge 47's key mapping registration event (Forge 47 stand-in, not Forge's code).
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent {
    /** What the game lists in Controls > Key Binds. */
    public final List<KeyMapping> mappings = new ArrayList<>();

    public void register(KeyMapping key) {
        mappings.add(key);
    }
}
