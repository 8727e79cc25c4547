// Stand-in for the Cocos2d-x Java-to-JavaScript bridge: there is no JS engine here, so each script is
// logged and kept in order in `scripts`, where a run can read what the game would have evaluated.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Nothing here clears it, so it grows for the whole process.
     */
    public static final List<String> scripts = new ArrayList<>();

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
        scripts.add(script);
    }
}
