// COS SDK stand-in: an upload request (bucket, object key, local file).
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket, cosPath, srcPath;

    public CosXmlRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }
}
