// COS SDK stand-in: asks its subclass for fresh credentials for each upload.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    @Override
    public QCloudLifecycleCredentials getCredentials() {
        return fetchNewCredentials();
    }
}
