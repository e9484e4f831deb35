// Stand-in for Forge's IMessage
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

// A network message; it needs a public no-arg constructor for the receiving side.
public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
