/*
 * Reads values by string key from one input object, either as primitives and strings or as nested
 * objects and arrays that come back as their own readers; every read may throw IOException.
 */
package eu.cysaria.data.io;

import java.io.IOException;

public interface IInputObject {
	
	/* === Getters for primitives === */
	
	public boolean readBoolean(String key) throws IOException;
	
	public int readInt(String key) throws IOException;
	
	public double readDouble(String key) throws IOException;
	
	public long readLong(String key) throws IOException;
	
	public String readString(String key) throws IOException;
	
	/* === Getters for objects === */
	
	public IInputObject readObject(String key) throws IOException;
	
	public IInputArray readArray(String key) throws IOException;
}
