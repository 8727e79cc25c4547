/*
 * Covers what the activity does once launch(true) has stored consent: login retry, exit
 * confirmation, the share, link and mail intents, the purchase callback and toasts. Started
 * intents are read from Robolectric's record, and install() registers an extra app so an implicit
 * intent can resolve.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends AppTestBase {
    /** Installs an app whose one activity handles the action for the scheme, and returns that activity. */
    private static ComponentName install(AppActivity activity, String packageName, String action, String scheme) {
        ComponentName app = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // startActivity and Intent.resolveActivity match only filters that carry CATEGORY_DEFAULT,
        // so without it the installed app would never be chosen.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With a scheme set, only intents whose data has that scheme match, such as https for
        // links and mailto for mail.
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(app, filter);
        return app;
    }

    @Test
    public void failedLoginOffersToLogInAgain() {
        MiCommplatform platform = MiCommplatform.getInstance();
        platform.loginCode = -102;
        AppActivity activity = launch(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您没有登陆成功，是否重新登陆？", shadowOf(dialog).getMessage().toString());
        assertEquals("重新登陆", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        platform.loginCode = 0;
        // The click idles, so the retry login and its posted success both run; a loginCount of 2
        // is the launch login plus this one.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, platform.loginCount);
        // ShadowDialog lists every dialog shown in the test, so a count still at one means this
        // direct -18006 answer, with no account, opened no new dialog.
        activity.finishLoginProcess(-18006, null);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        platform.loginCode = -102;
        activity.MiLogin();
        idle();
        assertEquals(3, platform.loginCount);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backKeyAndExitGameAskBeforeLeaving() {
        AppActivity activity = launch(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // AlertDialog buttons close their dialog by themselves, so only isFinishing staying false
        // shows that the game kept running.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        AppActivity.exitGame();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void shareAndLinksStartTheirIntentsWithoutTheStockBrowser() {
        AppActivity activity = launch(true);
        AppActivity.systemShare();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(" Come to 'Mahjong Connect' to match and train your brain", share.getStringExtra(Intent.EXTRA_TEXT));

        // The share runs before checking is switched on. With checking on, a start that resolves
        // to no activity throws ActivityNotFoundException instead of being recorded, so the null
        // below means openUrl found no browser and no exception left it.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.openUrl("https://example.org/terms");
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName otherBrowser = install(activity, "org.example.browser", Intent.ACTION_VIEW, "https");
        AppActivity.openUrl("https://example.org/terms");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/terms"), browser.getData());
        assertEquals(otherBrowser, browser.resolveActivity(activity.getPackageManager()));
    }

    @Test
    public void contactUsWritesAMailOnlyWhenAMailAppIsThere() {
        AppActivity activity = launch(true);
        AppActivity.contactUs();
        // checkActivities is off in this test, so even a start that resolves nowhere would be
        // recorded; the null shows that contactUs looks for a mail app before it starts anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        install(activity, "org.example.mail", Intent.ACTION_SENDTO, "mailto");
        AppActivity.contactUs();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a mismatch prints the whole mail body;
        // whatever follows Model: is not checked.
        assertTrue(text, text.contains("App name: 欢乐打砖块\nVersion: 1\nLanguage: en\nModel: "));
    }

    @Test
    public void purchaseAndToastsReachTheGame() {
        AppActivity activity = launch(true);
        activity.BillingCallBack("order-1");
        // Index 0 holds the purchase because the list is cleared before each test and launching
        // adds no script.
        assertEquals("(cc.find('Canvas/popNode/JinBiShop').getComponent('JinBiShopJs')).JsSuccessPurchased('order-1')",
                Cocos2dxJavascriptJavaBridge.scripts.get(0));

        activity.showToast("已购买");
        assertEquals("已购买", ShadowToast.getTextOfLatestToast());
        activity.showAlert();
        assertEquals("The rewardVideo wasn't loaded yet.", ShadowToast.getTextOfLatestToast());
    }
}
