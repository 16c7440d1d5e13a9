package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft 1.21.1's RegistryByteBuf (with PacketByteBuf's part): bytes written, then read back in order. */
public class class_9129 {
    private byte[] bytes = new byte[32];
    private int writerIndex;
    private int readerIndex;

    public void writeByte(int value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = (byte) value;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("Read past the " + writerIndex + " bytes written");
        }
        return bytes[readerIndex++];
    }

    public void writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            writeByte((int) (value >>> shift));
        }
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = value << 8 | (readByte() & 0xFF);
        }
        return value;
    }

    /** Seven bits a byte, lowest first; the high bit says another byte follows. */
    public class_9129 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte read = readByte();
            value |= (read & 0x7F) << shift;
            if ((read & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }
}
