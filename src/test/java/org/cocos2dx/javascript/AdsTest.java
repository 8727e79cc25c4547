/*
 * Drives AppActivity's static ad calls and reads the outcome from logs, toasts, the
 * Cocos2dxJavascriptJavaBridge scripts list and the banner view tree. Loads answer through
 * main-looper posts, so a test idles before it shows an ad again. Before consent nothing is
 * loaded, and agree() both consents and idles.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.mygame.happybricks.game.mi.R;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class AdsTest extends AppTestBase {
    /**
     * Counts lines under AppActivity.TAG that equal the resource text exactly; the log holds every
     * line of the current test, so these counts only grow through a test.
     */
    private static long logged(AppActivity activity, int message) {
        String text = activity.getString(message);
        return ShadowLog.getLogsForTag(AppActivity.TAG).stream().filter(log -> log.msg.equals(text)).count();
    }

    @Test
    public void interstitialShowsOnceLoadedAndLoadsAgainAfterClose() {
        AppActivity activity = launch(false);
        AppActivity.showAdmobInsert();
        assertEquals(0, logged(activity, R.string.ad_shown));

        agree();
        AppActivity.showAdmobInsert();
        assertEquals(1, logged(activity, R.string.ad_shown));
        assertEquals(1, logged(activity, R.string.ad_close));
        // MMFullScreenInterstitialAd reports shown and closed at once, and the reload after close
        // waits on the looper, so this second show must add neither a shown line nor a show error.
        AppActivity.showAdmobInsert();
        assertEquals(1, logged(activity, R.string.ad_shown));
        assertEquals(0, logged(activity, R.string.ad_show_error));

        idle();
        AppActivity.showAdmobInsert();
        assertEquals(2, logged(activity, R.string.ad_shown));
    }

    @Test
    public void rewardVideoCallsTheGameBackForEachTypeAndLoadsAgainAfterClose() {
        launch(false);
        AppActivity.showAdmobReward(0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());

        agree();
        for (int type = 0; type < 3; type++) {
            idle();
            // Each type is shown twice with no idle between, yet the expected list has one script
            // per type, so the second show adds nothing. The list order ties types 0, 1 and 2 to
            // the shop, revive and lucky spin callbacks.
            AppActivity.showAdmobReward(type);
            AppActivity.showAdmobReward(type);
        }
        List<String> expected = Arrays.asList(
                "(cc.find('Canvas/popNode/JinBiShop').getComponent('JinBiShopJs')).JSVideoReward()",
                "(cc.find('Canvas/popNode/GameRevive').getComponent('GameReviveJs')).successFulRevive()",
                "(cc.find('Canvas/popNode/GameLuckySpin').getComponent('GameLuckySpinJs')).IOSCalledJs_FreeSpin()");
        assertEquals(expected, Cocos2dxJavascriptJavaBridge.scripts);
    }

    @Test
    public void bannerShowsAtTheBottomOfTheGame() {
        AppActivity activity = launch(true);
        AppActivity.InitAdmobBanna();
        idle();
        assertSame(activity.findViewById(android.R.id.content), activity.bannerLayout.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) activity.bannerLayout.getLayoutParams()).gravity);
        assertEquals(1, activity.bannerLayout.getChildCount());
    }

    @Test
    public void bannerThatCannotRenderGivesTheLoadErrorToast() {
        AppActivity activity = launch(true);
        AppActivity.InitAdmobBanna();
        ((FrameLayout) activity.bannerLayout.getParent()).removeView(activity.bannerLayout);
        idle();
        assertEquals(0, activity.bannerLayout.getChildCount());
        assertEquals(activity.getString(R.string.ad_load_error, "banner container is not on screen"),
                ShadowToast.getTextOfLatestToast());
    }
}
