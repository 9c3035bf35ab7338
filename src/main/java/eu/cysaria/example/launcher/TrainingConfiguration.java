/*
 * Assembles a named recognition pipeline purely as data: seven components, each given a name, an
 * implementation class and string parameters, plus seven links that connect an output port of one
 * named component to an input port of another. Audio frames go from the sensor to a
 * short-to-double converter, which feeds both the voiceprint trigger and, through a Hamming window
 * and FFT, the voiceprint generator. The trigger's value goes to the generator's end-of-input
 * port, and the generator's voiceprints go to the intent broadcaster. The public rate field must
 * be set before createConfiguration is called, since it is read only then.
 */
package eu.cysaria.example.launcher;

import mobi.ixrora.recognition.configuration.ComponentConfiguration;
import mobi.ixrora.recognition.configuration.LinkConfiguration;
import mobi.ixrora.recognition.configuration.ParameterConfiguration;
import mobi.ixrora.recognition.configuration.RecognitionConfiguration;

/**
 * This class creates the recognition configuration of the launcher. The audio
 * signal is windowed, transformed by an FFT and turned into voiceprints which
 * are broadcast as intents.
 */
public class TrainingConfiguration {

	/**
	 * The sampling rate passed to the audio sensor.
	 */
	public String rate;

	/**
	 * Generates the recognition configuration with the audio sensor, the
	 * voiceprint components and the links between them.
	 *
	 * @param name The name of the configuration to create.
	 * @return A recognition configuration which can be used with the Cysaria
	 *         framework.
	 */
	public RecognitionConfiguration createConfiguration(String name) {
		// Each call builds a fresh configuration; AbstractService.addConfiguration rejects a
		// second one with the same name, so adding several needs distinct names.
		RecognitionConfiguration result = new RecognitionConfiguration(name);

		// The first argument is the component's name inside this configuration, which the links
		// refer to; the second is the class to instantiate.
		ComponentConfiguration component0 = new ComponentConfiguration("AudioSensor",
				"mobi.ixrora.recognition.toolkit.android.sensor.AudioSensor");
		// Every parameter value is given as a string, numbers and booleans included.
		ParameterConfiguration component0Parameter0 = new ParameterConfiguration("component.audioSource", "6");
		component0.getParameters().add(component0Parameter0);
		ParameterConfiguration component0Parameter1 = new ParameterConfiguration("component.frameNumber", "1");
		component0.getParameters().add(component0Parameter1);
		ParameterConfiguration component0Parameter2 = new ParameterConfiguration("component.frameSize", "1024");
		component0.getParameters().add(component0Parameter2);
		ParameterConfiguration component0Parameter3 = new ParameterConfiguration("component.samplingDepth", "16");
		component0.getParameters().add(component0Parameter3);
		// The only parameter not fixed in code; the current string is passed in, so reassigning
		// the rate field afterwards leaves an already built configuration unchanged.
		ParameterConfiguration component0Parameter4 = new ParameterConfiguration("component.samplingRate", rate);
		component0.getParameters().add(component0Parameter4);
		ParameterConfiguration component0Parameter5 = new ParameterConfiguration("component.sleepTime", "0");
		component0.getParameters().add(component0Parameter5);
		ParameterConfiguration component0Parameter6 = new ParameterConfiguration("component.stereo", "false");
		component0.getParameters().add(component0Parameter6);
		result.getComponents().add(component0);

		ComponentConfiguration component1 = new ComponentConfiguration("VoiceprintGenerator",
				"eu.cysaria.system.recognition.generic.voice.VoiceprintGenerator");
		ParameterConfiguration component1Parameter0 = new ParameterConfiguration("component.bufferSize", "100");
		component1.getParameters().add(component1Parameter0);
		ParameterConfiguration component1Parameter1 = new ParameterConfiguration("component.cutoffHigh", "150");
		component1.getParameters().add(component1Parameter1);
		ParameterConfiguration component1Parameter2 = new ParameterConfiguration("component.cutoffLow", "50");
		component1.getParameters().add(component1Parameter2);
		ParameterConfiguration component1Parameter3 = new ParameterConfiguration("component.voiceprintWidth", "16");
		component1.getParameters().add(component1Parameter3);
		result.getComponents().add(component1);

		ComponentConfiguration component2 = new ComponentConfiguration("VoiceprintTrigger",
				"eu.cysaria.system.recognition.generic.voice.VoiceprintTrigger");
		ParameterConfiguration component2Parameter0 = new ParameterConfiguration("component.baseline", "20");
		component2.getParameters().add(component2Parameter0);
		ParameterConfiguration component2Parameter1 = new ParameterConfiguration("component.maximum", "150");
		component2.getParameters().add(component2Parameter1);
		ParameterConfiguration component2Parameter2 = new ParameterConfiguration("component.percent", "0.7");
		component2.getParameters().add(component2Parameter2);
		ParameterConfiguration component2Parameter3 = new ParameterConfiguration("component.silence", "10");
		component2.getParameters().add(component2Parameter3);
		result.getComponents().add(component2);

		ComponentConfiguration component3 = new ComponentConfiguration("IntentBroadcaster",
				"mobi.ixrora.recognition.toolkit.android.output.IntentBroadcaster");
		ParameterConfiguration component3Parameter0 = new ParameterConfiguration("component.action",
				"cysaria.launcher");
		component3.getParameters().add(component3Parameter0);
		result.getComponents().add(component3);

		// This component's name differs from its class's simple name; the links below use the
		// name, so a rename must be made in both places.
		ComponentConfiguration component4 = new ComponentConfiguration("ShortToDoubleFramer",
				"mobi.ixrora.recognition.toolkit.generic.conversion.ShortToDoubleConverter");
		result.getComponents().add(component4);

		ComponentConfiguration component5 = new ComponentConfiguration("FastFourierTransform",
				"mobi.ixrora.recognition.toolkit.generic.signal.transform.FastFourierTransform");
		result.getComponents().add(component5);

		ComponentConfiguration component6 = new ComponentConfiguration("HammingWindow",
				"mobi.ixrora.recognition.toolkit.generic.signal.transform.HammingWindow");
		result.getComponents().add(component6);

		// Link arguments are source component, output port, target component and input port; both
		// component names must equal names added above or the link points at nothing in this
		// configuration.
		LinkConfiguration link0 = new LinkConfiguration("AudioSensor", "audioFrame", "ShortToDoubleFramer",
				"shortSignalFrame");
		result.getLinks().add(link0);

		// The converted frames fan out: this same output port also feeds the Hamming window in
		// link2.
		LinkConfiguration link1 = new LinkConfiguration("ShortToDoubleFramer", "doubleSignalFrame", "VoiceprintTrigger",
				"inputFrames");
		result.getLinks().add(link1);

		LinkConfiguration link2 = new LinkConfiguration("ShortToDoubleFramer", "doubleSignalFrame", "HammingWindow",
				"inputFrame");
		result.getLinks().add(link2);

		// The trigger's output reaches the generator on its end-of-input port, separate from the
		// spectrum frames that arrive through link6.
		LinkConfiguration link3 = new LinkConfiguration("VoiceprintTrigger", "triggerValue", "VoiceprintGenerator",
				"endOfInputValue");
		result.getLinks().add(link3);

		LinkConfiguration link4 = new LinkConfiguration("VoiceprintGenerator", "voiceprintOutputValue",
				"IntentBroadcaster", "input");
		result.getLinks().add(link4);

		// The window is applied before the transform: windowed frames go into the FFT, whose
		// output becomes the generator's spectrum input in the next link.
		LinkConfiguration link5 = new LinkConfiguration("HammingWindow", "windowedFrame", "FastFourierTransform",
				"signalFrame");
		result.getLinks().add(link5);

		LinkConfiguration link6 = new LinkConfiguration("FastFourierTransform", "fourierFrame", "VoiceprintGenerator",
				"spectrumInputFrame");
		result.getLinks().add(link6);

		return result;
	}
}
