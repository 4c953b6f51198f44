// Stand-in for Forge 47's SimpleChannel (Forge 47 stand-in, not Forge's code): encodes a message to bytes, and the integrated
// server's end of the channel decodes them and runs the message's handler for the sender.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * Unlike Forge, which sends the packet over the connection and has the server handle it later on
 * its network thread, sendToServer here decodes the bytes and runs the server-side handler at
 * once, on the calling thread.
 */
public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> messages = new HashMap<>();
    private final Map<Class<?>, Integer> indices = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, new Message<>(encoder, decoder, handler));
        indices.put(type, index);
    }

    public boolean isRemotePresent(Connection connection) {
        return connection.serverChannels.contains(name);
    }

    /** A server without this channel drops the bytes. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Connection connection = Minecraft.m_91087_().m_91403_().m_104910_();
        int index = indices.get(message.getClass());
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(index);
        ((Message<M>) messages.get(index)).encoder().accept(message, new FriendlyByteBuf(bytes));
        if (isRemotePresent(connection)) receiveOnServer(bytes, connection);
    }

    @SuppressWarnings("unchecked")
    private <M> void receiveOnServer(ByteBuf bytes, Connection connection) {
        Message<M> message = (Message<M>) messages.get((int) bytes.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context(connection);
        message.handler().accept(message.decoder().apply(new FriendlyByteBuf(bytes)), () -> context);
    }
}
