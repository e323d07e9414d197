// Stand-in for Minecraft's packet buffer over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public void m_130085_(ResourceLocation id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        // The length goes as a 2-byte short, where the game writes a VarInt.
        source.writeShort(bytes.length);
        source.writeBytes(bytes);
    }

    public ResourceLocation m_130281_() {
        int length = source.readUnsignedShort();
        return ResourceLocation.m_135820_(source.readCharSequence(length, StandardCharsets.UTF_8).toString());
    }
}
