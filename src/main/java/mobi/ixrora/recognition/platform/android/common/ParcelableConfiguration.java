/*
 * Carries a RecognitionConfiguration across Android process boundaries by flattening it into a
 * Parcel and rebuilding it on the other side. writeToParcel emits the name, then a count followed
 * by each component's name, class name and parameter pairs, then a count followed by each link's
 * four strings. readFromParcel consumes exactly that sequence, so the two methods must change
 * together. The public constructor stores a copy, so later edits to the caller's configuration do
 * not alter what is sent.
 */
package mobi.ixrora.recognition.platform.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

import mobi.ixrora.recognition.configuration.ComponentConfiguration;
import mobi.ixrora.recognition.configuration.LinkConfiguration;
import mobi.ixrora.recognition.configuration.ParameterConfiguration;
import mobi.ixrora.recognition.configuration.RecognitionConfiguration;

public class ParcelableConfiguration implements Parcelable {

    private RecognitionConfiguration configuration;

    /**
     * The service stub and proxy use this to rebuild instances from a reply or from request data.
     */
    public static final Creator<ParcelableConfiguration> CREATOR = new Creator<ParcelableConfiguration>() {
        public ParcelableConfiguration createFromParcel(Parcel parcel) {
            return new ParcelableConfiguration(parcel);
        }

        public ParcelableConfiguration[] newArray(int size) {
            return new ParcelableConfiguration[size];
        }
    };

    /**
     * Reached only through CREATOR, with the parcel positioned just after the non-null marker int.
     */
    private ParcelableConfiguration(Parcel parcel) {
        readFromParcel(parcel);
    }

    public ParcelableConfiguration(RecognitionConfiguration configuration) {
        this.configuration = new RecognitionConfiguration(configuration);
    }

    public int describeContents() {
        return 0;
    }

    public RecognitionConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * A null configuration name read here makes the RecognitionConfiguration constructor throw. So
     * does a null component name or class name, or any null link field.
     */
    private void readFromParcel(Parcel parcel) {
        String configurationName = parcel.readString();

        configuration = new RecognitionConfiguration(configurationName);
        
        int components = parcel.readInt();
        // A component count of 2 reads two name/classname pairs, each followed by its own
        // parameter count and pairs; a count of 0 skips the loop.
        for (int i=0; i<components; i++) {
            String componentName = parcel.readString();
            String componentClassname = parcel.readString();

            ComponentConfiguration component = new ComponentConfiguration(componentName, componentClassname);
            
            int parameters = parcel.readInt();
            for (int j=0; j<parameters; j++) {
                String parameterName = parcel.readString();
                String parameterValue = parcel.readString();

                ParameterConfiguration parameter = new ParameterConfiguration(parameterName, parameterValue);
                
                component.getParameters().add(parameter);
            }
        
            // Components are kept in a set keyed by name, so if a name repeats in the parcel, only
            // the first one read is kept.
            configuration.getComponents().add(component);
        }

        int links = parcel.readInt();
        for (int i=0; i<links; i++) {
            String sourceComponent = parcel.readString();
            String sourcePort = parcel.readString();
            String targetComponent = parcel.readString();
            String targetPort = parcel.readString();

            LinkConfiguration link = new LinkConfiguration(
                    sourceComponent, sourcePort,
                    targetComponent, targetPort);
            
            configuration.getLinks().add(link);
        }
    }

    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(configuration.getName());
        
        Set<ComponentConfiguration> components = configuration.getComponents();
        // Each count is written before its entries because the reader loops over exactly that
        // many.
        parcel.writeInt(components.size());
        for (ComponentConfiguration component : components) {
            parcel.writeString(component.getName());
            parcel.writeString(component.getClassname());

            Set<ParameterConfiguration> parameters = component.getParameters();
            parcel.writeInt(parameters.size());
            for (ParameterConfiguration parameter : parameters) {
                parcel.writeString(parameter.getName());
                parcel.writeString(parameter.getValue());
            }
        }
        
        Set<LinkConfiguration> links = configuration.getLinks();
        parcel.writeInt(links.size());
        for (LinkConfiguration link : links) {
            parcel.writeString(link.getSourceComponent());
            parcel.writeString(link.getSourcePort());
            parcel.writeString(link.getTargetComponent());
            parcel.writeString(link.getTargetPort());
        }

    }
}
