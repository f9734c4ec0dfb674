package com.callavan.utils;

import android.util.Log;

/**
 * Debug log wrapper over android.util.Log.
 */
public class AppLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
