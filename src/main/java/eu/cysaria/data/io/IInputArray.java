package eu.cysaria.data.io;

import java.io.IOException;

/**
 * <p>
 * Interfaz for an array. Multiple input objects can be stored in an object like
 * this.
 * </p>
 */
public interface IInputArray {

	/**
	 * Tells whether another element remains to be read; elements carry no key and are read in
	 * order.
	 */
	public boolean hasNext() throws IOException;

	/* === Readers for primitives === */

	public int readInt() throws IOException;

	public String readString() throws IOException;

	/* === Readers for object === */

	public IInputObject readObject() throws IOException;

	public IInputArray readArray() throws IOException;
}
