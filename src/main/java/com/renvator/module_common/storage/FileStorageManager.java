/*
 * Uploads local files to cloud object storage through either the Tencent COS SDK or the Alibaba
 * OSS SDK, using temporary STS credentials fetched through FileStorageManagerScope. register binds
 * a page key and lifecycle observer and starts fetchUploadConfig; onUploadConfigLoaded turns the
 * response into an StsConfig, sets useCos, builds the matching client, and that init replays any
 * files queued in pendingUploads and pendingLogUploads. uploadFile validates a file, queues it
 * while no client exists, or hands a random object key to doUpload. On COS success
 * notifyLocalUpload reports file metadata to the backend before delivering the final URL, while
 * OSS success reports a presigned URL directly. Callbacks are reached through weak references but
 * kept in callbacksByPath, grouped per page in pathsByActivity, so onActivityDestroyed can drop
 * them.
 */
package com.renvator.module_common.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.renvator.module_common.data.response.BaseResponse;
import com.renvator.module_common.data.response.FileSceneInfoResponse;
import com.renvator.module_common.data.response.StsExtInfoResponse;
import com.renvator.module_common.data.response.UploadConfigResponse;
import com.renvator.module_common.data.response.UploadCredentialsResponse;
import com.renvator.module_common.data.viewmodel.FileUploadViewModel;
import com.renvator.module_common.manager.UserManager;
import com.renvator.module_common.util.AppContextHolder;
import com.renvator.module_common.util.DeviceInfo;
import com.renvator.module_common.util.FileTypeUtils;
import com.renvator.module_common.util.ImageHelper;
import com.renvator.module_common.util.NetworkUtils;
import com.renvator.module_common.util.glide.GsonParamUtil;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import app.http.RequestBuilderBase;
import app.util.Logger;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

import listener.UploadListener;

import scene.UploadScene;

/**
 * Implements LifeFileStorageCallback so each LifeFileStorageObserver created in register can call
 * onActivityDestroyed with the page key it was registered under.
 */
@Deprecated(since = "主要用于云服务SDK文件上传")
public class FileStorageManager implements LifeFileStorageCallback {

    public static final String TAG = "FileStorageManager";
    public static final String UPLOAD_TAG = "upload_tag";

    // Error codes
    public static final int ERROR_NO_NETWORK = -3;
    /**
     * Most codes reach the page callback through onPageUpdated; ERROR_CREDENTIAL_MISSING only
     * appears inside the ClientException message thrown by the OSS credential provider.
     */
    public static final int ERROR_INVALID_FILE = -5;
    public static final int ERROR_STS_FAILED = -6;
    public static final int ERROR_NO_STS_CONFIG = -105;
    public static final int ERROR_UPLOAD_FAILED = 106;
    public static final int ERROR_CREDENTIAL_MISSING = 107;

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly constructed instance.
     */
    public static volatile FileStorageManager instance;

    /**
     * register resets this to the code of UploadScene.COMMON each time a new page key is
     * registered.
     */
    public int uploadScene = 1;

    /**
     * Null until the first successful config load; uploads check it for a bucket before building
     * object keys, and both credential providers read it at token time.
     */
    public StsConfig stsConfig;
    public OSSClient ossClient;
    /**
     * Holds only the most recently started OSS task, because doUpload overwrites it, so
     * cancelTasks and reset cancel just that one.
     */
    public OSSAsyncTask<PutObjectResult> ossTask;
    public CosXmlSimpleService cosService;
    public COSXMLUploadTask cosUploadTask;
    public UploadListener uploadListener;
    /**
     * Makes config loading single-flight: set in fetchUploadConfig and cleared by
     * onUploadConfigLoaded or onStsError, and while it is true further fetch requests return at
     * once.
     */
    public boolean fetchingSts;
    /**
     * False until a config load says otherwise, so before any load uploads wait on ossClient;
     * uploadFile, uploadLogFile and doUpload all branch on it.
     */
    public boolean useCos;
    public WeakReference<SceneStorageCallback> callbackRef;
    /**
     * register compares new keys against this to skip re-registration, and uploadFile files each
     * path under it in pathsByActivity.
     */
    public String currentActivityPath;// Activity路径 用于页面唯一标识

