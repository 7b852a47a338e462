package http.param;

import androidx.annotation.Nullable;

import rxhttp.request.AbstractParam;

import android.content.Context;
import android.net.Uri;

import rxhttp.wrapper.entity.FileRequestBody;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.entity.UriRequestBody;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rxhttp.wrapper.utils.BuildUtil;
import rxhttp.wrapper.utils.UriUtil;

/**
 * Fluent builder over the library FormParam. Plain fields go through add, putParam or replace, while parts
 * go through addPart. Every method returns this.
 */
public class FormParam extends AbstractParam<rxhttp.wrapper.param.FormParam, FormParam> {

    public FormParam(rxhttp.wrapper.param.FormParam formParam) {
        super(formParam);
    }

    /**
     * Only File, String or null are accepted. A String is treated as a file path and uploaded as
     * that file, not as text. null is skipped, and any other type, such as an Integer, throws
     * IllegalArgumentException.
     */
    private void addFormField(String key, @Nullable Object value) {
        if (value instanceof File) {
            appendFile(key, (File) value);
        } else if (value instanceof String) {
            appendFilePath(key, value.toString());
        } else if (value != null) {//value为null，不做处理
            throw new IllegalArgumentException("Incoming data type exception, it must be String or File");
        }
    }

    /**
     * 上传多个Uri
     *
     * @param uris 待上传的Uri列表
     */
    public FormParam addUris(Context context, List<Uri> uris, @Nullable MediaType mediaType) {
        // Each Uri becomes an unnamed body part with the same mediaType. An empty list adds
        // nothing.
        for (Uri uri : uris) {
            appendUriWithType(context, uri, mediaType);
        }
        return this;
    }

