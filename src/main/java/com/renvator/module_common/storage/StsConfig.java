package com.renvator.module_common.storage;

import android.text.TextUtils;

/**
 * The temporary upload credentials and place that FileStorageManager builds from the STS answer.
 * A config that names an OSS endpoint is an OSS config; any other goes to COS.
 */
public class StsConfig {
    public String secretId, secretKey, sessionToken, securityToken;
    public String bucket, region, prefix, logPrefix, endpoint;
    public long startTime, expiredTime;

    public boolean isOssConfig() {
        return !TextUtils.isEmpty(endpoint);
    }

    public boolean isCosConfig() {
        return !isOssConfig();
    }
}
