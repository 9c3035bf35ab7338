package eu.cysaria.data.io;

import java.io.IOException;

/**
 * <p>
 * Interface for an array. Multiple output objects can be stored in an object
 * like this.
 * </p>
 */
public interface IOutputArray {

	/* === Writers for primitives === */

	public void writeInt(int value) throws IOException;

	public void writeString(String value) throws IOException;

	/* === Writers for objects === */

	public IOutputObject writeObject() throws IOException;

	public IOutputArray writeArray() throws IOException;
}
