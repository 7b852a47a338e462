// COS SDK stand-in: supplies the temporary credentials of an upload.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials();
}
