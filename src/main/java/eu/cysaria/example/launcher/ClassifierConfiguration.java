/*
 * Builds a recognition configuration that wires audio capture to voiceprint matching. Audio frames
 * become double frames, go through a Hamming window and a Fourier transform, and reach the
 * voiceprint generator. The double frames also feed a trigger whose value marks the end of input
 * for the generator. Generated voiceprints go to the matcher, whose class output reaches an intent
 * broadcaster. Set the two public fields before calling createConfiguration, because their values
 * are copied in as parameters.
 */
package eu.cysaria.example.launcher;

import mobi.ixrora.recognition.configuration.ComponentConfiguration;
import mobi.ixrora.recognition.configuration.LinkConfiguration;
import mobi.ixrora.recognition.configuration.ParameterConfiguration;
import mobi.ixrora.recognition.configuration.RecognitionConfiguration;

public class ClassifierConfiguration {

	/**
	 * Copied unchanged into the VoiceprintMatcher's component.voiceprints parameter when
	 * createConfiguration runs.
	 */
	public String voiceprints;
	
	/**
	 * Copied unchanged into the AudioSensor's component.samplingRate parameter when
	 * createConfiguration runs.
	 */
	public String rate;
	
	/**
	 * Each call builds a new configuration: all components are added first, then links that refer
	 * to components by the first name passed to ComponentConfiguration, so renaming a component
	 * means updating every link that uses that name.
	 */
	public RecognitionConfiguration createConfiguration(final String configurationName) {
		final RecognitionConfiguration configuration = new RecognitionConfiguration(configurationName);
		
		
		
		// The terminal sink, never the source of any link; it receives the matcher's class output
		// under the action string given here.
		final ComponentConfiguration component0 = new ComponentConfiguration("IntentBroadcaster", "mobi.ixrora.recognition.toolkit.android.output.IntentBroadcaster");
		final ParameterConfiguration component0Parameter0 = new ParameterConfiguration("component.action", "cysaria.launcher");
		component0.getParameters().add(component0Parameter0);
		configuration.getComponents().add(component0);
		
		// All parameter values are passed as strings, and the components are left to parse them.
		final ComponentConfiguration component1 = new ComponentConfiguration("VoiceprintTrigger", "eu.cysaria.system.recognition.generic.voice.VoiceprintTrigger");
		final ParameterConfiguration component1Parameter0 = new ParameterConfiguration("component.baseline", "20");
		component1.getParameters().add(component1Parameter0);
		final ParameterConfiguration component1Parameter1 = new ParameterConfiguration("component.maximum", "150");
		component1.getParameters().add(component1Parameter1);
		final ParameterConfiguration component1Parameter2 = new ParameterConfiguration("component.percent", "0.7");
		component1.getParameters().add(component1Parameter2);
		final ParameterConfiguration component1Parameter3 = new ParameterConfiguration("component.silence", "10");
		component1.getParameters().add(component1Parameter3);
		configuration.getComponents().add(component1);
		
		// The only parameter taken from a field; a null voiceprints field is passed on as null.
		final ComponentConfiguration component2 = new ComponentConfiguration("VoiceprintMatcher", "eu.cysaria.system.recognition.generic.voice.VoiceprintMatcher");
		final ParameterConfiguration component2Parameter0 = new ParameterConfiguration("component.voiceprints", voiceprints);
		component2.getParameters().add(component2Parameter0);
		configuration.getComponents().add(component2);
		
		// Receives two inputs, spectrum frames from the transform and the trigger value that ends
		// its input.
		final ComponentConfiguration component3 = new ComponentConfiguration("VoiceprintGenerator", "eu.cysaria.system.recognition.generic.voice.VoiceprintGenerator");
		final ParameterConfiguration component3Parameter0 = new ParameterConfiguration("component.bufferSize", "100");
		component3.getParameters().add(component3Parameter0);
		final ParameterConfiguration component3Parameter1 = new ParameterConfiguration("component.cutoffHigh", "150");
		component3.getParameters().add(component3Parameter1);
		final ParameterConfiguration component3Parameter2 = new ParameterConfiguration("component.cutoffLow", "50");
		component3.getParameters().add(component3Parameter2);
		final ParameterConfiguration component3Parameter3 = new ParameterConfiguration("component.voiceprintWidth", "16");
		component3.getParameters().add(component3Parameter3);
		configuration.getComponents().add(component3);
		
		// Source of the pipeline: it is the only component that no link targets, and its sampling
		// rate comes from the rate field.
		final ComponentConfiguration component4 = new ComponentConfiguration("AudioSensor", "mobi.ixrora.recognition.toolkit.android.sensor.AudioSensor");
		final ParameterConfiguration component4Parameter0 = new ParameterConfiguration("component.audioSource", "6");
		component4.getParameters().add(component4Parameter0);
		final ParameterConfiguration component4Parameter1 = new ParameterConfiguration("component.frameNumber", "1");
		component4.getParameters().add(component4Parameter1);
		final ParameterConfiguration component4Parameter2 = new ParameterConfiguration("component.frameSize", "1024");
		component4.getParameters().add(component4Parameter2);
		final ParameterConfiguration component4Parameter3 = new ParameterConfiguration("component.samplingDepth", "16");
		component4.getParameters().add(component4Parameter3);
		final ParameterConfiguration component4Parameter4 = new ParameterConfiguration("component.samplingRate", rate);
		component4.getParameters().add(component4Parameter4);
		final ParameterConfiguration component4Parameter5 = new ParameterConfiguration("component.sleepTime", "0");
		component4.getParameters().add(component4Parameter5);
		final ParameterConfiguration component4Parameter6 = new ParameterConfiguration("component.stereo", "false");
		component4.getParameters().add(component4Parameter6);
		configuration.getComponents().add(component4);
		
		final ComponentConfiguration component5 = new ComponentConfiguration("HammingWindow", "mobi.ixrora.recognition.toolkit.generic.signal.transform.HammingWindow");
		configuration.getComponents().add(component5);
		
		// The name differs from the class name, and the links use the name "ShortToDoubleFramer".
		final ComponentConfiguration component6 = new ComponentConfiguration("ShortToDoubleFramer", "mobi.ixrora.recognition.toolkit.generic.conversion.ShortToDoubleConverter");
		configuration.getComponents().add(component6);
		
		final ComponentConfiguration component7 = new ComponentConfiguration("FastFourierTransform", "mobi.ixrora.recognition.toolkit.generic.signal.transform.FastFourierTransform");
		configuration.getComponents().add(component7);
		
		
		
		// Each link names a source component and one of its outputs, then a target component and
		// one of its inputs.
		final LinkConfiguration link0 = new LinkConfiguration("AudioSensor", "audioFrame", "ShortToDoubleFramer", "shortSignalFrame");
		configuration.getLinks().add(link0);
		
		final LinkConfiguration link1 = new LinkConfiguration("ShortToDoubleFramer", "doubleSignalFrame", "HammingWindow", "inputFrame");
		configuration.getLinks().add(link1);
		
		final LinkConfiguration link2 = new LinkConfiguration("HammingWindow", "windowedFrame", "FastFourierTransform", "signalFrame");
		configuration.getLinks().add(link2);
		
		final LinkConfiguration link3 = new LinkConfiguration("FastFourierTransform", "fourierFrame", "VoiceprintGenerator", "spectrumInputFrame");
		configuration.getLinks().add(link3);
		
		// The same doubleSignalFrame output also feeds HammingWindow, so double frames fan out to
		// the trigger and to the spectrum path.
		final LinkConfiguration link4 = new LinkConfiguration("ShortToDoubleFramer", "doubleSignalFrame", "VoiceprintTrigger", "inputFrames");
		configuration.getLinks().add(link4);
		
		// Couples the trigger to the generator, so the generator's voiceprint output depends on
		// both this value and the spectrum frames.
		final LinkConfiguration link5 = new LinkConfiguration("VoiceprintTrigger", "triggerValue", "VoiceprintGenerator", "endOfInputValue");
		configuration.getLinks().add(link5);
		
		// Generated voiceprints flow to the matcher, which compares them against the voiceprints
		// parameter.
		final LinkConfiguration link6 = new LinkConfiguration("VoiceprintGenerator", "voiceprintOutputValue", "VoiceprintMatcher", "voiceprintInputValue");
		configuration.getLinks().add(link6);
		
		final LinkConfiguration link7 = new LinkConfiguration("VoiceprintMatcher", "classOutputValue", "IntentBroadcaster", "input");
		configuration.getLinks().add(link7);
		
		
		
		// Returned with eight components and eight links; the caller takes it from here.
		return configuration;
	}
}
