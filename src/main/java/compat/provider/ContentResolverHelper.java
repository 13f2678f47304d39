/*
 * Gets a provider client for a Uri through ContentResolver.acquireContentProviderClient, reached
 * by reflection only from SDK level 5. Below that level, acquireClient hands back the resolver
 * itself, which ContentProviderClientHelper's update, query and insert accept through their
 * ContentResolver fallback. The stream-type and typed-descriptor lookups resolve only from level
 * 11.
 */
package compat.provider;

import compat.device.VersionInfo;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Method;

public class ContentResolverHelper {
    private static final Class contentResolverClass;
    private static final Method acquireClientByAuthorityMethod;
    private static final Method acquireClientByUriMethod;
    private static final Method getStreamTypesMethod;
    private static final Method openTypedAssetFileDescriptorMethod;

    static {
        try {
            contentResolverClass=ContentResolver.class;
            acquireClientByAuthorityMethod=(VersionInfo.sdkVersion>=5)? contentResolverClass.getMethod("acquireContentProviderClient",String.class) :null;
            acquireClientByUriMethod=(VersionInfo.sdkVersion>=5)? contentResolverClass.getMethod("acquireContentProviderClient",Uri.class) :null;
            getStreamTypesMethod=(VersionInfo.sdkVersion>=11)? contentResolverClass.getMethod("getStreamTypes",Uri.class,String.class) :null;
            openTypedAssetFileDescriptorMethod=(VersionInfo.sdkVersion>=11)? contentResolverClass.getMethod("openTypedAssetFileDescriptor",Uri.class,String.class,Bundle.class) :null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The result is typed Object because it is either a ContentProviderClient or the resolver.
     * From level 5 it can be null when no provider matches the Uri, so check it before passing it
     * on.
     */
    public static Object acquireClient(ContentResolver resolver,Uri uri) {
        Object retVal=resolver;
        if(acquireClientByUriMethod!=null) {
            try {
                retVal=acquireClientByUriMethod.invoke(resolver,uri);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            // just return the content resolver itself because they implement the same methods anyway
        }
        return retVal;
    }
}
