// Stand-in for the game centre SDK (its sign-in service is not rebuilt here). A login answers on the main looper
// with loginCode: 0 (success, with a local account) unless a test sets another. The exit confirmation is a
// plain dialog whose buttons answer 10001 (exit) or 10002 (stay).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public int loginCode = 0;
    public int loginCount;
    public boolean userAgreed;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        loginCount++;
        final int code = loginCode;
        final MiAccountInfo account = code == 0 ? new MiAccountInfo("local", UUID.randomUUID().toString()) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, account);
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10001);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10002);
                    }
                })
                .show();
    }
}
