/*
 * Runs the Cocos2d-x game inside an Android activity and connects it to the Mi game-center login,
 * the ad mediation SDK and a few system intents. onCreate stores the single static instance. It
 * then either shows a privacy consent dialog or, if consent is already stored in
 * SharedPreferences, goes straight to agreePravicy, which logs in, initialises the ad SDK and
 * preloads the interstitial and reward ads. Load listeners place finished ads in MutableLiveData
 * holders, and the show methods read them from there. Reward and purchase results go back to
 * JavaScript through Cocos2dxJavascriptJavaBridge.evalString on the GL thread. Static entry points
 * reach the UI thread through instance, so they need onCreate to have set it.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mygame.happybricks.game.mi.R;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Implements OnLoginProcessListener so the activity itself can be passed as the listener to
 * miLogin; the results arrive in finishLoginProcess.
 */
public class AppActivity extends Cocos2dxActivity implements OnLoginProcessListener {
    /**
     * The file and key under which the consent choice is stored. The 同意 button writes true, and
     * onCreate reads the key, defaulting to false when it is absent.
     */
    private static final String PRIVACY_KEY = "HappyBrickPrivacy_key";
    private static final String PRIVACY_FILE = "HappyBrickPrivacy_file";
    /**
     * Slot and app IDs, passed to the MMAdRewardVideo, MMAdFullScreenInterstitial and MMAdBanner
     * constructors and to MiMoNewSdk.init.
     */
    private static String AD_VER_TAG_ID = "";  //Mi Reward video AD
    private static String VER_AD_TAG_ID = "";  //Mi Full screen Interstitial AD
    private static String AD_TAG_ID = "";   //Mi Banner ID
    private static String Mi_App_ID = "";

    /**
     * Created in InitAdmobInsert. requestAd dereferences it, so InitAdmobInsert must run before
     * any interstitial request.
     */
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    /**
     * Holds the first banner from a successful load. addBannerToGameView relies on it being set.
     */
    private MMBannerAd mBannerAd;
    private boolean mHasShowDownloadActive = false;
    /**
     * Latest loaded interstitial, written by mFullScreenInterstitialAdListener. showMiInsert reads
     * it, and onAdShown resets it to null so the same ad cannot be shown twice.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> mAdInsert = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdInsertError = new MutableLiveData<>();
    /**
     * Latest loaded reward ad. The reload requested in onAdClosed replaces it when that load
     * succeeds.
     */
    private MutableLiveData<MMRewardVideoAd> mAdReward = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdRewardError = new MutableLiveData<>();
    private MMAdBanner mAdBanner;
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Text of the first consent prompt. onCreate passes character offsets 61–67 and 68–74 into
     * this string for the two clickable spans, so those offsets must be changed whenever this text
     * changes.
     */
    private String showDesString = "欢迎您使用我们的游戏！\n" +
            "我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，" +
            "在您使用我们的产品前，请您认真阅读《用户协议》和《隐私政策》的全部内容。" +
            "同意并接受全部条款后开始使用我们的产品和服务。\n" +
            "若选择不同意并退出，将无法使用我们的产品和服务，并会退出游戏";

    /**
     * Text of the second prompt, shown after the first refusal. Its clickable spans use offsets
     * 58–64 and 65–71, which must match this text.
     */
    private String showDesString2 = "您需要同意本隐私保护政策，才能继续使用该游戏。\n" +
            "如果您不同意，很遗憾我们无法为您继续提供服务。\n" +
            "您可以通过阅读完整的《用户协议》和《隐私政策》来了解详细的信息。";


    /**
     * Assigned in onCreate before the consent dialog can appear, because the 同意 button writes
     * through it.
     */
    private SharedPreferences mSharedPreferences;
    public static final String TAG = "AppActivity";
    private boolean mIsExpress = false;
    private boolean mIsLoaded = false;
    private static final int RC_SIGN_IN = 9001;

