package http.param;

import androidx.annotation.Nullable;

import rxhttp.request.AbstractParam;

import android.content.Context;
import android.net.Uri;

import rxhttp.wrapper.entity.FileRequestBody;
import rxhttp.wrapper.entity.UriRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import rxhttp.wrapper.utils.BuildUtil;

/**
 * Fluent builder over the library BodyParam. Every setter returns this so calls can chain. The
 * RequestBody-based setters all end in setRequestBody.
 */
public class BodyParam extends AbstractParam<rxhttp.wrapper.param.BodyParam, BodyParam> {

    public BodyParam(rxhttp.wrapper.param.BodyParam param) {
        super(param);
    }

    /**
     * 根据Uri设置Body体，MediaType根据Uri获取
     *
     * @param context 用于解析Uri
     * @param uri     要上传的数据
     */
    public BodyParam setUri(Context context, Uri uri) {
        return setUriWithType(context, uri, BuildUtil.getMediaTypeByUri(context, uri));
    }

    /**
     * 根据Uri设置Body体，同{@link #setUri(Context, Uri)}，只不过多了一个可选参数{@code mediaType}
     */
    public BodyParam setUriWithType(Context context, Uri uri, @Nullable MediaType mediaType) {
        // 0L sits in the position where FormParam.appendPart passes an UploadFile's offset.
        return setRequestBody(new UriRequestBody(context, uri, 0L, mediaType));
    }

    /**
     * 根据File设置Body体，MediaType根据文件名获取
     *
     * @param file 待上传文件
     */
    public BodyParam setFile(File file) {
        // Unlike FormParam.appendFile, a null file is not skipped here: file.getName() throws
        // NullPointerException.
        return setFileWithType(file, BuildUtil.getMediaType(file.getName()));
    }

    /**
     * 同{@link #setFile(File)}，只不过多了一个可选参数{@code mediaType}
     */
    public BodyParam setFileWithType(File file, @Nullable MediaType mediaType) {
        return setRequestBody(new FileRequestBody(file, 0L, mediaType));
    }

    /**
     * 设置任意类型的对象作为Body体
     */
    public BodyParam setObject(Object object) {
        // Hands the raw object to BodyParam.setBody instead of building a RequestBody
        // here.
        param.setBody(object);
        return this;
    }

    /**
     * 根据字符串生成对应的RequestBody并设置为Body体
     */
    public BodyParam setString(String content, @Nullable MediaType mediaType) {
        return setRequestBody(RequestBody.create(mediaType, content));
    }

    public BodyParam setRequestBody(RequestBody body) {
        param.setBody(body);
        return this;
    }

    /**
     * 根据o生成对应的RequestBody并设置为Body体
     */
    public BodyParam setSink(ByteString sink, @Nullable MediaType mediaType) {
        return setRequestBody(RequestBody.create(mediaType, sink));
    }

    /**
     * 根据byte[]生成对应的RequestBody并设置为Body体
     */
    public BodyParam setBytes(byte[] bytes, @Nullable MediaType mediaType) {
        // Covers the whole array: a 10-byte array gives offset 0 and length 10. A null array
        // throws here.
        return setBytesRange(bytes, mediaType, 0, bytes.length);
    }

    /**
     * 根据byte[]生成对应的RequestBody并设置为Body体
     * {@code offset}：读取byte[]的起始位置
     * {@code length}：读取长度
     */
    public BodyParam setBytesRange(byte[] bytes, @Nullable MediaType mediaType, int offset, int length) {
        // No range check is done here; offset and length are passed through unchanged.
        return setRequestBody(RequestBody.create(mediaType, bytes, offset, length));
    }
}
