/*
 * Turns a binder into the recognition service interface through the reflected static asInterface
 * method of its stub class. The lookup happens once at class load and only from SDK 4; below that,
 * asInterface returns null.
 */
package app.compat.speech.service;

import compat.device.VersionInfo;

import android.os.IBinder;

import java.lang.reflect.Method;

public class IRecognitionServiceStub {
    
    public static final Class stubClass;
    public static final Method asInterfaceMethod;

    static {
        try {
            stubClass = VersionInfo.sdkVersion >= 4
                ? Class.forName("android.speech.IRecognitionService$Stub")
                : null;
            asInterfaceMethod = stubClass != null ? stubClass.getMethod("asInterface", IBinder.class) : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object asInterface(IBinder binder) {
        if (asInterfaceMethod != null) {
            try {
                // asInterface is static, so the receiver is null. The result is the service object
                // that the IRecognitionServiceMethods wrappers take as recognizerStub.
                return asInterfaceMethod.invoke(null, binder);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }
}