    /**
     * Chooses which JavaScript callback rewardVideoCB evaluates: 0 for the shop, 1 for revive, 2
     * for the lucky spin. Any other value produces an empty script.
     */
    public int videoFromType = 0;

    /**
     * Set only in onCreate, and only when the activity is the task root. Every static entry point
     * dereferences it.
     */
    public static AppActivity instance;

    /**
     * Set by onAdReward and cleared in onAdClosed. The reward is therefore delivered at most once
     * per ad, and only if it was granted before the ad closed.
     */
    public boolean rewardVideoFinished = false;

    //region////////////////////////////////////////////////   广告  //////////////////////////////////////////////////////////////

    //全屏广告
    public void InitAdmobInsert() {
        Log.e("BrickCrusher", "InitAdmobInsert");
        // The loader is created and given onCreate before requestAd, because requestAd calls load
        // on this object.
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(AppActivity.instance, VER_AD_TAG_ID);
        mVerFullScreenInterstitialAd.onCreate();
        // All three flags are false, so the guard in requestAd lets the load go ahead.
        AppActivity.instance.requestAd(false, false, false);
    }

    //激励广告
    public void InitAdmobReward() {
        // Unlike the other two ad types, the reward loader is built with the Application context
        // rather than the activity.
        mAdRewardVideo = new MMAdRewardVideo(getApplication(), AD_VER_TAG_ID);
        mAdRewardVideo.onCreate();
        // Preloads a reward ad so that showMiReward can show one immediately when it is called.
        requestRewardAd(false);
        Log.e("BrickCrusher", "InitAdmobReward");
    }

