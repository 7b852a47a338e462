// COS SDK stand-in: its Base64 decoder.
package com.tencent.qcloud.core.util;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
