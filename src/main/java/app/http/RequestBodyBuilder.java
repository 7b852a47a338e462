/*
 * Sets the whole request body of a BodyParam-based request in one step. The source can be a
 * content uri, a file, a string, a ByteString, a byte range or an arbitrary object. Every typed
 * setter wraps its input in an OkHttp RequestBody and ends in setRequestBody. Only setBodyObject
 * hands a plain object to the param as it is.
 */
package app.http;

import androidx.annotation.Nullable;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import rxhttp.wrapper.entity.FileRequestBody;
import rxhttp.wrapper.entity.UriRequestBody;
import rxhttp.wrapper.param.BodyParam;
import rxhttp.wrapper.utils.BuildUtil;

public class RequestBodyBuilder extends RequestBuilder<BodyParam, RequestBodyBuilder> {
    public RequestBodyBuilder(BodyParam param) {
        super(param);
    }

    public RequestBodyBuilder setUri(Context context, Uri uri) {
        // The media type is taken from BuildUtil.getMediaTypeByUri for this uri.
        return setUriWithType(context, uri, BuildUtil.getMediaTypeByUri(context, uri));
    }

    public RequestBodyBuilder setUriWithType(Context context, Uri uri, @Nullable MediaType mediaType) {
        // An offset of 0 sends the uri's content from its start.
        return setRequestBody(new UriRequestBody(context, uri, 0L, mediaType));
    }

    public RequestBodyBuilder setFile(File file) {
        // The media type comes from BuildUtil.getMediaType applied to the file name.
        return setFileWithType(file, BuildUtil.getMediaType(file.getName()));
    }

    public RequestBodyBuilder setFileWithType(File file, @Nullable MediaType mediaType) {
        // An offset of 0 sends the file from its first byte.
        return setRequestBody(new FileRequestBody(file, 0L, mediaType));
    }

    public RequestBodyBuilder setBodyObject(Object object) {
        // The object is passed to param.setBody without being wrapped; how it becomes bytes is
        // decided by the param.
        this.param.setBody(object);
        return this;
    }

    public RequestBodyBuilder setStringBody(String content, @Nullable MediaType mediaType) {
        // OkHttp encodes the string as UTF-8 when the media type is null or has no charset.
        return setRequestBody(RequestBody.create(mediaType, content));
    }

    public RequestBodyBuilder setRequestBody(RequestBody body) {
        this.param.setBody(body);
        return this;
    }

    public RequestBodyBuilder setByteString(ByteString byteString, @Nullable MediaType mediaType) {
        return setRequestBody(RequestBody.create(mediaType, byteString));
    }

    public RequestBodyBuilder setBytes(byte[] bytes, @Nullable MediaType mediaType) {
        // Covers the whole array, from offset 0 with length bytes.length.
        return setBytesRange(bytes, mediaType, 0, bytes.length);
    }

    public RequestBodyBuilder setBytesRange(byte[] bytes, @Nullable MediaType mediaType, int offset, int byteCount) {
        // OkHttp throws if offset and byteCount fall outside the array.
        return setRequestBody(RequestBody.create(mediaType, bytes, offset, byteCount));
    }
}
