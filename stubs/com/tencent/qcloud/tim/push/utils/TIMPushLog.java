// TIMPush stand-in: the push SDK's log.
package com.tencent.qcloud.tim.push.utils;

import android.util.Log;

public class TIMPushLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
