/*
 * Holds one file's metadata, filled by notifyLocalUpload and serialized into the "files" list of
 * the backend report.
 */
package com.renvator.module_common.storage;

public class FileUploadParams {
    public FileUploadParams() {
    }
    public String fileName = null;
    public String original = null;
    public String bucketName = null;
    public String dir = null;
    public String type = null;
    public String fileSize = null;
    public String hash = null;
    public String extInfo = null;
}