    //banner AD
    public void InitMiBanner() {
        Log.e("BrickCrusher", "InitMiBanner");
        mAdBanner = new MMAdBanner(AppActivity.instance, AD_TAG_ID);

        mAdBanner.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;
        mmAdConfig.viewWidth = 360;
        mmAdConfig.viewHeight = 54;
        //横幅广告需要
        mmAdConfig.setBannerActivity(AppActivity.instance);
        // Loading is asynchronous. On success the first banner is shown; a load error is ignored,
        // so no banner appears and no retry is made.
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {

            }

            /**
             * 广告请求成功回调
             * @param list 表示广告对象列表
             */
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first banner of a non-empty list is used. A null or empty list leaves
                // mBannerAd unchanged.
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                    addBannerToGameView();
                }
            }
        });
        //广告展示
        bannerLayout = new LinearLayout(this);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        // A full-width strip with wrap-content height, pinned to the bottom of the screen by
        // Gravity.BOTTOM.
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.gravity = Gravity.BOTTOM;
        addContentView(bannerLayout, bannerLayoutParams);
        mmAdConfig.setBannerContainer(bannerLayout);
    }

    public LinearLayout bannerLayout;

    public void addBannerToGameView() {
        // Must only run after mBannerAd is set. In this code it is reached only from
        // onBannerAdLoaded, after the assignment.
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                Toast.makeText(AppActivity.instance, getString(R.string.ad_click), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdDismissed() {
                Toast.makeText(AppActivity.instance, getString(R.string.ad_dismiss), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdRenderFail(int errorCode, String errMsg) {
                // The ad_load_error string resource is formatted with the SDK's error message.
                String errInfo = AppActivity.this.getString(R.string.ad_load_error, errMsg);
                Toast.makeText(AppActivity.instance, errInfo, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    public void exitForever() {
    }

    /**
     * Builds a portrait 1080x1920 interstitial config. The Boolean parameters are unboxed in the
     * guard, so passing null throws a NullPointerException.
     */
    public void requestAd(Boolean isShowLoading, Boolean showImmediately, Boolean showTip) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(AppActivity.instance);

        // A load starts only when showTip and isShowLoading are both false. Every call in this
        // code passes false for both.
        if (!showTip && !isShowLoading) {
            // The result arrives asynchronously in mFullScreenInterstitialAdListener, which stores
            // it in mAdInsert.
            mVerFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
        }
    }

    /**
     * Loads a reward ad with the same portrait config plus reward fields; the parameter does not
     * affect the request. The result goes to mRewardVideoAdListener.
     */
    public void requestRewardAd(Boolean isShowLoading) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(AppActivity.instance);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    /**
     * 调用JS侧奖励回调函数
     */
    public void rewardVideoCB() {
        // Stays empty when videoFromType matches no case, in which case an empty script is
        // evaluated.
        String javascriptCall = "";

        switch (videoFromType) {
            case 0:
                javascriptCall = "(cc.find('Canvas/popNode/JinBiShop').getComponent('JinBiShopJs')).JSVideoReward()";
                break;
            case 1:
                javascriptCall = "(cc.find('Canvas/popNode/GameRevive').getComponent('GameReviveJs')).successFulRevive()";
                break;
            case 2:
                javascriptCall = "(cc.find('Canvas/popNode/GameLuckySpin').getComponent('GameLuckySpinJs')).IOSCalledJs_FreeSpin()";
                break;
            default:
                break;
        }

        Log.e("call back", "call back reward:" + javascriptCall);
        // Copied into a final local so the anonymous Runnable can capture it.
        final String script = javascriptCall;
        // evalString is queued onto the GL thread through Cocos2dxHelper.runOnGLThread rather than
        // run on the calling thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
    //endregion

    public MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            // MutableLiveData.setValue may only be called on the main thread, so this callback has
            // to arrive there.
            AppActivity.this.mAdInsertError.setValue(error);
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // 插屏广告
            if (ad == null) {
                AppActivity.this.mAdInsertError.setValue(new MMAdError(-100));
            } else {
                AppActivity.this.mAdInsert.setValue(ad);
            }
        }

    };

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            AppActivity.this.mAdRewardError.setValue(error);
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // Same pattern as the interstitial listener: a null ad becomes an MMAdError(-100) in
            // mAdRewardError instead of a value in mAdReward.
            if (ad != null) {
                AppActivity.this.mAdReward.setValue(ad);
            } else {
                AppActivity.this.mAdRewardError.setValue(new MMAdError(-100));
            }

        }
    };

    public void showMiReward() {
        // mAdReward is created at field initialisation, so the real readiness test is getValue()
        // != null.
        if (mAdReward != null && mAdReward.getValue() != null) {
            //激励广告 拉取成功
            mAdReward.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {

                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {

                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {

                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {

                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    // Example: onAdReward sets the flag, then closing the ad clears it and runs
                    // rewardVideoCB for the current videoFromType. If the ad is closed without a
                    // reward, no callback runs.
                    if (AppActivity.instance.rewardVideoFinished) {
                        AppActivity.instance.rewardVideoFinished = false;
                        AppActivity.instance.rewardVideoCB();
                    }

                    //关闭广告时，需要及时重新请求下一条广告
                    AppActivity.instance.requestRewardAd(false);
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    // Only sets the flag. The JavaScript reward is delivered in onAdClosed, after
                    // the ad has gone.
                    AppActivity.instance.rewardVideoFinished = true;
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                }
            });

            // Read through AppActivity.this, which is the same object as instance once onCreate
            // has set it.
            AppActivity.this.mAdReward.getValue().showAd(AppActivity.instance);
        } else {
            Log.e("BrickCrusher", "cannot show reward video beacause of not ready");
            AppActivity.instance.showToast("");
        }
    }

    public void showMiInsert() {

        // If no interstitial is loaded, the method returns without any message.
        if (mAdInsert != null && mAdInsert.getValue() != null) {
            mAdInsert.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    // Clearing the holder here means a second showMiInsert before the next load
                    // completes finds nothing and does nothing.
                    AppActivity.instance.mAdInsert.setValue(null);
                    MLog.i(TAG, getResources().getString(R.string.ad_shown));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    MLog.i(TAG, getResources().getString(R.string.ad_video_complete));
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    MLog.i(TAG, getResources().getString(R.string.ad_skip));
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    MLog.i(TAG, getResources().getString(R.string.ad_click));
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    MLog.i(TAG, getResources().getString(R.string.ad_close));
                    // The next interstitial is requested here, once the current one is closed. The
                    // loaded result replaces the null left by onAdShown.
                    AppActivity.instance.requestAd(false, false, false);
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
                    MLog.i(TAG, getResources().getString(R.string.ad_show_error));
                }
            });

            AppActivity.this.mAdInsert.getValue().showAd(AppActivity.instance);
        }
    }

    /**
     * The banner is created only through this entry point; agreePravicy does not create it. The
     * Runnable moves InitMiBanner onto the UI thread, because it adds views.
     */
    public static void InitAdmobBanna() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.InitMiBanner();
            }
        });
    }

    private static void doBilling(String id) {
    }

