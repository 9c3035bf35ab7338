/*
 * Checks ASN1Object.fromByteArray, which returns decoded bytes as an ASN1Sequence: a sequence of
 * two integers is read with its size and element values, and input that does not decode to a
 * sequence ends in ClassCastException.
 */
package vendor.org.bouncycastle.asn1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERInteger;
import org.junit.Test;

public class ASN1ObjectTest {

	@Test
	public void aDerSequenceIsRead() throws Exception {
		ASN1Sequence sequence = ASN1Object.fromByteArray(new byte[] { 0x30, 0x06, 0x02, 0x01, 0x05, 0x02, 0x01, 0x07 });
		assertEquals(2, sequence.size());
		// Elements are read as DERInteger, and index 1 is the second one.
		assertEquals(7, ((DERInteger) sequence.getObjectAt(1)).getValue().intValue());
		try {
			ASN1Object.fromByteArray(new byte[] { 0x02, 0x01, 0x05 });
			fail();
		} catch (ClassCastException expected) {
		}
	}
}
