package vendor.org.bouncycastle.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROutputStream;

public abstract class ASN1Object
    extends DERObject
{
    /**
     * Create a base ASN.1 object from a byte array.
     *
     * @param data the byte array to parse.
     * @return the base ASN.1 object represented by the byte array.
     * @exception IOException if there is a problem parsing the data.
     */
    public static ASN1Sequence fromByteArray(
        byte[] data)
        throws IOException
    {
        ASN1InputStream aIn = new ASN1InputStream(data);

        // Casts the first object read, so data not starting with a sequence throws
        // ClassCastException.
        return (ASN1Sequence)aIn.readObject();
    }

    public final boolean equals(
        Object o)
    {
        if ((o == null) || !(o instanceof DEREncodable))
        {
            return false;
        }

        if (this == o)
        {
            return true;
        }

        // Compares with the other value's DER object, so a DEREncodable wrapper can equal the
        // object it wraps.
        return asn1Equals(((DEREncodable)o).getDERObject());
    }

    abstract boolean asn1Equals(
        DERObject o);

    abstract void encode(
        DEROutputStream out)
        throws IOException;

    /**
     * equals is final, so subclasses must keep hashCode consistent with asn1Equals.
     */
    public abstract int hashCode();
}
