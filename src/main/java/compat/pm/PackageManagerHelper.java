/*
 * Wraps PackageManager.hasSystemFeature, which is found by reflection only from SDK level 5. Below
 * level 5 hasSystemFeature reports false for every feature, so a false result there does not mean
 * the feature is absent.
 */
package compat.pm;

import compat.device.VersionInfo;

import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public class PackageManagerHelper {
    private static final Class packageManagerClass;
    private static final Method hasSystemFeatureMethod;

    static {
        try {
            packageManagerClass=PackageManager.class;
            hasSystemFeatureMethod=(VersionInfo.sdkVersion>=5)? packageManagerClass.getMethod("hasSystemFeature",String.class) :null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean hasSystemFeature(PackageManager packageManager,String feature) {
        boolean retVal=false;
        if(hasSystemFeatureMethod!=null) {
            try {
                // Unboxes the Boolean result, and a failure inside the call is rethrown as an
                // unchecked exception.
                retVal=(Boolean)hasSystemFeatureMethod.invoke(packageManager,feature);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return retVal;
    }
}
