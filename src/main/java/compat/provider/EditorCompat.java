/*
 * Saves SharedPreferences edits with apply, which is looked up by reflection from SDK level 9, and
 * falls back to commit on older levels.
 */
package compat.provider;

import compat.device.VersionInfo;

import android.content.SharedPreferences.Editor;

import java.lang.reflect.Method;

public class EditorCompat {
    public static final Class editorClass;
    public static final Method applyMethod;

    static {
        try {
            editorClass=Editor.class;
            applyMethod=(VersionInfo.sdkVersion>=9)? editorClass.getMethod("apply") :null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The commit fallback writes synchronously and its boolean result is discarded, so a failed
     * write goes unreported on old levels.
     */
    public static void apply(Editor editor) {
        if(applyMethod!=null) {
            try {
                applyMethod.invoke(editor);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else
            editor.commit();
    }
}
