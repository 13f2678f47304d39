/*
 * Lets callers run content-provider operations on an object that is a ContentProviderClient from
 * SDK level 5, or a plain ContentResolver below it. The static block resolves client methods by
 * reflection, gating each by the SDK level that provides it. update, query and insert invoke the
 * reflected method when it is present, and otherwise cast the object to ContentResolver. That way,
 * whatever ContentResolverHelper.acquireClient returns fits either path, and release acts only
 * where a client class exists.
 */
package compat.provider;

import compat.device.VersionInfo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Method;

public class ContentProviderClientHelper {
    private static final Class providerClientClass;
    private static final Method releaseMethod;
    private static final Method updateMethod;
    private static final Method queryMethod;
    private static final Method insertMethod;
    private static final Method bulkInsertMethod;
    private static final Method deleteMethod;
    private static final Method getTypeMethod;
    private static final Method getStreamTypesMethod;
    private static final Method openTypedAssetFileDescriptorMethod;
    private static final Method openAssetFileMethod;
    private static final Method openFileMethod;
    private static final Method getLocalContentProviderMethod;


    static {
        try {
            // Below level 5 the class is null and every method field below stays null, since each
            // getMethod call sits behind the same or a higher level check.
            providerClientClass=(VersionInfo.sdkVersion>=5)? Class.forName("android.content.ContentProviderClient") :null;
            releaseMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("release") :null;
            updateMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("update",Uri.class,ContentValues.class,String.class,String[].class) :null;
            queryMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("query",Uri.class,String[].class,String.class,String[].class,String.class) :null;
            insertMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("insert",Uri.class,ContentValues.class) :null;
            bulkInsertMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("bulkInsert",Uri.class,ContentValues[].class) :null;
            deleteMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("delete",Uri.class,String.class,String[].class) :null;
            getTypeMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("getType",Uri.class) :null;
            // This field and the two other level-11 lookups stay null between levels 5 and 10,
            // even though the class exists there.
            getStreamTypesMethod=(VersionInfo.sdkVersion>=11)? providerClientClass.getMethod("getStreamTypes",Uri.class,String.class) :null;
            openTypedAssetFileDescriptorMethod=(VersionInfo.sdkVersion>=11)? providerClientClass.getMethod("openTypedAssetFileDescriptor",Uri.class,String.class,Bundle.class) :null;
            openAssetFileMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("openAssetFile",Uri.class,String.class) :null;
            openFileMethod=(VersionInfo.sdkVersion>=5)? providerClientClass.getMethod("openFile",Uri.class,String.class) :null;
            getLocalContentProviderMethod=(VersionInfo.sdkVersion>=11)? providerClientClass.getMethod("getLocalContentProvider") :null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Below level 5 it does nothing and returns false.
     */
    public static boolean release(Object client) {
        boolean retVal= false;
        if(releaseMethod!=null) {
            try {
                retVal=(Boolean)releaseMethod.invoke(client);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return retVal;
    }

    /**
     * Chooses its path by whether the reflected method exists, not by the object's type. From
     * level 5 the object must be a ContentProviderClient or invoke fails, and below it the object
     * must be a ContentResolver or the cast fails. The result is the row count reported by the
     * callee.
     */
    public static int update(Object resolver,Uri uri,ContentValues values,String where,String[] args) {
        int retVal;
        if(updateMethod!=null) {
            try {
                // The Integer result is unboxed. A RemoteException from the client arrives wrapped
                // in InvocationTargetException and is rethrown unchecked.
                retVal=(Integer)updateMethod.invoke(resolver,uri,values,where,args);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else 
            retVal=((ContentResolver)resolver).update(uri,values,where,args);
        return retVal;
    }

    /**
     * Same dispatch as update. A null Cursor is returned unchanged.
     */
    public static Cursor query(Object resolver,Uri uri,String[] proj,String where,String[] args,String sort) {
        Cursor retVal;
        if(queryMethod!=null) {
            try {
                retVal=(Cursor)queryMethod.invoke(resolver,uri,proj,where,args,sort);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else
            retVal=((ContentResolver)resolver).query(uri,proj,where,args,sort);
        return retVal;
    }

    /**
     * Same dispatch as update. It returns the Uri the provider reports for the new row, which may
     * be null.
     */
    public static Uri insert(Object resolver,Uri uri,ContentValues values) {
        Uri retVal;
        if(insertMethod!=null) {
            try {
                retVal=(Uri)insertMethod.invoke(resolver,uri,values);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else
            retVal=((ContentResolver)resolver).insert(uri,values);
        return retVal;
    }
}
