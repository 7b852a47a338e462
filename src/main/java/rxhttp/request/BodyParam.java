/*
 * Sets a single request body on the library BodyParam. Files, content uris, byte arrays, byte
 * strings and strings are each wrapped in an OkHttp RequestBody and passed through setRequestBody,
 * while setObject hands any object to param.setBody as is. The variants without a type argument
 * look up the media type from the file name or uri, then defer to their *WithType counterparts.
 */
package rxhttp.request;

import androidx.annotation.Nullable;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import rxhttp.wrapper.entity.FileRequestBody;
import rxhttp.wrapper.entity.UriRequestBody;
import rxhttp.wrapper.utils.BuildUtil;

public class BodyParam extends BaseParam<rxhttp.wrapper.param.BodyParam, BodyParam> {

    public BodyParam(rxhttp.wrapper.param.BodyParam param) {
        super(param);
    }

    public BodyParam setFile(File file) {
        MediaType contentType = BuildUtil.getMediaType(file.getName());
        return setFileWithType(file, contentType);
    }

    /**
     * 设置文件
     */
    public BodyParam setFileWithType(File file, @Nullable MediaType contentType) {
        // 0L is passed as FileRequestBody's offset argument, as it is for the uri body below.
        return setRequestBody(new FileRequestBody(file, 0L, contentType));
    }

    public BodyParam setUri(Context context, Uri uri) {
        final MediaType mediaType = BuildUtil.getMediaTypeByUri(context, uri);
        return setUriWithType(context, uri, mediaType);
    }

    public BodyParam setUriWithType(Context context, Uri uri, @Nullable MediaType contentType) {
        return setRequestBody(new UriRequestBody(context, uri, 0L, contentType));
    }

    /**
     * 使用okhttp原始RequestBody
     */
    public BodyParam setRequestBody(RequestBody requestBody) {
        param.setBody(requestBody);
        return this;
    }

    public BodyParam setObject(Object object) {
        param.setBody(object);
        return this;
    }

    public BodyParam setByteArray(byte[] bytes, @Nullable MediaType contentType) {
        // Covers the whole array, with offset 0 and byteCount bytes.length; a null array throws
        // NullPointerException here.
        return setByteArrayRange(bytes, contentType, 0, bytes.length);
    }

    public BodyParam setByteArrayRange(byte[] bytes, @Nullable MediaType contentType, int offset, int byteCount) {
        return setRequestBody(RequestBody.create(contentType, bytes, offset, byteCount));
    }

    public BodyParam setByteString(ByteString data, @Nullable MediaType contentType) {
        return setRequestBody(RequestBody.create(contentType, data));
    }

    public BodyParam setStringBody(String content, @Nullable MediaType contentType) {
        return setRequestBody(RequestBody.create(contentType, content));
    }
}
