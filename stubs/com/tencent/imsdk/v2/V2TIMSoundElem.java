// IM SDK stand-in: voice content of a message; downloads the uploaded sound file.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

public class V2TIMSoundElem extends V2TIMElem {
    String path, uuid, url;
    int dataSize, duration;

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        V2TIMManager.IO.execute(() -> {
            if (url == null) {
                V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no sound url"));
                return;
            }
            try (Response response = V2TIMManager.HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                long total = response.body().contentLength(), done = 0;
                File file = new File(path);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; done += n) out.write(buf, 0, n);
                }
                // Progress is reported only once, after the file is written and right before
                // success, with an unknown length replaced by the bytes read; the IM SDK reports
                // progress repeatedly while the download runs.
                V2TIMElem.V2ProgressInfo progress = new V2TIMElem.V2ProgressInfo(done, total < 0 ? done : total);
                V2TIMManager.post(() -> {
                    callback.onProgress(progress);
                    callback.onSuccess();
                });
            } catch (IOException e) {
                V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NETWORK, "download failed: " + e.getMessage()));
            }
        });
    }
}
