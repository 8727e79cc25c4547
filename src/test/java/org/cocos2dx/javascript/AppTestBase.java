/*
 * Gives the test classes a Robolectric runner, a reset of MiCommplatform and the scripts list
 * before each test, and helpers that launch the activity, press dialog buttons and run the main
 * looper. Clicks end by idling, because SDK answers and dialog dismissals arrive as main-looper
 * posts.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launches AppActivity as Android does, with the game centre and the JS bridge as on a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void resetStandIns() {
        // MiCommplatform is a static singleton whose fields can carry over between tests, so each
        // test starts with logins succeeding, none counted and no consent given.
        MiCommplatform platform = MiCommplatform.getInstance();
        platform.loginCode = 0;
        platform.loginCount = 0;
        platform.userAgreed = false;
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }

    /**
     * Launches the activity, with the privacy consent saved before when consented; setup() runs what onCreate posted.
     * The start's permission request is taken off the started activities, so tests see only what they start.
     */
    static AppActivity launch(boolean consented) {
        if (consented) {
            // commit() finishes the write before the activity is built, so its onCreate already
            // finds the consent.
            RuntimeEnvironment.getApplication().getSharedPreferences("HappyBrickPrivacy_file", Context.MODE_PRIVATE)
                    .edit().putBoolean("HappyBrickPrivacy_key", true).commit();
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** Agrees in the privacy dialog that a fresh start shows. */
    static void agree() {
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