    /**
     * Files that arrived before a client existed; the init method for the chosen SDK runs them
     * through uploadFile again and then empties the list.
     */
    public final List<File> pendingUploads = new ArrayList<>();
    public final List<File> pendingLogUploads = new ArrayList<>();

    /**
     * Strong references keyed by file path, so a callback stays reachable while uploads hold it
     * only weakly; a second upload of the same path replaces the earlier entry, and onStsError
     * broadcasts to every entry.
     */
    public final ConcurrentHashMap<String, SceneStorageCallback> callbacksByPath =
            new ConcurrentHashMap<>();
    /**
     * Page key to the file paths uploaded while that page was current; used only to find the
     * callbacksByPath entries to drop when the page is destroyed.
     */
    public final HashMap<String, List<String>> pathsByActivity = new HashMap<>();
    /**
     * Page key to the lifecycle observer added in register, removed from both the map and the
     * owner's lifecycle in onActivityDestroyed.
     */
    public final HashMap<String, LifeFileStorageObserver> observers = new HashMap<>();
    public final Map<String, FileUploadViewModel> viewModels = new HashMap<>();
    public final Map<String, Boolean> pendingFlags = new HashMap<>();

    private FileStorageManager() {}

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static FileStorageManager getInstance() {
        if (instance == null) {
            synchronized (FileStorageManager.class) {
                if (instance == null) {
                    instance = new FileStorageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Computes the percent in long before the int cast, so large byte counts do not overflow; for
     * example 512 of 2048 bytes gives 51200 / 2048 = 25.
     */
    public final void notifyUploadProgress(WeakReference<SceneStorageCallback> ref,
                                           File file,
                                           long current,
                                           long total) {
        int percent = (int) (current * 100 / total);
        notifyProgress(ref, file.getPath(), percent);
    }

    /**
     * Same computation as the COS variant; the OSS request argument is not used.
     */
    public final void notifyOssUploadProgress(WeakReference<SceneStorageCallback> ref,
                                              File file,
                                              PutObjectRequest request,
                                              long current,
                                              long total) {
        int percent = (int) (current * 100 / total);
        notifyProgress(ref, file.getPath(), percent);
    }

    /**
     * Delivers an error through onPageUpdated; unlike notifyProgress it does not null-check ref,
     * so callers pass a non-null WeakReference.
     */
    public final void notifyError(WeakReference<SceneStorageCallback> ref,
                                  String path,
                                  int code,
                                  String message) {
        SceneStorageCallback callback = ref.get();
        if (callback != null) {
            callback.onPageUpdated(path, code, message);
        }
    }

    /**
     * Forwards the percent through onItemRemoved, and does nothing once the callback has been
     * garbage collected.
     */
    public final void notifyProgress(WeakReference<SceneStorageCallback> ref,
                                     String path,
                                     int percent) {
        if (ref != null && ref.get() != null) {
            ref.get().onItemRemoved(path, percent);
        }
    }

    /**
     * Delivers the final URL for a file path; info carries backend metadata on the COS path and is
     * null on the OSS path.
     */
    public final void notifySceneInfo(WeakReference<SceneStorageCallback> ref,
                                      String path,
                                      String url,
                                      FileSceneInfoResponse info) {
        if (ref != null && ref.get() != null) {
            ref.get().onSceneInfo(path, url, info);
        }
    }

    /**
     * Drops all bookkeeping, cancels the latest task of each SDK and nulls both clients, so the
     * next upload queues its file and fetches config again; stsConfig and currentActivityPath are
     * kept.
     */
    public void reset() {
        pendingFlags.clear();
        viewModels.clear();
        pathsByActivity.clear();
        observers.clear();
        callbacksByPath.clear();
        pendingUploads.clear();
        pendingLogUploads.clear();

        if (ossTask != null) {
            ossTask.cancel();
        }
        ossClient = null;
        cosService = null;
        if (cosUploadTask != null) {
            cosUploadTask.cancel();
        }
        // Cancels the coroutine scope that runs the credential request.
        FileStorageManagerScope.INSTANCE.cancelScope();

    }


    /**
     * Stores the listener for onUploadConfigLoaded or onStsError to notify; uploadFile and
     * uploadLogFile pass null here, which replaces any stored listener when no fetch is already
     * running.
     */
    public final void fetchUploadConfig(UploadListener listener) {
        if (fetchingSts) {
            return;
        }

        uploadListener = listener;
        fetchingSts = true;



        // Method references adapt the two handlers to Kotlin function types, which is why
        // onConfigLoaded and onConfigError return Unit.
        FileStorageManagerScope.INSTANCE.requestUploadStsAsync(
                this::onConfigLoaded,
                this::onConfigError
        );
    }

    /**
     * Runs only when the loaded config is marked as OSS; it builds the client and then replays
     * queued files so they upload with it.
     */
    public final void initOssUploader() {
        if (stsConfig == null || !stsConfig.isOssConfig()) {
            return;
        }

        // The provider reads the stsConfig field each time the SDK asks for a token instead of
        // capturing values now, so a later config load is used without rebuilding the client.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("") {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                Logger.debugTagged(TAG, "getFederationToken");
                if (stsConfig == null) {
                    throw new ClientException("ErrorCode: " + ERROR_CREDENTIAL_MISSING);
                }

                String ak = stsConfig.secretId;
                String sk = stsConfig.secretKey;
                String token = stsConfig.sessionToken;
                String securityToken = stsConfig.securityToken;

                return new OSSFederationToken(ak, sk, token, securityToken);
            }
        };

        ossClient = new OSSClient(AppContextHolder.getApplication(), stsConfig.endpoint, credentialProvider);

        if (Logger.isEnabled()) {
            OSSLog.enableLog();
        }
        fetchingSts = false;

        // uploadFile now finds ossClient set and goes straight to doUpload, using the callback it
        // stored in callbacksByPath before queuing; the list is cleared only after the loop
        // because removing during a for-each would throw ConcurrentModificationException.
        for (File file : pendingUploads) {
            if (file != null) {
                uploadFile(file, callbacksByPath.get(file.getPath()));
            }
        }
        pendingUploads.clear();

        for (File file : pendingLogUploads) {
            if (file != null) {
                uploadLogFile(file, callbacksByPath.get(file.getPath()));
            }
        }
        pendingLogUploads.clear();
    }

    /**
     * Builds the COS client for the region in stsConfig over HTTPS and replays queued files the
     * same way as initOssUploader; it is called only when useCos is true.
     */
    public final void initCosUploader() {
        if (stsConfig == null) {
            return;
        }

        // Reads stsConfig when new credentials are needed, passing the start and expiry times so
        // the SDK knows the credential window; returns null if the config has been cleared.
        BasicLifecycleCredentialProvider credentialProvider = new BasicLifecycleCredentialProvider() {
            @Override
            public QCloudLifecycleCredentials fetchNewCredentials() {
                Logger.debugTagged(TAG, "getFederationToken");
                if (stsConfig == null) {
                    return null;
                }

                String ak = stsConfig.secretId;
                String sk = stsConfig.secretKey;
                String token = stsConfig.sessionToken;
                long expired = stsConfig.expiredTime;
                long startTime = stsConfig.startTime;
                return new SessionQCloudCredentials(ak, sk, token, startTime, expired);
            }
        };

        // builder() is the build method of the COS SDK's config builder.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(stsConfig.region)
                .isHttps(true)
                .builder();
        Context context = AppContextHolder.getApplication();
        cosService = new CosXmlSimpleService(context, serviceConfig, credentialProvider);
        for (File file : pendingUploads) {
            if (file != null) {
                uploadFile(file, callbacksByPath.get(file.getPath()));
            }
        }
        pendingUploads.clear();

        for (File file : pendingLogUploads) {
            if (file != null) {
                uploadLogFile(file, callbacksByPath.get(file.getPath()));
            }
        }
        pendingLogUploads.clear();
    }

    /**
     * Records the path under the current page, validates the file and network, queues it if no
     * client exists yet, and otherwise uploads it under prefix + random UUID + normalized suffix.
     */
    public void uploadFile(File file, SceneStorageCallback callback) {
        WeakReference<SceneStorageCallback> ref = new WeakReference<>(callback);
        // A null file or empty path becomes "" and is still recorded in pathsByActivity before the
        // validation below rejects it.
        String path = (file == null || TextUtils.isEmpty(file.getPath())) ? "" : file.getPath();
        // Before any register call currentActivityPath is null, which HashMap accepts as a key.
        List<String> current = pathsByActivity.get(currentActivityPath);
        if (current == null) {
            current = new ArrayList<>();
        }
        if (!current.contains(path)) {
            current.add(path);
        }
        pathsByActivity.put(currentActivityPath, current);

        if (file == null || TextUtils.isEmpty(path)) {
            notifyError(ref, "", ERROR_INVALID_FILE, "");
            return;
        }

        boolean networkOk = NetworkUtils.isNetworkAvailable(AppContextHolder.getApplication());
        if (!networkOk) {
            notifyError(ref, path, ERROR_NO_NETWORK, "");
            return;
        } else {
            // The callback is stored before the client check, so a queued file can find it again
            // when the client is built and the queue is replayed.
            callbacksByPath.put(path, callback);
        }

        // With no client for the chosen SDK the file waits in pendingUploads, and
        // fetchUploadConfig starts a load unless one is already running.
        if (useCos) {
            if (cosService == null) {
                pendingUploads.add(file);
                fetchUploadConfig(null);
                return;
            }
        } else if (ossClient == null) {
            pendingUploads.add(file);
            fetchUploadConfig(null);
            return;
        }

        if (stsConfig == null || TextUtils.isEmpty(stsConfig.bucket)) {
            notifyError(ref, path, ERROR_NO_STS_CONFIG, "");
            return;
        }

        String prefix = stsConfig.prefix;

        // For example, prefix "u/" and an image path give a key like "u/<uuid>.jpg", where the
        // name passed as original is "<uuid>.jpg".
        String uuid = UUID.randomUUID().toString();
        String suffix = getFileSuffix(path);

        String name = uuid + suffix;
        String key = prefix + name;
        Logger.debugTagged(TAG, "uploadFile: name " + key);

        // The full object key goes in as name and the bare uuid name as original, which
        // notifyLocalUpload later records as fileName.
        doUpload(ref, key, name, file);
    }

    /**
     * Expects the matching client and stsConfig to be set, which uploadFile checks first; COS
     * uploads go through a TransferManager task, OSS uploads through an asynchronous PutObject
     * with CRC64 checking.
     */
    public final void doUpload(WeakReference<SceneStorageCallback> ref, String name, String original, File file) {
        if (useCos) {
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager manager = new TransferManager(cosService, transferConfig);
            cosUploadTask = manager.upload(stsConfig.bucket, name, file.getPath(), null);
            cosUploadTask.setCosXmlProgressListener((current, total) -> notifyUploadProgress(ref, file, current, total));

            cosUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // The cast exposes the eTag, which is passed on as the file hash.
                    COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    if (uploadResult != null) {
                        if (stsConfig != null) {
                            // COS success does not notify the page directly: notifyLocalUpload
                            // first reports the file to the backend and only then delivers the URL
                            // or an error.
                            notifyLocalUpload(ref, name, original, file, uploadResult.eTag);
                            Logger.debugTagged(TAG, "onSuccess: url " + uploadResult.accessUrl);
                        }
                    } else {
                        Logger.debugTagged(TAG, "onFail: result is null");
                        notifyError(ref, file.getPath(), ERROR_UPLOAD_FAILED, "");
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException serviceException) {
                    // 请求失败
                    int code = 0;
                    String message = "";
                    // When both exceptions are present, the service exception's status code and
                    // message replace those of the client exception.
                    if (exception != null) {
                        exception.printStackTrace();
                        code = exception.errorCode;
                        message = exception.toString();
                    }
                    if (serviceException != null) {
                        message = serviceException.toString();
                        code = serviceException.getStatusCode();
                    }
                    Logger.info("cos upload:" + message + "(" + code + ")");
                    // Tasks stopped by cancelTasks or reset end here without notifying the page;
                    // the check reads the field, so it reflects the latest task.
                    if (cosUploadTask.getTaskState() == TransferState.CANCELED) {
                        Logger.debug("cos文件上传已取消");
                        return;
                    }
                    onFileUploadDone(ref, file, name);
                }
            });
            return;
        }

        // CRC64 set to YES makes the SDK verify the uploaded data against a checksum.
        PutObjectRequest putRequest = new PutObjectRequest(stsConfig.bucket, name, file.getPath());
        putRequest.setCRC64(OSSRequest.CRC64Config.YES);
        putRequest.setProgressCallback((request, current, total) -> notifyOssUploadProgress(ref, file, request, current, total));

        ossTask = ossClient.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The null checks cover a reset that ran while the upload was in flight; the
                // presigned public URL is delivered with null metadata and nothing is sent to the
                // backend.
                if (ossClient != null && stsConfig != null) {
                    String url = ossClient.presignPublicObjectURL(stsConfig.bucket, name);
                    notifySceneInfo(ref, file.getPath(), url, null);
                    Logger.debugTagged(TAG, "onSuccess: url " + url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String message = "";
                if (clientException != null) {
                    clientException.printStackTrace();
                    message = clientException.toString();
                }
                if (serviceException != null) {
                    message = serviceException.toString();
                }
                Logger.info(message);
                // As on the COS path, a canceled task ends here without reaching the page.
                if (ossTask.isCanceled()) {
                    Logger.debug("oss文件上传任务已取消");
                    return;
                }
                onFileUploadDone(ref, file, name);
            }
        });
    }

    public final void onFileUploadDone(WeakReference<SceneStorageCallback> ref, File file, String name) {
    }

    /**
     * Applies the same recording, validation and queueing as uploadFile, but queues into
     * pendingLogUploads so a replay comes back through this method.
     */
    public void uploadLogFile(File file, SceneStorageCallback callback) {
        WeakReference<SceneStorageCallback> ref = new WeakReference<>(callback);
        String path = (file == null || TextUtils.isEmpty(file.getPath())) ? "" : file.getPath();

        List<String> current = pathsByActivity.get(currentActivityPath);
        if (current == null) {
            current = new ArrayList<>();
        }
        if (!current.contains(path)) {
            current.add(path);
        }
        pathsByActivity.put(currentActivityPath, current);

        if (file == null || TextUtils.isEmpty(path)) {
            notifyError(ref, "", ERROR_INVALID_FILE, "");
            return;
        }

        boolean networkOk = NetworkUtils.isNetworkAvailable(AppContextHolder.getApplication());
        if (!networkOk) {
            notifyError(ref, path, ERROR_NO_NETWORK, "");
            return;
        } else {
            callbacksByPath.put(path, callback);
        }

        if (useCos) {
            if (cosService == null) {
                pendingLogUploads.add(file);
                fetchUploadConfig(null);
                return;
            }
        } else if (ossClient == null) {
            pendingLogUploads.add(file);
            fetchUploadConfig(null);
            return;
        }

        if (stsConfig == null || TextUtils.isEmpty(stsConfig.bucket)) {
            notifyError(ref, path, ERROR_NO_STS_CONFIG, "");
            return;
        }

        // Log names use the user id and fall back to the cached Android ID when it is empty.
        String userKey = UserManager.INSTANCE.getUserId();
        
        if (TextUtils.isEmpty(userKey)) {
            userKey = DeviceInfo.getCachedAndroidId();
        }

        // For example, log prefix "logs/" and user id "42" give "logs/42_<millis>.csv".
        String resultName = getLogPrefix()
                + userKey + "_"
                + System.currentTimeMillis() + ".csv";
        Logger.debugTagged(TAG, "uploadLogFile: name " + resultName);

    }

    /**
     * Gathers image size, MD5 and length, wraps them with bucket, prefix, eTag and media type in
     * one FileUploadParams, and posts it to the backend; the page gets the URL only if the backend
     * answers with success.
     */
    public final void notifyLocalUpload(WeakReference<SceneStorageCallback> ref, String name, String fileName, File file, String hash) {
        try {
            if (stsConfig == null) {
                return;
            }
            // Any exception while reading the file or building the request is caught at the end
            // and reported as ERROR_UPLOAD_FAILED; failures after subscribing arrive through
            // onError instead.
            String original = file.getName();
            int[] info = ImageUtils.getSize(file);
            String md5 = EncryptUtils.encryptMD5File2String(file);
            String size = FileUtils.getLength(file.getPath()) + "";
            Map<String, Object> json = new HashMap<>();
            json.put("width", info[0]);
            json.put("height", info[1]);
            json.put("size", size);
            json.put("md5", md5);
            // Takes the format from the object key, so it reflects the normalized suffix chosen in
            // uploadFile rather than the file's own extension.
            json.put("format", FileUtils.getFileExtension(name));

            List<FileUploadParams> params = new ArrayList<>();
            FileUploadParams param = new FileUploadParams();
            param.bucketName = stsConfig.bucket;
            param.fileName = fileName;
            param.original = original;
            param.dir = stsConfig.prefix;
            param.fileSize = size;
            param.hash = hash;
            param.type = getMediaType(file.getPath());
            param.extInfo = GsonParamUtil.INSTANCE.toJson(json);

            params.add(param);

            // The backend takes a list under "files", here always holding a single entry.
            Map<String, Object> map = new HashMap<>();
            map.put("files", params);

            Logger.debug("上传本地服务器====name===" + name + "====file==" + file.getPath() + "===original====" + original + "===hash===" + hash + "===md5===" + md5);
            FileSceneInfoResponse sceneInfo = new FileSceneInfoResponse();
            sceneInfo.setType(param.type);
            sceneInfo.setExtInfo(param.extInfo);
            sceneInfo.setWidth("" + info[0]);
            sceneInfo.setHeight("" + info[1]);
            sceneInfo.setFormat(FileUtils.getFileExtension(name));
            sceneInfo.setSize(size);
            sceneInfo.setMd5(md5);


            RequestBuilderBase.postEncryptJson("/content/v1/file/upload")
                    .addJsonString(GsonParamUtil.INSTANCE.toJson(map))
                    .asString()
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String s) {
                            Logger.debug("====onNext");
                            if (ref != null) {
                                BaseResponse response = GsonUtils.fromJson(s, BaseResponse.class);
                                if (response != null && response.isSuccess()) {
                                    // The reported URL is prefix plus the uuid name, for example
                                    // "u/" + "abc.jpg" gives "u/abc.jpg", the same string as the
                                    // object key.
                                    String targetUrl = stsConfig.prefix + fileName;
                                    sceneInfo.setImageUrl(targetUrl);
                                    notifySceneInfo(ref, file.getPath(), targetUrl, sceneInfo);
                                    Logger.debugTagged(TAG, "onSuccess: targetUrl " + targetUrl);
                                } else {
                                    notifyError(ref, file.getPath(),
                                            ERROR_UPLOAD_FAILED, "文件信息上传失败");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.debug("====onError");
                            String message = "";
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                message = e.getMessage();
                            }
                            if (ref != null) {
                                notifyError(ref, file.getPath(), ERROR_UPLOAD_FAILED, message);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            Logger.debug("===文件信息上报异常。。。。");
            if (ref != null) {
                notifyError(ref, file.getPath(), ERROR_UPLOAD_FAILED, "");
            }
        }
    }

    /**
     * Cancels only the latest task of each SDK; their failure callbacks see the canceled state and
     * stay silent.
     */
    public void cancelTasks() {
        if (ossTask != null) {
            ossTask.cancel();
        }
        if (cosUploadTask != null) {
            cosUploadTask.cancel();
        }
    }

    /**
     * Maps the detected file kind to its upload code; any other kind falls back to the image code.
     */
    public final String getMediaType(String filePath) {
        ImageHelper.FileKind kind = ImageHelper.INSTANCE.getFileKind(filePath);
        if (kind == ImageHelper.FileKind.IMAGE) {
            return UploadMediaType.IMAGE.type;
        } else if (kind == ImageHelper.FileKind.VIDEO) {
            return UploadMediaType.VIDEO.type;
        } else if (kind == ImageHelper.FileKind.AUDIO) {
            return UploadMediaType.AUDIO.type;
        } else if (kind == ImageHelper.FileKind.DOCUMENT) {
            return UploadMediaType.DOCUMENT.type;
        }
        return UploadMediaType.IMAGE.type;
    }

    /**
     * Returns "" when there is no config or no log prefix, so log names then start with the user
     * key.
     */
    public final String getLogPrefix() {
        String prefix = "";
        if (stsConfig != null && stsConfig.logPrefix != null) {
            prefix = stsConfig.logPrefix;
        }
        return prefix;
    }

    /**
     * Normalizes the suffix: a path FileTypeUtils treats as an image gets ".jpg" and one it treats
     * as video gets ".mp4", whatever the real extension, and anything else gets no extension.
     */
    public final String getFileSuffix(String filePath) {
        if (FileTypeUtils.isImagePath(filePath)) {
            return ".jpg";
        } else if (FileTypeUtils.isVideoPath(filePath)) {
            return ".mp4";
        } else {
            return "";
        }
    }

    /**
     * Drops everything tied to the destroyed page: its view model and flag, the callbacks of every
     * file uploaded while it was current, its path list and its lifecycle observer.
     */
    @Override
    public void onActivityDestroyed(String path, LifecycleOwner owner) {
        // 当前页面销毁

        if (!pendingFlags.isEmpty()) {
            pendingFlags.remove(path);
            viewModels.remove(path);
        }

        // The callback cleanup runs only when both maps hold entries.
        if (!pathsByActivity.isEmpty() && !observers.isEmpty()) {
            List<String> paths = pathsByActivity.get(path);
            if (paths != null) {
                for (String filePath : paths) {
                    callbacksByPath.remove(filePath);
                }
            }
            pathsByActivity.remove(path);
            LifeFileStorageObserver observer = observers.get(path);
            if (observer != null) {
                // Removing the observer from the owner's lifecycle stops it from firing again for
                // this page.
                owner.getLifecycle().removeObserver(observer);
                observers.remove(path);
            }
        }
    }

    /**
     * Broadcasts ERROR_STS_FAILED with the error's message, or a default text, to every callback
     * still in callbacksByPath, including those from other pages, and then tells the stored
     * listener.
     */
    public final void onStsError(Throwable error) {
        fetchingSts = false;
        String message = "获取STS配置失败";
        if (error != null && error.getMessage() != null) {
            message = error.getMessage();
        }

        for (Map.Entry<String, SceneStorageCallback> entry : callbacksByPath.entrySet()) {
            SceneStorageCallback cb = entry.getValue();
            if (cb != null) {
                cb.onPageUpdated(entry.getKey(), ERROR_STS_FAILED, message);
            }
        }

        if (uploadListener != null) {
            uploadListener.onError(ERROR_STS_FAILED);
        }
    }

    /**
     * A null entity or missing ext info only clears the flag: no listener is told and queued files
     * stay queued until a later load succeeds.
     */
    public final void onUploadConfigLoaded(UploadConfigResponse entity) {
        if (entity == null || entity.getStsExtInfo() == null) {
            fetchingSts = false;
            return;
        }

        StsExtInfoResponse ext = entity.getStsExtInfo();
        UploadCredentialsResponse creds = ext.getCredentials();

        StsConfig config = new StsConfig();
        config.secretId = creds.getTmpSecretId();
        config.secretKey = creds.getTmpSecretKey();
        config.sessionToken = creds.getSessionToken();
        config.bucket = entity.getBucketName();
        // An empty region from the server falls back to "ap-shanghai".
        config.region = TextUtils.isEmpty(entity.getRegion()) ? "ap-shanghai" : entity.getRegion();
        config.startTime = ext.getStartTime();
        config.expiredTime = ext.getExpiredTime();
        config.prefix = entity.getPrefix();

        stsConfig = config;
        fetchingSts = false;

        // Chosen again on every load, so the provider chosen by the last load decides which client
        // later uploads check.
        useCos = stsConfig.isCosConfig();
        if (useCos) {
            initCosUploader();
        } else {
            initOssUploader();
        }

        if (uploadListener != null) {
            // Runs after the client init, so by the time onReady fires any queued files have
            // already been handed to doUpload.
            uploadListener.onReady();
        }
    }

    /**
     * A repeat of the current page key only reports onReady right away; a new key becomes current,
     * gets a lifecycle observer and starts a config fetch.
     */
    public void register(String path, LifecycleOwner owner, UploadListener listener) {
        if (TextUtils.equals(path, currentActivityPath)) {
            if (listener != null) {
                listener.onReady();
            }
            return;
        }

        uploadScene = UploadScene.COMMON.getCode();
        currentActivityPath = path;
        // Storing the listener here means that an already running fetch, which makes
        // fetchUploadConfig return early, still reports to this listener.
        uploadListener = listener;

        LifeFileStorageObserver observer = new LifeFileStorageObserver(path, owner, this);
        observers.put(currentActivityPath, observer);
        owner.getLifecycle().addObserver(observer);
        fetchUploadConfig(listener);
    }

    /**
     * Adapts onUploadConfigLoaded to a Kotlin function type by returning Unit.
     */
    public final Unit onConfigLoaded(UploadConfigResponse entity) {
        onUploadConfigLoaded(entity);
        return Unit.INSTANCE;
    }

    /**
     * Adapts onStsError to a Kotlin function type by returning Unit.
     */
    public final Unit onConfigError(Throwable error) {
        onStsError(error);
        return Unit.INSTANCE;
    }
}
