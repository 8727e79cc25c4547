/*
 * Builds AppActivity as the system would and prints its title and class to standard output, plus
 * the text and both button labels of any dialog that is showing. It asserts nothing, so it passes
 * whatever it finds.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: launches AppActivity under Robolectric as Android does and prints what a user sees first. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("Started " + activity.getTitle() + " (" + activity.getClass().getName() + ")");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog gives null when no dialog was shown; a fresh run has no stored
        // consent, so the privacy dialog is what should appear here.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:\n" + ((TextView) shadowOf(dialog).getView()).getText());
            System.out.println("[" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
    }
}
