/*
 * Checks the certificate helpers. Certificates added through the service's binder reach core
 * either as text or as a hex-encoded raw resource. A pseudonym is taken from a certificate's SHA-1
 * fingerprint, and one or two certificates convert to a hex string and back.
 */
package eu.cysaria.sdk.api.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import eu.cysaria.application.app.CoreStandIn;
import eu.cysaria.example.launcher.LauncherService;
import eu.cysaria.example.launcher.R;
import eu.cysaria.sdk.api.generic.security.CertificateUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {

	@Test
	public void certificatesReachTheCoreAsTextOrHexEncodedRawResource() throws Exception {
		LauncherService service = Robolectric.buildService(LauncherService.class).create().get();
		IService binder = (IService) service.onBind(null);
		CoreStandIn core = new CoreStandIn(service);

		binder.addCertificate("http://ex.org/anna", "cafe");
		// The int overload takes a resource id; its bytes are sent as hex, which the check below
		// decodes again.
		binder.addCertificate("http://ex.org/bob", R.drawable.launcher);
		core.handle();

		// Intents arrive in the order the two calls were made, so index 0 is the text certificate
		// and index 1 the resource.
		Intent text = core.received(IConstants.INTENT_ADD_CERTIFICATE).get(0);
		assertEquals("http://ex.org/anna", text.getStringExtra(IConstants.EXTRA_ID));
		assertEquals("cafe", text.getStringExtra(IConstants.EXTRA_DATA));
		Intent raw = core.received(IConstants.INTENT_ADD_CERTIFICATE).get(1);
		assertEquals("http://ex.org/bob", raw.getStringExtra(IConstants.EXTRA_ID));
		InputStream resource = service.getResources().openRawResource(R.drawable.launcher);
		assertArrayEquals(resource.readAllBytes(), CertificateUtils.convertCertificate(raw.getStringExtra(IConstants.EXTRA_DATA))[0]);
	}

	@Test
	public void pseudonymIsTheSha1FingerprintOfTheCertificate() throws Exception {
		InputStream certificate = getClass().getResourceAsStream("/certificate.der");
		// The fingerprint is written in lower-case hex between braces. Three bytes that form no
		// certificate give null rather than an exception.
		assertEquals("{f09dd73d4e9ce08859fcac5941b429508f77a29a}", CertificateUtils.getPseudonym(certificate).asString());
		assertNull(CertificateUtils.getPseudonym(new ByteArrayInputStream(new byte[] { 1, 2, 3 })));
	}

	@Test
	public void oneOrTwoCertificatesAreWrittenAsHexSplitByG() throws Exception {
		byte[][] two = { { (byte) 0xca, (byte) 0xfe, (byte) 0xba, (byte) 0xbe }, { (byte) 0xfa, (byte) 0xde } };
		// The letter g, which is no hex digit, separates the two certificates, so the string
		// splits back into the same two arrays.
		assertEquals("cafebabegfade", CertificateUtils.convertCertificate(two));
		assertArrayEquals(two, CertificateUtils.convertCertificate("cafebabegfade"));

		byte[][] one = CertificateUtils.convertCertificate("deadbeef");
		assertArrayEquals(new byte[] { (byte) 0xde, (byte) 0xad, (byte) 0xbe, (byte) 0xef }, one[0]);
		// A string without g gives one certificate and a null second element. Converting that back
		// yields the string unchanged.
		assertNull(one[1]);
		assertEquals("deadbeef", CertificateUtils.convertCertificate(one));
		// Each byte becomes two hex digits, so 0 gives 00 and -1 gives ff.
		assertEquals("0001ff", CertificateUtils.convertToString(new ByteArrayInputStream(new byte[] { 0, 1, -1 })));
	}
}
