package app.http;

import androidx.annotation.Nullable;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import params.RequestBodyParam;
import entity.UriRequestBody;
import entity.FileRequestBody;
import support.BodyFactory;

/**
 * Builder for a single raw request body. Every setter except setBodyObject routes through
 * setRequestBody.
 */
public class RequestBodyBuilder extends RequestBuilder<RequestBodyParam, RequestBodyBuilder> {
    public RequestBodyBuilder(RequestBodyParam param) {
        super(param);
    }

    public RequestBodyBuilder setUri(Context context, Uri uri) {
        // The media type is taken from a_2.f for this uri.
        return setUriWithType(context, uri, rxhttp.wrapper.utils.a_2.f(context, uri));
    }

    public RequestBodyBuilder setUriWithType(Context context, Uri uri, @Nullable MediaType mediaType) {
        // Offset 0 sends the content from its start.
        return setRequestBody(new UriRequestBody(context, uri, 0L, mediaType));
    }

    public RequestBodyBuilder setFile(File file) {
        // The media type comes from a_2.e applied to the file name.
        return setFileWithType(file, rxhttp.wrapper.utils.a_2.e(file.getName()));
    }

    public RequestBodyBuilder setFileWithType(File file, @Nullable MediaType mediaType) {
        return setRequestBody(new FileRequestBody(file, 0L, mediaType));
    }

    public RequestBodyBuilder setBodyObject(Object object) {
        this.param.setBodyObject(object);
        return this;
    }

    public RequestBodyBuilder setStringBody(String content, @Nullable MediaType mediaType) {
        return setRequestBody(BodyFactory.stringBody(mediaType, content));
    }

    public RequestBodyBuilder setRequestBody(RequestBody body) {
        this.param.setRequestBody(body);
        return this;
    }

    public RequestBodyBuilder setByteString(ByteString byteString, @Nullable MediaType mediaType) {
        return setRequestBody(BodyFactory.byteStringBody(mediaType, byteString));
    }

    public RequestBodyBuilder setBytes(byte[] bytes, @Nullable MediaType mediaType) {
        // Sends the whole array. A null array throws from bytes.length before anything is set.
        return setBytesRange(bytes, mediaType, 0, bytes.length);
    }

    /**
     * offset and byteCount select the slice of the array that is sent.
     */
    public RequestBodyBuilder setBytesRange(byte[] bytes, @Nullable MediaType mediaType, int offset, int byteCount) {
        return setRequestBody(BodyFactory.bytesBody(mediaType, bytes, offset, byteCount));
    }
}
