/*
 * Declares typed writes to an object output stream, each of which may throw IOException; the ten
 * methods mirror the ten reads of IObjectInput one for one.
 */
package info.dalmeto.base.io;

import java.io.IOException;

/**
 * Proxy interface that represents an ObjectOutput stream.
 *
 */
public interface IObjectOutput {
    void writeByte(byte b) throws IOException;

    /**
     * Takes an int, while the matching readShort in IObjectInput returns a short.
     */
    void writeShort(int s) throws IOException;

    void writeInt(int i) throws IOException;

    void writeLong(long l) throws IOException;

    void writeBoolean(boolean b) throws IOException;

    void writeChar(char c) throws IOException;

    void writeUTF(String c) throws IOException;

    void writeObject(Object obj) throws IOException;

    void writeBytes(byte[] bytes) throws IOException;

    void writeBytes(final byte[] bytes, final int offset, final int length) throws IOException;
}
