// Stand-in for Minecraft 1.20.1's resource location (host stand-in, not the game's code): a
// "namespace:path" id, compared by value.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation {
    private static final String NAMESPACE = "[a-z0-9_.-]+";
    private static final String PATH = "[a-z0-9/._-]+";
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches(NAMESPACE) || !path.matches(PATH)) {
            throw new IllegalArgumentException("Not a resource location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public String m_135827_() {
        return namespace;
    }

    /** Parses "ns:path" ("path" alone is in the minecraft namespace), or null when it is not one. */
    public static ResourceLocation m_135820_(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        return namespace.matches(NAMESPACE) && path.matches(PATH) ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }
}
