/*
 * Creates a BitmapDrawable, using the constructor that also takes Resources when the SDK level is
 * at least 4 and the bitmap-only constructor otherwise. That two-argument constructor is resolved
 * by reflection in the static block. Below level 4 the resources argument is ignored.
 */
package compat.drawable;

import compat.device.VersionInfo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.reflect.Constructor;

public class BitmapDrawableHelper {
    private static final Class bitmapDrawableClass;
    private static final Constructor bitmapDrawableConstructor;

    public static BitmapDrawable create(Resources resources,Bitmap bitmap) {
        BitmapDrawable retVal;
        if(bitmapDrawableConstructor!=null) {
            try {
                retVal=(BitmapDrawable)bitmapDrawableConstructor.newInstance(resources,bitmap);
            }
            catch (Exception e) {
                // Errors raised inside the constructor arrive wrapped in InvocationTargetException
                // and are rethrown unchecked.
                throw new RuntimeException(e);
            }
        } else {
            retVal=new BitmapDrawable(bitmap);
        }
        return retVal;
    }

    static {
        try {
            bitmapDrawableClass=BitmapDrawable.class;
            bitmapDrawableConstructor=(VersionInfo.sdkVersion>=4)? bitmapDrawableClass.getConstructor(Resources.class,Bitmap.class) :null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
