/*
 * Reads the touchableRegion field of input-method insets through reflection, and the field is
 * looked up only from SDK level 11. Below that level getTouchableRegion always returns null, so
 * callers must handle a null region.
 */
package compat.inputmethod;

import compat.device.VersionInfo;

import android.graphics.Region;
import android.inputmethodservice.InputMethodService;

import java.lang.reflect.Field;

public class InsetsHelper {
    private static final Class insetsClass;
    private static final Field touchableRegionField;

    static {
        try {
            insetsClass=InputMethodService.Insets.class;
            touchableRegionField=(VersionInfo.sdkVersion>=11)? insetsClass.getField("touchableRegion") :null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Region getTouchableRegion(InputMethodService.Insets insets) {
        Region retVal=null;
        if(touchableRegionField!=null) {
            try {
                // A null insets argument makes Field.get throw on this instance field, and that is
                // rethrown unchecked.
                retVal=(Region)touchableRegionField.get(insets);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return retVal;
    }
}