//endregion

    public static void InitBilling() {
    }

    //region////////////////////////////////////////////////   排行榜  //////////////////////////////////////////////////////////////

    public static void SubmitAndroidScore(final int monsterScore) {
        // Moves the call onto the UI thread. The parameter is final so the Runnable can capture
        // it.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.submmitScore(monsterScore);
            }
        });
    }

    public void submmitScore(int score) {
    }

    public static void SubmmitAndroidMaxStar(final int maxStar) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.submmitMaxStar(maxStar);
            }
        });
    }

    public void submmitMaxStar(int maxStar) {

    }

    public void onShowLeaderboardsRequested() {
    }

//endregion

    public static void systemShare() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app.
                Intent textIntent = new Intent();
                textIntent.setAction(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahjong Connect");
                textIntent.putExtra(Intent.EXTRA_TEXT, " Come to 'Mahjong Connect' to match and train your brain");
                Intent intent = Intent.createChooser(textIntent, "Mahjong Connect");
                // getContext() is called from a static context, so it is the static accessor
                // inherited from Cocos2dxActivity.
                getContext().startActivity(intent);
            }
        });
    }

    public static void openUrl(final String url) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // First targets the stock browser activity by its explicit class name.
                browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                try {
                    getContext().startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    browserIntent.setComponent(null);
                    if (browserIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(browserIntent);
                    }
                }
            }
        });
    }

    public static void contactUs() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.callEmail();
            }
        });
    }

    public void callEmail() {

        // ACTION_SENDTO with a bare mailto: URI limits the targets to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Bricks Balls Breaker - Feedback");
        // The body starts with four blank lines, followed by diagnostics, for example "App name:
        // X\nVersion: 12\nLanguage: en\nModel: brand model\nSystem: 10 API-29". A helper that
        // returns null adds the text "null" to its line.
        intent.putExtra(Intent.EXTRA_TEXT,
                "\n\n\n\n" + getAppName(instance) + "\n" + getPackage() + "\n" + getSystemLanguage() + "\n" + getInfo());

        // Checking resolveActivity first avoids an ActivityNotFoundException on devices with no
        // email app.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    /**
     * Resolves the label through labelRes. When the manifest label is a literal string rather than
     * a resource, labelRes is 0, so getString throws. The exception is caught and the method
     * returns null.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return "App name: " + context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getPackage() {
        try {
            String pkName = getPackageName();
            // The version code comes from PackageManager, for example "Version: 12". Any exception
            // is swallowed and the method returns null.
            int versionCode = getPackageManager().getPackageInfo(
                    pkName, 0).versionCode;
            return "Version: " + versionCode;
        } catch (Exception e) {
        }
        return null;
    }

    public static String getSystemLanguage() {
        // Only the language code of the default locale is reported, for example "Language: zh";
        // the country is left out.
        String language = Locale.getDefault().getLanguage();
        return "Language: " + language;
    }

    private String getInfo() {
        String model = Build.MODEL;
        String brand = Build.BRAND; // 手机品牌
        String releaseVersion = Build.VERSION.RELEASE; // Android版本
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Model: " + brand + " " + model + "\nSystem: " + releaseVersion + " API-" + sdkVersion;
    }


    public static void exitGame() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the game-center exit confirmation. Only code 10001 ends the process, and
                // any other code leaves the game running.
                MiCommplatform.getInstance().miAppExit(instance, new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        // 10001: 用户确认退出
                        if (code == 10001) {
                            System.exit(0);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
            }
        });
    }

    public static void showAdmobInsert() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.showMiInsert();
            }
        });
    }

    public static void showAdmobReward(int typeCode) {
        // The type is set on the calling thread before the UI hop, so rewardVideoCB later reads
        // it. A second call before the ad closes replaces it.
        instance.videoFromType = typeCode;
        Log.e("BrickCrusher", "showAdmobReward showRewardVideoType->" + typeCode);
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //激励广告 播放广告视频
                AppActivity.instance.showMiReward();
            }
        });
    }

    public void BillingCallBack(String orderId) {
        // The order id is placed inside single quotes in the script passed to evalString.
        String script = "(cc.find('Canvas/popNode/JinBiShop').getComponent('JinBiShopJs')).JsSuccessPurchased('" + orderId + "')";
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Goes through the UI thread and then the GL thread, because evalString has to run
                // on the GL thread.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }
        });
    }

