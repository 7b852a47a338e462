/*
 * Builds one shared offline-push descriptor carrying per-vendor categories, channel ids and
 * importance values for Android push channels. The field is initialised before the static block
 * runs, so the block fills in the vendor settings once at class load and every getter call returns
 * that configured instance.
 */
package com.talvirel.module_im;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

public final class OfflinePushConfig {
        /**
         * Shared instance: changes made by any caller are seen by all others.
         */
        @NonNull
        public static final V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();

        @NonNull
        public static final V2TIMOfflinePushInfo getOfflinePushInfo() {
            return offlinePushInfo;
        }
        static {
            offlinePushInfo.setAndroidHuaWeiCategory("CATEGORY_MESSAGE");  // 华为
            offlinePushInfo.setAndroidXiaoMiChannelID("CHANNEL_IM");       // 小米
            offlinePushInfo.setAndroidOPPOCategory("IM");                  // OPPO
            offlinePushInfo.setAndroidOPPONotifyLevel(16);
            offlinePushInfo.setAndroidOPPOChannelID("CHANNEL_IM");
            offlinePushInfo.setAndroidVIVOCategory("IM");                  // VIVO
            offlinePushInfo.setAndroidHonorImportance("NORMAL");           // 荣耀
        }
}
