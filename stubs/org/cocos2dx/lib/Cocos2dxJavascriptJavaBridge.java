// Stand-in for the Cocos2d-x script bridge: no script engine here, so the script goes to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("cocos2d-x", script);
    }
}
