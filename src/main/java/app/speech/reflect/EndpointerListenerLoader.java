/*
 * Holds the endpointer listener interface that LegacyReflectionHolder loads and LegacyRecognizer
 * proxies.
 */
package app.speech.reflect;

public class EndpointerListenerLoader {
    public Class listenerClass;
}
