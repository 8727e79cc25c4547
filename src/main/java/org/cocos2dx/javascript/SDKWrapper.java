/*
 * Keeps one shared SDKWrapper that the game's activity feeds with its context, GL view and
 * lifecycle events. Every body is empty, so these calls may come in any order, repeat or pass
 * null, and nothing happens.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * The game's SDK wrapper: AppActivity hands it its context, its GL view and its lifecycle calls.
 * No SDK plug-in is registered with it in this game, so it has nothing to pass them on to.
 */
public class SDKWrapper {
    private static SDKWrapper mInstance;

    /**
     * Synchronized, so threads that call it at once cannot both find mInstance null and make two
     * instances; the first call creates it, and every later call returns that same one.
     */
    public static synchronized SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
