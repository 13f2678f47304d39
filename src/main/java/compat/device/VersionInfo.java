/*
 * Parses the Build.VERSION.SDK string once into the integer level that the helpers compare.
 */
package compat.device;

import android.os.Build;

public class VersionInfo {
    public static final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
}