    /**
     * 上传多个带key的Uri，map的key为上传参数名
     */
    public FormParam addUriMap(Context context, Map<String, Uri> map) {
        // Parts are added in the map's iteration order. Values are not null-checked here.
        for (Map.Entry<String, Uri> entry : map.entrySet()) {
            appendNamedUri(context, entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * 清空表单数据
     *
     * @return Param
     */
    public FormParam clearFormParams() {
        param.removeAllBody();
        return this;
    }

    /**
     * 删除key对应的数据
     *
     * @param key 指定的key
     * @return Param
     */
    public FormParam removeParam(String key) {
        param.removeAllBody(key);
        return this;
    }

    /**
     * 设置单项表单数据
     *
     * @param key   参数值的key
     * @param value 参数值的value
     * @return this
     */
    public FormParam putParam(String key, @Nullable Object value) {
        param.set(key, value);
        return this;
    }

    /**
     * 设置单项表单数据
     *
     * @param key   参数值的key
     * @param value 参数值的value
     * @return this
     */
    public FormParam putPart(String key, @Nullable Object value) {
        param.setEncoded(key, value);
        return this;
    }

    /**
     * 设置上传文件的多部件MediaType为{@link MultipartBody#MIXED}
     */
    public FormParam setMixedType() {
        return setType(MultipartBody.MIXED);
    }

    /**
     * 设置上传文件的多部件MediaType为{@link MultipartBody#ALTERNATIVE}
     */
    public FormParam setAlternativeType() {
        return setType(MultipartBody.ALTERNATIVE);
    }

    /**
     * 设置上传文件的多部件MediaType为{@link MultipartBody#DIGEST}
     */
    public FormParam setDigestType() {
        return setType(MultipartBody.DIGEST);
    }

    /**
     * 设置上传文件的多部件MediaType为{@link MultipartBody#PARALLEL}
     */
    public FormParam setParallelType() {
        return setType(MultipartBody.PARALLEL);
    }

    /**
     * 设置上传文件的多部件MediaType为{@link MultipartBody#FORM}
     */
    public FormParam setFormType() {
        return setType(MultipartBody.FORM);
    }

    /**
     * setMixedType and the other preset methods only choose a constant and all end here.
     */
    public FormParam setType(MediaType mediaType) {
        param.setMultiType(mediaType);
        return this;
    }

    /**
     * 添加单项表单数据
     *
     * @param key   参数值的key
     * @param value 参数值的value
     * @return this
     */
    public FormParam appendParam(String key, @Nullable Object value) {
        param.add(key, value);
        return this;
    }

    /**
     * The value is added only when condition is true. The caller still evaluates the value
     * argument before the call, so any cost or side effect happens either way.
     */
    public FormParam appendParamIf(String key, @Nullable Object value, boolean condition) {
        if (condition) {
            param.add(key, value);
        }
        return this;
    }

    /**
     * 添加表单数据
     *
     * @param map 集合
     * @return Param
     */
    public FormParam appendMap(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    /**
     * 更新map里的数据
     *
     * @param map 集合
     * @return Param
     */
    public FormParam replaceMap(Map<String, ?> map) {
        map.forEach(param::set);
        return this;
    }

    /**
     * 替换指定key对应的数据
     *
     * @param key   指定的key
     * @param value 指定的value
     * @return Param
     */
    public FormParam replaceParam(String key, @Nullable Object value) {
        param.set(key, value);
        return this;
    }

    /**
     * 添加单个上传文件数据
     *
     * @param inputPart 上传文件的相关信息，不允许为null
     * @return this
     */
    public FormParam appendPart(UpFile inputPart) {
        // The upload starts at the part's offset. The media type comes from the part's file name,
        // which may differ from the file's own name when appendFileNamed passed one.
        FileRequestBody fileBody = new FileRequestBody(inputPart.getFile()
                , inputPart.getOffset()
                , BuildUtil.getMediaType(inputPart.getFilename()));
        return appendRequestBody(inputPart.getKey(), inputPart.getFilename(), fileBody);
    }

    /**
     * 添加单个上传文件数据，file为null时不做处理
     *
     * @param key  上传参数名
     * @param file 待上传的文件
     * @return this
     */
    public FormParam appendFile(String key, @Nullable File file) {
        // The file's own name becomes the upload file name.
        if (file == null) return this;
        return appendFileNamed(key, file, file.getName());
    }

    /**
     * 添加单个上传文件数据，file为null时不做处理
     *
     * @param key      上传参数名
     * @param file     待上传的文件
     * @param fileName 上传后，后台显示的文件名
     * @return this
     */
    public FormParam appendFileNamed(String key, @Nullable File file, @Nullable String fileName) {
        // fileName may be null and is stored in UpFile as is.
        if (file == null) return this;
        return appendPart(new UpFile(key, file, fileName));
    }

    /**
     * 添加单个上传文件数据，path为null时不做处理
     *
     * @param key  上传参数名
     * @param path 待上传的文件路径
     * @return this
     */
    public FormParam appendFilePath(String key, @Nullable String path) {
        // new File(path) is never null, so a non-null path always reaches appendFile. Whether the
        // file exists is not checked here.
        if (path == null) return this;
        return appendFile(key, new File(path));
    }

    /**
     * 普通集合添加,调用{@link #addFormField(String, Object)}去构建表单数据
     *
     * @param key  添加的key
     * @param list 待添加的数据
     * @param <T>  范式类型
     */
    public <T> FormParam appendList(String key, List<T> list) {
        // Every element uses the same key: three paths give three parts, all named key. null
        // elements are skipped. An unsupported element throws mid-loop, and the elements before it
        // stay appended.
        for (T value : list) {
            addFormField(key, value);
        }
        return this;
    }

    /**
     * 添加多个上传文件数据
     *
     * @param inputParts 上传文件的相关信息，不允许为null
     * @return this
     */
    public FormParam appendParts(List<UpFile> inputParts) {
        // A null element throws at getFile(), and the parts before it stay appended.
        for (UpFile part : inputParts) {
            appendPart(part);
        }
        return this;
    }

    /**
     * 带key的集合添加,调用{@link #addFormField(String, Object)}去构建表单数据
     *
     * @param map 添加的数据
     * @param <T> 范式类型
     */
    public <T> FormParam appendValueMap(Map<String, T> map) {
        // As with appendList, a bad value throws after earlier entries are already appended.
        for (Map.Entry<String, T> entry : map.entrySet()) {
            addFormField(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * 添加单个上传表单数据
     *
     * @param name        参数值对应的key
     * @param fileName    上传对应的文件名
     * @param requestBody 上传文件对应的RequestBody体
     * @return this
     */
    public FormParam appendRequestBody(String name, @Nullable String fileName, RequestBody requestBody) {
        return appendMultipartPart(MultipartBody.Part.createFormData(name, fileName, requestBody));
    }

    /**
     * 添加单个上传表单数据
     *
     * @param headers     用于添加自定义请求头
     * @param requestBody 上传文件对应的RequestBody体
     * @return this
     */
    public FormParam appendPartWithHeaders(@Nullable Headers headers, RequestBody requestBody) {
        return appendMultipartPart(MultipartBody.Part.create(headers, requestBody));
    }

    /**
     * 通过MultipartBody.Part的形式添加表单数据
     *
     * @param part MultipartBody.Part实例
     * @return this
     */
    public FormParam appendMultipartPart(MultipartBody.Part part) {
        param.addPart(part);
        return this;
    }

    /**
     * 上传单个RequestBody
     *
     * @param body 上传的数据
     * @return this
     */
    public FormParam appendBody(RequestBody body) {
        // The part carries no name or file name, only the body.
        return appendMultipartPart(MultipartBody.Part.create(body));
    }

    /**
     * 上传Bytes数据
     *
     * @param bytes     byte[]数据
     * @param mediaType bytes数据对应的MediaType
     * @return this
     */
    public FormParam appendBytes(byte[] bytes, @Nullable MediaType mediaType) {
        // Sends the whole array: offset 0 and count bytes.length. A null array throws here.
        return appendBytesRange(bytes, mediaType, 0, bytes.length);
    }

    /**
     * 上传Bytes数据
     *
     * @param bytes      byte[]数据
     * @param mediaType  bytes数据对应的MediaType
     * @param byteOffset 表示从什么位置开始上传
     * @param byteCount  表示上传的数据长度
     * @return this
     */
    public FormParam appendBytesRange(byte[] bytes, @Nullable MediaType mediaType, int byteOffset, int byteCount) {
        return appendBody(RequestBody.create(mediaType, bytes, byteOffset, byteCount));
    }

    /**
     * 上传uri数据，MediaType根据uri获取
     *
     * @param context 用于解析uri
     * @param uri     待上传的数据
     * @return this
     */
    public FormParam appendUri(Context context, Uri uri) {
        return appendUriWithType(context, uri, BuildUtil.getMediaTypeByUri(context, uri));
    }

    /**
     * 上传uri数据
     *
     * @param context   用于解析uri
     * @param uri       待上传的数据
     * @param mediaType 设置上传数据对应的MediaType
     * @return this
     */
    public FormParam appendUriWithType(Context context, Uri uri, @Nullable MediaType mediaType) {
        return appendBody(new UriRequestBody(context, uri, 0L, mediaType));
    }

    public FormParam appendNamedUri(Context context, String key, Uri uri) {
        // The file name is whatever UriUtil.displayName returns for this uri. The media type is then taken from
        // BuildUtil.getMediaTypeByUri in appendNamedUriWithFileName.
        return appendNamedUriWithFileName(context, key, UriUtil.displayName(uri, context), uri);
    }

    public FormParam appendNamedUriWithType(Context context, String key, Uri uri, @Nullable MediaType mediaType) {
        return appendNamedUriWithFileNameAndType(context, key, UriUtil.displayName(uri, context), uri, mediaType);
    }

    public FormParam appendNamedUriWithFileName(Context context, String key, String fileName, Uri uri) {
        return appendNamedUriWithFileNameAndType(context, key, fileName, uri, BuildUtil.getMediaTypeByUri(context, uri));
    }

    /**
     * 带key的Uri上传
     *
     * @param context   用于解析uri
     * @param key       上传参数名
     * @param fileName  上传到后台后显示的文件名
     * @param uri       待上传的数据
     * @param mediaType 设置上传数据对应的MediaType
     * @return this
     */
    public FormParam appendNamedUriWithFileNameAndType(Context context, String key, String fileName, Uri uri, @Nullable MediaType mediaType) {
        // The whole uri is sent from offset 0L, under key and fileName.
        return appendRequestBody(key, fileName,
                new UriRequestBody(context, uri, 0L, mediaType));
    }

    /**
     * 带key的多个Uri上传
     *
     * @param context 用于解析uri
     * @param key     上传参数名
     * @param uris    待上传的数据
     * @return this
     */
    public FormParam appendNamedUris(Context context, String key, List<Uri> uris) {
        for (Uri uri : uris) {
            // All uris share one key, and each resolves its own file name and media type.
            appendNamedUri(context, key, uri);
        }
        return this;
    }

    /**
     * 带key的多个Uri上传
     *
     * @param context   用于解析uri
     * @param key       上传参数名
     * @param uris      待上传的数据
     * @param mediaType 设置上传数据对应的MediaType
     * @return this
     */
    public FormParam appendNamedUrisWithType(Context context, String key, List<Uri> uris, @Nullable MediaType mediaType) {
        for (Uri uri : uris) {
            appendNamedUriWithType(context, key, uri, mediaType);
        }
        return this;
    }

    /**
     * 上传多个Uri
     *
     * @param context 用于解析uri
     * @param uris    待上传的数据
     * @return this
     */
    public FormParam appendUris(Context context, List<Uri> uris) {
        for (Uri uri : uris) {
            appendUri(context, uri);
        }
        return this;
    }
}
