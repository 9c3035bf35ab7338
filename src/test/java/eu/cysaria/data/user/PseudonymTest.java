/*
 * Checks that a Pseudonym survives its string form and a writeObject and readObject round trip,
 * and that malformed names are rejected.
 */
package eu.cysaria.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import info.dalmeto.base.io.IObjectInput;
import info.dalmeto.base.io.IObjectOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class PseudonymTest {

	private static final String NAME = "0123456789abcdef0123456789abcdef01234567";

	/**
	 * The caller's proxy stream, over a data stream: each call goes to the method of the same name.
	 */
	private static <T> T proxy(Class<T> type, final Object stream) {
		// Each interface call goes by reflection to the stream method with the same name and
		// parameter types, so the bytes pass through DataOutputStream and are read back by
		// DataInputStream.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (object, method, args) -> stream.getClass()
				.getMethod(method.getName(), method.getParameterTypes()).invoke(stream, args)));
	}

	@Test
	public void pseudonymsAreWrittenAndReadBack() throws IOException {
		// The string form wraps the name in braces; asString must give it back unchanged.
		Pseudonym pseudonym = Pseudonym.fromString("{" + NAME + "}");
		assertEquals("{" + NAME + "}", pseudonym.asString());
		assertEquals(pseudonym, new Pseudonym(NAME));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		pseudonym.writeObject(proxy(IObjectOutput.class, new DataOutputStream(bytes)));
		Pseudonym read = new Pseudonym();
		read.readObject(proxy(IObjectInput.class, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
		assertEquals(pseudonym, read);
	}

	@Test
	public void onlyFortyLowerCaseHexCharsAreAccepted() {
		// A 39-character name and an upper case name must both throw.
		for (String name : new String[] { NAME.substring(1), NAME.toUpperCase() }) {
			try {
				new Pseudonym(name);
				fail(name);
			} catch (RuntimeException expected) {
			}
		}
		try {
			// The bare name without braces is not a string form, so fromString must reject it.
			Pseudonym.fromString(NAME);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
