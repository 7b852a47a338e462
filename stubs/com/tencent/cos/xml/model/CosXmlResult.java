// COS SDK stand-in: the answer to a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
}
