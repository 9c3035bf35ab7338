/*
 * Covers configuration handling. Configurations are added, listed and removed through the
 * service's binder, and core follows each change after handle(). A ParcelableConfiguration round
 * trip must keep components, parameters and links.
 */
package eu.cysaria.sdk.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import eu.cysaria.application.app.CoreStandIn;
import eu.cysaria.example.launcher.LauncherService;

import java.util.Collections;

import mobi.ixrora.recognition.configuration.ComponentConfiguration;
import mobi.ixrora.recognition.configuration.LinkConfiguration;
import mobi.ixrora.recognition.configuration.ParameterConfiguration;
import mobi.ixrora.recognition.configuration.RecognitionConfiguration;
import mobi.ixrora.recognition.platform.android.common.ParcelableConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationsTest {

	@Test
	public void configurationsAreAddedListedRemovedAndDroppedOnDestroy() {
		LauncherService service = Robolectric.buildService(LauncherService.class).create().get();
		IService binder = (IService) service.onBind(null);
		CoreStandIn core = new CoreStandIn(service);
		// Core is started first, so each change is expected to show on core after the next
		// handle().
		core.start();

		binder.addConfiguration(new RecognitionConfiguration("walk"));
		binder.addConfiguration(new RecognitionConfiguration("run"));
		// Adding a second configuration named "walk" throws IllegalArgumentException and leaves
		// the count at two.
		try {
			binder.addConfiguration(new RecognitionConfiguration("walk"));
			fail("A name must be unique.");
		} catch (IllegalArgumentException expected) {
		}
		core.handle();
		assertEquals(2, binder.getConfigurations().size());
		assertEquals(2, core.configurations.size());

		assertTrue(binder.removeConfiguration("walk"));
		// Removal reports true the first time and false once the name is gone.
		assertFalse(binder.removeConfiguration("walk"));
		core.handle();
		assertEquals(Collections.singleton("run"), binder.getConfigurations());
		assertEquals(Collections.singleton("run"), core.configurations.keySet());

		// Destroying the service drops every configuration, and core loses them too after
		// handle().
		service.onDestroy();
		core.handle();
		assertTrue(binder.getConfigurations().isEmpty());
		assertTrue(core.configurations.isEmpty());
	}

	@Test
	public void parcelableConfigurationCarriesComponentsParametersAndLinks() {
		RecognitionConfiguration configuration = new RecognitionConfiguration("pipeline");
		ComponentConfiguration sensor = new ComponentConfiguration("sensor", "a.Sensor");
		sensor.getParameters().add(new ParameterConfiguration("rate", "8000"));
		// A parameter with a null value checks that null survives the parcel.
		sensor.getParameters().add(new ParameterConfiguration("unset", null));
		configuration.getComponents().add(sensor);
		configuration.getComponents().add(new ComponentConfiguration("output", "a.Output"));
		configuration.getLinks().add(new LinkConfiguration("sensor", "out", "output", "in.left"));

		Parcel parcel = Parcel.obtain();
		new ParcelableConfiguration(configuration).writeToParcel(parcel, 0);
		// The position goes back to 0, so reading starts where writing began.
		parcel.setDataPosition(0);
		RecognitionConfiguration copy = ParcelableConfiguration.CREATOR.createFromParcel(parcel).getConfiguration();

		assertEquals("pipeline", copy.getName());
		// Components and links are compared as whole lists, so their equals methods decide. The
		// loop below checks the sensor's class name and each parameter value separately.
		assertEquals(configuration.getComponents(), copy.getComponents());
		assertEquals(configuration.getLinks(), copy.getLinks());
		for (ComponentConfiguration component : copy.getComponents()) {
			if (component.getName().equals("sensor")) {
				assertEquals("a.Sensor", component.getClassname());
				for (ParameterConfiguration parameter : component.getParameters()) {
					assertEquals(parameter.getName().equals("rate") ? "8000" : null, parameter.getValue());
				}
				// The loop alone would pass on an empty parameter list, so the count of two is
				// checked as well.
				assertEquals(2, component.getParameters().size());
			}
		}
	}
}
