/*
 * Picks the contacts content URI once, at class load. On SDK 5 or newer it reads the static
 * CONTENT_URI field of the newer contacts class by reflection; below that it uses the People URI.
 */
package app.compat.contacts;

import compat.device.VersionInfo;

import android.net.Uri;
import android.provider.Contacts;

import java.lang.reflect.Field;

public class ContactsUriHolder {

    private static final Class contactsClass;
    private static final Field contentUriField;
    public static final Uri contentUri;

    static {
        try {
            contactsClass = VersionInfo.sdkVersion >= 5 ?
                Class.forName("android.provider.ContactsContract$Contacts") :
                null;
            contentUriField = contactsClass != null ? contactsClass.getField("CONTENT_URI") : null;
            contentUri = contentUriField != null ?
                (Uri) contentUriField.get(null) :
                Contacts.People.CONTENT_URI;
        } catch (Exception e) {
            // Failed lookups abort class initialization, so the first use of the class throws.
            throw new RuntimeException(e);
        }
    }
}
