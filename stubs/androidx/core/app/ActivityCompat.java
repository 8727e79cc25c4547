// Replacement for androidx.core's ActivityCompat (no registry here serves androidx.core): the permission request
// is handed on to the platform's Activity.requestPermissions.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike androidx, this has no separate path below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
