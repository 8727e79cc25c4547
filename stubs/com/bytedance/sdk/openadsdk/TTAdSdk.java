// Stand-in for the second ad network's SDK (not reached here): its manager has no permissions of its own to ask.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static class TTAdManager {
        public void requestPermissionIfNecessary(Context context) {
        }
    }
}