//endregion

    //region////////////////////////////////////////////////   Setting  //////////////////////////////////////////////////////////////

    /**
     * 隐私政策的弹出框
     */
    public void showPopAlert(final String showDesString, final int type, final int start1, final int end1, final int start2, final int end2) {
        // type 0 marks the first prompt. Refusing it reopens this dialog with showDesString2 and
        // type 1, and refusing that kills the process. start1/end1 and start2/end2 are character
        // offsets that must lie within the text, or setSpan throws.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the Holo light dialog theme with a custom title view.
                AlertDialog.Builder builder = new AlertDialog.Builder(instance, android.R.style.Theme_Holo_Light_Dialog);
                TextView textView1 = new TextView(instance);
                textView1.setText("");
                textView1.setPadding(10, 10, 10, 10);
                textView1.setGravity(Gravity.CENTER);

                textView1.setTextSize(20);
                builder.setCustomTitle(textView1);
                TextView textView = new TextView(instance);
                textView.setTextSize(20);
                textView.setPadding(10, 10, 10, 10);
                textView1.setGravity(Gravity.CENTER);
                SpannableString str = new SpannableString(showDesString);
                // Each range gets three spans: an underline, blue text and a ClickableSpan that
                // calls openUrl.
                str.setSpan(new UnderlineSpan(), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(Color.BLUE), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppActivity.instance.openUrl("");
                    }
                }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                str.setSpan(new UnderlineSpan(), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(Color.BLUE), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppActivity.instance.openUrl("");
                    }
                }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(str);
                builder.setView(textView);
                // Because the dialog cannot be cancelled, back presses and outside taps cannot
                // dismiss it; only the two buttons close it.
                builder.setCancelable(false).setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply writes the preference asynchronously. The stored true makes the
                        // next onCreate skip the dialog and call agreePravicy directly.
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putBoolean(PRIVACY_KEY, true);
                        editor.apply();
                        dialog.dismiss();
                        AppActivity.instance.agreePravicy();
                    }
                }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 0) {
                            dialog.dismiss();
                            // The second prompt uses offsets 58–64 and 65–71, which match
                            // showDesString2.
                            AppActivity.instance.showPopAlert(showDesString2, 1, 58, 64, 65, 71);
                        } else {
                            dialog.dismiss();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });

                final AlertDialog dialog = builder.create();

                // The window background is transparent, and the width is set to the display width
                // so the dialog spans the screen.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                //下面代码用来计算设置宽度用的
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = display.getWidth(); //设置宽度
                dialog.getWindow().setAttributes(lp);
                dialog.show();
            }
        });
    }



    /**
     * 用户选择「同意」按钮后的处理
     */
    public void agreePravicy() {
        // Order matters: onUserAgreed precedes miLogin, and the login result arrives at this
        // activity's finishLoginProcess. The ad SDK is then initialised and the interstitial and
        // reward ads are preloaded. This runs both from onCreate and from the 同意 button.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().onUserAgreed(instance);
                MiCommplatform.getInstance().miLogin(instance, instance);
                initMiMoNewSdk();
                InitAdmobInsert();
                InitAdmobReward();
            }
        });

    }

    private void handleException(Exception e, String details) {

    }
