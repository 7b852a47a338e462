// COS SDK stand-in: one upload, sent as multipart (file, key) to {app.baseUrl}/content/v1/file/upload with the session token of its credentials; the answer's data is the file URL.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class COSXMLUploadTask {
    static final int CLIENT_ERROR = 10000, CANCELLED = 10002;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService UPLOADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cos-upload");
        t.setDaemon(true);
        return t;
    });

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag, accessUrl;
    }

    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private volatile TransferState state = TransferState.WAITING;
    private volatile CosXmlResultListener resultListener;
    private volatile CosXmlProgressListener progressListener;
    private Call call;

    COSXMLUploadTask(CosXmlSimpleService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
    }

    void start() {
        state = TransferState.IN_PROGRESS;
        UPLOADS.execute(this::run);
    }

    private void run() {
        File file = new File(request.srcPath);
        try {
            COSXMLUploadTaskResult result = send(file);
            state = TransferState.COMPLETED;
            deliver(() -> {
                // Progress arrives only once, as the full size, just before success; the real task
                // reports progress while bytes are sent.
                if (progressListener != null) progressListener.onProgress(file.length(), file.length());
                if (resultListener != null) resultListener.onSuccess(request, result);
            });
        } catch (CosXmlClientException e) {
            fail(e, null);
        } catch (CosXmlServiceException e) {
            fail(null, e);
        }
    }

    private COSXMLUploadTaskResult send(File file) throws CosXmlClientException, CosXmlServiceException {
        String base = System.getProperty("app.baseUrl");
        if (base == null || !file.isFile()) throw new CosXmlClientException(CLIENT_ERROR, base == null ? "app.baseUrl is not set" : "no such file: " + file);
        QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", request.cosPath)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")))
                .build();
        Request.Builder http = new Request.Builder().url(base.replaceAll("/+$", "") + "/content/v1/file/upload").post(body);
        if (credentials instanceof SessionQCloudCredentials) http.header("Authorization", "Bearer " + ((SessionQCloudCredentials) credentials).getToken());
        synchronized (this) {
            if (state == TransferState.CANCELED) throw new CosXmlClientException(CANCELLED, "upload cancelled");
            call = HTTP.newCall(http.build());
        }
        try (Response response = call.execute()) {
            String text = response.body().string();
            JsonObject reply = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            JsonElement url = reply.get("data");
            if (!response.isSuccessful() || url == null || !url.isJsonPrimitive()) throw new CosXmlServiceException(response.code(), text);
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.httpCode = response.code();
            result.accessUrl = url.getAsString();
            // The eTag is the hex MD5 of the whole file, which is read into memory after the
            // upload; the real eTag comes from the server's response.
            result.eTag = new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))).toString(16);
            return result;
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new CosXmlClientException(state == TransferState.CANCELED ? CANCELLED : CLIENT_ERROR, e.toString());
        }
    }

    private void fail(CosXmlClientException client, CosXmlServiceException service) {
        if (state != TransferState.CANCELED) state = TransferState.FAILED;
        deliver(() -> {
            if (resultListener != null) resultListener.onFail(request, client, service);
        });
    }

    private static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public TransferState getTaskState() {
        return state;
    }

    public synchronized void cancel() {
        state = TransferState.CANCELED;
        if (call != null) call.cancel();
    }
}
