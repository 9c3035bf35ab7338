/*
 * Value type for an identifier of 40 lowercase hex chars. The String constructor validates and
 * stores the bare name; fromString requires braces, and asString and toString add them back.
 * Equality, hashing and ordering all use the bare name. Serialization writes and reads that name
 * as UTF without checking it, and the no-argument constructor leaves name null until readObject
 * sets it.
 */
package eu.cysaria.data.user;

import info.dalmeto.base.io.IObjectInput;
import info.dalmeto.base.io.IObjectOutput;
import info.dalmeto.base.io.ISerializable;

import java.io.IOException;
import java.util.HashSet;

/**
 * <p>
 * A pseudonym is a 20 byte unique identification, written as 40 lower case hex
 * chars.
 * </p>
 */
public class Pseudonym implements ISerializable, Comparable<Pseudonym> {

	/**
	 * In bytes; the hex form is twice this, so valid names have 40 chars.
	 */
	public static final int BASE_SYSTEMID_LENGTH = 20;
	private static final char[] HEX_CHARS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
		'e', 'f' };
	/**
	 * Filled from HEX_CHARS in the static block, giving the constructor a fast membership test per
	 * char.
	 */
	private static final HashSet<Character> HASH_HEX_CHARS = new HashSet<Character>();

	static {
		for (char c : HEX_CHARS)
			HASH_HEX_CHARS.add(c);
	}

	private String name;

	public Pseudonym() {
	}

	public Pseudonym(String name) {
		if (name == null) {
			throw new NullPointerException("Pseudonyms may not have a null name.");
		}
		// Braces are optional here, so "{" + 40 hex + "}" (42 chars) becomes the 40-char name
		// before the length check.
		if (name.startsWith("{") && name.endsWith("}")) {
			name = name.substring(1, name.length() - 1);
		}
		if (name.length() != 2 * Pseudonym.BASE_SYSTEMID_LENGTH) {
			throw new RuntimeException("String length must be equal to " + (2 * Pseudonym.BASE_SYSTEMID_LENGTH));
		}
		// Uppercase hex such as 'A' is not in the set and is rejected.
		for (char c : name.toCharArray()) {
			if (!HASH_HEX_CHARS.contains(c))
				throw new RuntimeException("String must only contain hex chars (lower case)");
		}

		this.name = name;
	}

	/**
	 * Braces are required here; "{}" passes this check but leaves an empty name, which the
	 * constructor rejects by length.
	 */
	public static Pseudonym fromString(String string) {
		if (string.length() < 2 || !string.startsWith("{") || !string.endsWith("}")) {
			throw new IllegalArgumentException(string + " is not a valid pseudonym.");
		}
		return new Pseudonym(string.substring(1, string.length() - 1));
	}

	public String asString() {
		return "{" + name + "}";
	}

	@Override
	public String toString() {
		return asString();
	}

	@Override
	public int compareTo(Pseudonym o) {
		return name.compareTo(o.name);
	}

	@Override
	public boolean equals(Object obj) {
		// Needs the exact same class, so a subclass instance never equals a Pseudonym.
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		} else {
			return name.equals(((Pseudonym) obj).name);
		}
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public void readObject(IObjectInput input) throws IOException {
		// Bypasses the constructor's checks, so a read name is stored as written.
		name = input.readUTF();
	}

	@Override
	public void writeObject(IObjectOutput output) throws IOException {
		output.writeUTF(name);
	}
}
