package rxhttp.request;

import annotation.Nullable2;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.o;

import support.RequestBodies;
import entity.FileRequestBody;
import entity.UriRequestBody;
import params.BodyPicker;

public class BodyParam extends BaseParam<BodyPicker, BodyParam> {

    public BodyParam(BodyPicker param) {
        super(param);
    }

    public BodyParam setFile(File file) {
        MediaType contentType = rxhttp.wrapper.utils.a_2.e(file.getName());
        return setFileWithType(file, contentType);
    }

    /**
     * 设置文件
     */
    public BodyParam setFileWithType(File file, @Nullable2 MediaType contentType) {
        // Passes 0 as the offset, where addPartEntry passes the part's own offset, so the whole
        // file is sent from its start.
        return setRequestBody(new FileRequestBody(file, 0L, contentType));
    }

    public BodyParam setUri(Context context, Uri uri) {
        final MediaType mediaType = rxhttp.wrapper.utils.a_2.f(context, uri);
        return setUriWithType(context, uri, mediaType);
    }

    public BodyParam setUriWithType(Context context, Uri uri, @Nullable2 MediaType contentType) {
        return setRequestBody(new UriRequestBody(context, uri, 0L, contentType));
    }

    /**
     * 使用okhttp原始RequestBody
     */
    public BodyParam setRequestBody(RequestBody requestBody) {
        param.setRequestBody(requestBody);
        // Returns this, which is the same object as self().
        return this;
    }

    public BodyParam setObject(Object object) {
        param.setObject(object);
        return this;
    }

    public BodyParam setByteArray(byte[] bytes, @Nullable2 MediaType contentType) {
        // Covers the whole array: offset 0, count bytes.length. A null array throws
        // NullPointerException here.
        return setByteArrayRange(bytes, contentType, 0, bytes.length);
    }

    public BodyParam setByteArrayRange(byte[] bytes, @Nullable2 MediaType contentType, int offset, int byteCount) {
        return setRequestBody(RequestBodies.ofBytes(contentType, bytes, offset, byteCount));
    }

    public BodyParam setByteString(o data, @Nullable2 MediaType contentType) {
        return setRequestBody(RequestBodies.ofData(contentType, data));
    }

    public BodyParam setStringBody(String content, @Nullable2 MediaType contentType) {
        return setRequestBody(RequestBodies.ofString(contentType, content));
    }
}
