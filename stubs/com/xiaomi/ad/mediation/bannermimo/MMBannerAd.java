// Stand-in for the ad SDK's banner: shown, it puts a plain placeholder (a solid bar with a word) into the
// container of its MMAdConfig; a container that is not on screen fails to render.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errMsg);

        void onAdShow();
    }

    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        if (container == null || !container.isAttachedToWindow()) {
            listener.onAdRenderFail(-1, "banner container is not on screen");
            return;
        }
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        float density = container.getResources().getDisplayMetrics().density;
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (config.viewHeight * density)));
        listener.onAdShow();
    }
}
