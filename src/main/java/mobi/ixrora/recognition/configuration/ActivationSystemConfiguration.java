/*
 * Declares an empty abstract base type with no fields or methods of its own.
 */
package mobi.ixrora.recognition.configuration;

public abstract class ActivationSystemConfiguration {

}
