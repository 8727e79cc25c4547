// Stand-in for the ad SDK's init callback.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onFailed(int errCode);

    void onSuccess();
}
