/*
 * Handles callbacks from the legacy engine, which arrive on a proxy of its listener interface, and
 * turns them into events on the owning LegacyRecognizer. Completion stops listening, and an error
 * stops listening and reports a network error. A result response is read through reflected
 * ProtoBuf accessors into a list of alternative strings, which goes to the owner as a results
 * Bundle. Results and errors reach the app listener through the owner's notify methods, which post
 * to its Handler.
 */
package app.speech.reflect;

import android.os.Bundle;
import android.speech.SpeechRecognizer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

class LegacyRecognitionHandler implements InvocationHandler {

    private final ClassLoader classLoader;
    final LegacyRecognizer owner;
    
    LegacyRecognitionHandler(LegacyRecognizer owner, ClassLoader classLoader) {
        this.owner = owner;
        this.classLoader = classLoader;
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) 
            throws IllegalAccessException, InvocationTargetException {

        System.err.println(m);

        final String methodName = m.getName();

        if (methodName.equals("recognitionDone")) {
            owner.stopListening();
        }
        else if (methodName.equals("recognitionError")) {
            owner.stopListening();
            owner.notifyError(SpeechRecognizer.ERROR_NETWORK);
        }
        else if (methodName.equals("recognitionResult")) {
            // Builds a fresh LegacyReflectionHolder from the engine's class loader to reach the
            // ProtoBuf accessors. A lookup failure escapes invoke as a RuntimeException.
            final LegacyReflectionHolder loader = new LegacyReflectionHolder(classLoader);
            final Object recognizeResponse = args[0];
            System.err.println("recognizeResponse=" + recognizeResponse);
            // The int read with argument 1 is treated as a status. A nonzero value goes unchanged
            // to notifyError as the error code, and zero means hypotheses follow.
            final int status = (Integer) loader.protoBuf.getIntMethod.invoke(
                recognizeResponse,
                1
            );
            System.err.println("status=" + status);
            if (status != 0) {
                owner.notifyError(status);
            } else {
                // getCount with argument 2 gives the number of entries, each fetched below by
                // index. For example, with a count of 3 the loop reads indices 0, 1 and 2, and the
                // list keeps that order.
                final int count = (Integer) loader.protoBuf.getCountMethod.invoke(
                    recognizeResponse,
                    2
                );
                System.err.println("count=" + count);
                ArrayList<String> alternatives = new ArrayList<String>(count);
                for (int i = 0; i < count; ++i) {
                    Object hyp =  loader.protoBuf.getIndexedProtoBufMethod.invoke(
                        recognizeResponse,
                        2,
                        i
                    );
                    System.err.println("hypothesis=" + hyp);
                    final String s = (String) loader.protoBuf.getStringMethod.invoke(hyp, 1);
                    System.err.println("s=" + s);
                    alternatives.add(s);
                }
                Bundle results = new Bundle();
                // The list is stored under the platform results key, so a listener reads it
                // exactly as it would read platform results.
                results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, alternatives);
                owner.notifyResults(results);
            }
        }

        return null;
    }
}
