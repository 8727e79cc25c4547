/*
 * Walks the consent dialogs of a fresh start: the privacy dialog and its two links, what agreeing
 * stores and starts, the second dialog after a refusal, and the process kill after a second
 * refusal. Login, game centre consent and ad loading are checked only after an answer, since none
 * may start before it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class PrivacyTest extends AppTestBase {
    /** Checks that the dialog shows the text with its two links, and returns the text view. */
    private static TextView assertPrivacyDialog(AlertDialog dialog, String opening) {
        assertTrue(dialog.isShowing());
        // Not cancelable, so neither the back key nor a touch outside can close it without an
        // answer.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("同意", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("不同意", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        TextView textView = (TextView) shadowOf(dialog).getView();
        Spanned text = (Spanned) textView.getText();
        assertTrue(text.toString().startsWith(opening));
        // There must be exactly two clickable spans, with the user agreement first and the privacy
        // policy second in the order getSpans returns them.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        return textView;
    }

    /** agreePravicy ran: the game centre was told the user agreed, login was asked, the ads loaded. */
    private static void assertAgreePravicyRan() {
        assertTrue(MiCommplatform.getInstance().userAgreed);
        assertEquals(1, MiCommplatform.getInstance().loginCount);
        // One script from type 0 proves a reward video was already loaded, since before consent
        // the same call only shows a toast.
        AppActivity.showAdmobReward(0);
        assertEquals(1, Cocos2dxJavascriptJavaBridge.scripts.size());
    }

    @Test
    public void firstStartShowsThePrivacyDialogAndAgreeingStartsTheSdks() {
        AppActivity activity = launch(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertPrivacyDialog(dialog, "欢迎您使用我们的游戏！");
        assertFalse(MiCommplatform.getInstance().userAgreed);
        assertEquals(0, MiCommplatform.getInstance().loginCount);

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // The file and key are the ones launch(true) writes, so agreeing stores what a later start
        // reads to skip the dialog.
        assertTrue(activity.getSharedPreferences("HappyBrickPrivacy_file", Context.MODE_PRIVATE)
                .getBoolean("HappyBrickPrivacy_key", false));
        assertAgreePravicyRan();
    }

    @Test
    public void savedConsentSkipsTheDialog() {
        launch(true);
        // No alert at all: stored consent skips the privacy dialog, and the login succeeds, so no
        // retry dialog appears either.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertAgreePravicyRan();
    }

    @Test
    public void disagreeShowsTheSecondDialogAndDisagreeingAgainEndsTheProcess() {
        launch(false);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        click(first, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(first.isShowing());

        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertPrivacyDialog(second, "您需要同意本隐私保护政策");
        // ShadowProcess records killProcess instead of ending the JVM, so the kill can be checked
        // both before and after the second refusal.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(second, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(MiCommplatform.getInstance().userAgreed);
    }

    @Test
    public void aLinkOpensTheBrowser() {
        AppActivity activity = launch(false);
        TextView textView = assertPrivacyDialog(ShadowAlertDialog.getLatestAlertDialog(), "欢迎");
        Spanned text = (Spanned) textView.getText();
        // Index 1 is the privacy policy link, and onClick is called on it directly. No browser is
        // installed, but with checkActivities off the start is still recorded.
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(textView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
    }
}
