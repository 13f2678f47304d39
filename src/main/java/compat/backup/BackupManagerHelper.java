/*
 * Looks up the backup manager class, its Context constructor and its dataChanged method by
 * reflection once, at class load, and only when the SDK level is 8 or higher. create builds an
 * instance from a Context, and notifyDataChanged calls dataChanged on it. Below level 8 both
 * methods do nothing, and create returns null.
 */
package compat.backup;

import compat.device.VersionInfo;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class BackupManagerHelper {
    public static final Class backupManagerClass;
    public static final Constructor constructor;
    public static final Method dataChangedMethod;

    static {
        try {
            backupManagerClass=(VersionInfo.sdkVersion>=8)? Class.forName("android.app.backup.BackupManager") :null;
            constructor=(backupManagerClass!=null)? backupManagerClass.getConstructor(Context.class) :null;
            dataChangedMethod=(backupManagerClass!=null)? backupManagerClass.getMethod("dataChanged") :null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null below SDK 8. That null can still be passed to notifyDataChanged, because
     * dataChangedMethod is then null as well and the object is never touched.
     */
    public static Object create(Context context) {
        Object retVal=null;
        if(constructor!=null) {
            try {
                retVal=constructor.newInstance(context);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return retVal;
    }

    public static void notifyDataChanged(Object backupManager) {
        if(dataChangedMethod!=null) {
            try {
                dataChangedMethod.invoke(backupManager);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }

        }
    }
}
