/*
 * Writes values under string keys into one output object; writeObject and writeArray return a
 * writer for the nested object or array under that key, which the caller then fills. Every write
 * may throw IOException.
 */
package eu.cysaria.data.io;

import java.io.IOException;

public interface IOutputObject {

	/* === Writers for primitives === */

	public void writeBoolean(String key, boolean value) throws IOException;

	public void writeInt(String key, int value) throws IOException;

	public void writeDouble(String key, double value) throws IOException;

	public void writeLong(String key, long value) throws IOException;

	public void writeString(String key, String value) throws IOException;

	/* === Writers for objects === */

	public IOutputObject writeObject(String key) throws IOException;

	public IOutputArray writeArray(String key) throws IOException;
}
