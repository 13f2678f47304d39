/*
 * Fills the public hardware string once, when the class loads. From SDK 8 it reads Build.HARDWARE
 * by reflection. Below that level it runs cat on /proc/cpuinfo and scans for a line whose key
 * before the first colon is Hardware. Any failure, including the process launch, surfaces as a
 * class-initialization error.
 */
package compat.device;

import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Locale;

public class HardwareDetector {
    public static String hardware;

    private static Class buildClass;
    private static Field hardwareField;

    static {
        try {
            buildClass = Build.class;
            hardwareField=(VersionInfo.sdkVersion>=8)?buildClass.getField("HARDWARE"):null;
            if (hardwareField==null) {
                String value = "";
                Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
                InputStream inputStream = process.getInputStream();
                InputStreamReader streamReader = new InputStreamReader(inputStream, "us-ascii");
                BufferedReader reader = new BufferedReader(streamReader);
                // A later Hardware line overwrites an earlier one, and if none appears, hardware
                // becomes the empty string.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        hardware = value;
                        reader.close();
                        process.destroy();
                        break;
                    }
                    int idx = line.indexOf(':');
                    if (idx != -1) {
                        String field = line.substring(0, idx).trim();
                        if (field.equals("Hardware")) {
                            value = line.substring(idx + 1);
                            // Removes every whitespace run and lowercases with a fixed locale, so
                            // "Hardware\t: Foo Board" yields "fooboard".
                            value = value.replaceAll("\\s+", "");
                            value = value.toLowerCase(Locale.ENGLISH);
                        }
                    }
                }
            } else {
                hardware=(String)hardwareField.get(null);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
