package info.dalmeto.base.io;

import java.io.IOException;

/**
 * An object that reads and writes its state through the proxy streams.
 */
public interface ISerializable {

    void readObject(IObjectInput input) throws IOException;

    void writeObject(IObjectOutput output) throws IOException;
}
