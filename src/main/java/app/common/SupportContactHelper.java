/*
 * Adds a named phone number to the device contacts through the legacy Contacts provider, and
 * checks or requests the contact permissions this needs. shouldRetry returns true only when both
 * read and write contact permissions are held; connect checks no permission itself. A single
 * shared instance is created lazily by getInstance.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.Contacts.People;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SupportContactHelper {
    private static SupportContactHelper instance;

    public static SupportContactHelper getInstance() {
        if (instance == null) {
            instance = new SupportContactHelper();
        }
        return instance;
    }

    private boolean hasAllPermissions(Context context, String... permissions) {
        // A null context or a null permission list counts as fully granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Makes two inserts: first a person row carrying the name, a custom label and the number. Then
     * a mobile phone row goes under that person's phones directory, addressed by the Uri the first
     * insert returned.
     */
    public void connect(Context context, String mobileName, String mobileNumber) {
        final ContentValues values = new ContentValues();
        values.put(Contacts.People.NUMBER, mobileNumber);
        values.put(Contacts.People.TYPE, Contacts.People.TYPE_CUSTOM);
        values.put(People.LABEL, mobileName);
        values.put(People.NAME, mobileName);

        final Uri contactUri = context.getContentResolver().insert(People.CONTENT_URI, values);

        final Uri phoneUri = Uri.withAppendedPath(contactUri, Contacts.People.Phones.CONTENT_DIRECTORY);

        // The same ContentValues object is reused, so it is cleared to keep the person fields out
        // of the phone row.
        values.clear();

        values.put(Contacts.Phones.TYPE, Contacts.People.TYPE_MOBILE);
        values.put(Contacts.Phones.NUMBER, mobileNumber);

        context.getContentResolver().insert(phoneUri, values);
    }

    public boolean shouldRetry(Context context) {
        String[] permissions = { Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS };
        if (!hasAllPermissions(context, permissions)) {
            // Requests both permissions together with request code 1. The answer arrives later
            // through the Activity's permission result callback, so false here means try again
            // after that callback.
            ActivityCompat.requestPermissions((Activity) context, permissions, 1 );
            return false;
        }
        return true;
    }

}
