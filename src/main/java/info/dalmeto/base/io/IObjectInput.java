/*
 * Declares typed reads from an object input stream, from single primitives and UTF strings to
 * whole objects and byte arrays; every read may throw IOException.
 */
package info.dalmeto.base.io;

import java.io.IOException;

/**
 * Proxy interface that represents an ObjectInput stream.
 *
 */
public interface IObjectInput {
    byte readByte() throws IOException;

    short readShort() throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    boolean readBoolean() throws IOException;

    char readChar() throws IOException;

    String readUTF() throws IOException;

    Object readObject() throws IOException;

    void readBytes(byte[] b) throws IOException;

    /**
     * Takes an offset and a length into the given array, unlike the whole-array form above.
     */
    void readBytes(final byte[] b, final int offset, final int length) throws IOException;
}
