// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it shows the view that
// onCreateView() makes in a FrameLayout content view, so that addContentView() layers views on top of it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout frameLayout = new FrameLayout(this);
        // Only this view is added; the engine also attaches a renderer and a text field.
        frameLayout.addView(onCreateView());
        setContentView(frameLayout);
    }
}
