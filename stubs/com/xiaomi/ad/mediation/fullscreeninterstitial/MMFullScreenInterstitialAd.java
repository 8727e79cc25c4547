// Stand-in for the ad SDK's full-screen interstitial: shown, it reports shown, then closed, as if the user
// closed it at once. An ad shows once; shown again, it fails to render.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg);
    }

    private FullScreenInterstitialAdInteractionListener listener;
    private boolean shown;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (shown) {
            listener.onAdRenderFail(this, -1, "ad already shown");
            return;
        }
        shown = true;
        listener.onAdShown(this);
        listener.onAdClosed(this);
    }
}