//endregion

    //region////////////////////////////////////////////////   complete?  //////////////////////////////////////////////////////////////

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(),
                message,
                Toast.LENGTH_SHORT).show();
    }

    public void showAlert() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.instance.getApplicationContext(), "The rewardVideo wasn't loaded yet.", Toast.LENGTH_SHORT).show();
            }
        });
    }


//endregion

    //region////////////////////////////////////////////////   life  //////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. A second copy of the activity that is not the task root
        // returns before setting instance or showing the consent dialog.
        super.onCreate(savedInstanceState);
        if (!this.isTaskRoot()) {
            return;
        }

        // DO OTHER INITIALIZATION BELOW
        SDKWrapper.getInstance().init(this);
        AppActivity.instance = this;

        mSharedPreferences = AppActivity.this.getSharedPreferences(PRIVACY_FILE, MODE_PRIVATE);
        // Defaults to false, so a fresh install always sees the consent prompt.
        boolean agreePri = mSharedPreferences.getBoolean(PRIVACY_KEY, false);
        if (!agreePri) {
            showPopAlert(showDesString, 0, 61, 67, 68, 74);
        } else {
            agreePravicy();
        }
    }

    private void signInSilently() {

    }

    private void startSignInIntent() {

    }

    private void onDisconnected() {

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate, so a non-root copy that never initialised SDKWrapper does not tear it
        // down.
        if (!this.isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

//endregion

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected  void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onStart() {
        // SDKWrapper is notified before super here and in the following overrides, while onResume,
        // onPause and onStop call super first.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back key press, with repeat count 0, opens the exit confirmation and consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppActivity.instance.exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back ACTION_DOWN is handled here by calling exitGame. The method returns false without
        // calling super, so the event is not dispatched further.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                AppActivity.instance.exitGame();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    public void initMiMoNewSdk() {
        // Permission requests are asynchronous and are not awaited before the SDK is initialised.
        requestPermission();
        MiMoNewSdk.init(AppActivity.instance, Mi_App_ID, getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onFailed(int errCode) {
                        MLog.d(TAG, "mediation config init failed");
                    }

                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                    }
                });
    }

    public void MiLogin() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miLogin(AppActivity.instance, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        // Codes -18006, -102 and -12 take no action. On 0 the uid and session id
                        // are read from accountInfo.
                        switch (code) {
                            case -18006:
                            case -102:
                            case -12:
                                break;
                            case 0: {
                                // 登录成功
                                String uid = accountInfo.getUid();
                                String sessionId = accountInfo.getSessionId();
                                break;
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
        // 0: 登录成功, -18006: 登录操作正在进行中
        if (code != 0 && -18006 != code) {
            instance.reLoginMi();
        }
    }

    /**
     * 重新登陆
     */
    public void reLoginMi() {
        // The dialog cannot be cancelled. Retry passes this activity as the listener again, so a
        // repeated failure brings the dialog back until login succeeds or the user exits.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                builder.setCancelable(false);
                builder.setTitle("");
                builder.setMessage("您没有登陆成功，是否重新登陆？").setPositiveButton("重新登陆", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MiCommplatform.getInstance().miLogin(instance, instance);
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 退出 ends the JVM with System.exit(0).
                        System.exit(0);
                    }
                }).show();
            }
        });


    }


    private void requestPermission() {
        try {
            // The ad SDK's own permission request runs first. Any exception in this method is
            // printed and swallowed, so initialisation continues.
            TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
            //这里通过ActivityCompat方法请求权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            }
            // Location and phone-state permissions are requested in separate calls, both with
            // request code 1, only when they are not already granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
