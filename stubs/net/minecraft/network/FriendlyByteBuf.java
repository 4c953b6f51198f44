// Stand-in for Minecraft 1.20.1's packet buffer (host stand-in, not the game's code): writes and
// reads ids over netty's ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public ResourceLocation m_130281_() {
        int length = source.readInt();
        return ResourceLocation.m_135820_(source.readCharSequence(length, StandardCharsets.UTF_8).toString());
    }
}
