/*
 * Returns the ApplicationInfo of the context's own package. From SDK level 4 it invokes
 * Context.getApplicationInfo by reflection. Below that level it asks the package manager for the
 * info of the context's package name.
 */
package compat.provider;

import compat.device.VersionInfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Method;

public class ApplicationInfoHelper {
    private static final Class contextClass;
    private static final Method getApplicationInfoMethod;

    static {
        try {
            contextClass=Context.class;
            getApplicationInfoMethod=(VersionInfo.sdkVersion>=4)? contextClass.getMethod("getApplicationInfo") :null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
    }
    }

    public static ApplicationInfo getApplicationInfo(Context context) {
        ApplicationInfo retVal;
        if(getApplicationInfoMethod!=null) {
            try {
                retVal=(ApplicationInfo)getApplicationInfoMethod.invoke(context);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else
            try {
                // Flags 0 requests no extra data. A missing package raises a checked exception,
                // which is rethrown here unchecked.
                retVal=context.getPackageManager().getApplicationInfo(context.getPackageName(),0);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        return retVal;
    }
}
