/*
 * Resolves the framework Fragment class and its getActivity method by reflection at load, only
 * from SDK level 11, so callers can pass a fragment typed as Object. getActivity returns null
 * below level 11 and otherwise whatever the fragment's own getActivity returns.
 */
package compat.fragment;

import compat.device.VersionInfo;

import android.app.Activity;

import java.lang.reflect.Method;

public class FragmentHelper {
    public static final Class fragmentClass;
    public static final Method getActivityMethod;

    static {
        try {
            fragmentClass=(VersionInfo.sdkVersion>=11)? Class.forName("android.app.Fragment") :null;
            getActivityMethod=(fragmentClass!=null)? fragmentClass.getMethod("getActivity") :null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static Activity getActivity(Object fragment) {
        Activity retVal=null;
        if(getActivityMethod!=null) {
            try {
                retVal=(Activity)getActivityMethod.invoke(fragment);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return retVal;
    }
}
