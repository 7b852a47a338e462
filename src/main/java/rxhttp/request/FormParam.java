package rxhttp.request;

import annotation.Nullable2;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import support.RequestBodies;
import entity.FileRequestBody;
import entity.FilePart;
import entity.UriRequestBody;
import params.FormPicker;

import rxhttp.wrapper.utils.q;

/**
 * Builds a form or multipart body. Plain values, files, uris and raw parts all go to FormPicker.
 */
public class FormParam extends BaseParam<FormPicker, FormParam> {

    public FormParam(FormPicker param) {
        super(param);
    }

    public FormParam setMultipartForm() {
        param.setMultipartForm();
        return this;
    }

    public FormParam setAlternativeType() {
        return setMediaType(MultipartBody.i);
    }

    public FormParam setDigestType() {
        return setMediaType(MultipartBody.k);
    }

    public FormParam setFormType() {
        return setMediaType(MultipartBody.j);
    }

    public FormParam setMediaType(MediaType type) {
        param.setMediaType(type);
        return this;
    }

    public FormParam setMixedType() {
        return setMediaType(MultipartBody.h);
    }

    public FormParam setParallelType() {
        return setMediaType(MultipartBody.g);
    }

    public FormParam addPart(String key, @Nullable2 Object value) {
        param.add(key, value);
        return this;
    }

    public FormParam addPartValue(String key, @Nullable2 Object value) {
        param.addPartValue(key, value);
        return this;
    }

    public FormParam addPartRaw(String key, @Nullable2 Object value) {
        param.addPartRaw(key, value);
        return this;
    }

    public FormParam addPartIf(String key, @Nullable2 Object value, boolean add) {
        if (add) param.add(key, value);
        return this;
    }

    public FormParam addObjectPart(String key, @Nullable2 Object value) {
        param.addObjectPart(key, value);
        return this;
    }

    /**
     * Each value must be a File, a String (used as a file path) or null (skipped). Any other type
     * throws IllegalArgumentException, and the entries added before it stay added.
     */
    public <T> FormParam addObjectMap(Map<String, T> map) {
        for (Map.Entry<String, T> entry : map.entrySet()) {
            addFormPart(entry.getKey(), entry.getValue());
        }
        return this;
    }


    /**
     * Every element is added under the same key. The type rules are those of addObjectMap.
     */
    public <T> FormParam addObjectList(String key, List<T> list) {
        for (T value : list) {
            addFormPart(key, value);
        }
        return this;
    }

    public FormParam addAllParts(Map<String, ?> maps) {
        param.addAll(maps);
        return this;
    }

    public FormParam addAllFields(Map<String, ?> maps) {
        param.addAllFields(maps);
        return this;
    }

    public FormParam addRequestBody(RequestBody requestBody) {
        return addPartBody(RequestBodies.createBodyPart(requestBody));
    }

    public FormParam addRequestBodyPart(String key, @Nullable2 String fileName, RequestBody requestBody) {
        return addPartBody(RequestBodies.createPart(key, fileName, requestBody));
    }

    public FormParam addPartEntry(FilePart filePart) {
        // The part's offset is passed on, so the upload starts at that position of the file.
        FileRequestBody fileBody = new FileRequestBody(filePart.getFile(), filePart.getOffset(), rxhttp.wrapper.utils.a_2.e(filePart.getFileName()));
        return addRequestBodyPart(filePart.getKey(), filePart.getFileName(), fileBody);
    }

    public FormParam addPartList(List<FilePart> lists) {
        for (FilePart filePart : lists) {
            addPartEntry(filePart);
        }
        return this;
    }

    public FormParam addPartBody(MultipartBody.Part partBody) {
        param.addPartBody(partBody);
        return this;
    }

    /**
     * A null file is skipped without error. The part name defaults to the file's own name.
     */
    public FormParam addFilePart(String key, @Nullable2 File file) {
        if (file == null) return this;
        return addNamedFilePart(key, file, file.getName());
    }

    public FormParam addNamedFilePart(String key, @Nullable2 File file, @Nullable2 String fileName) {
        if (file == null) return this;
        return addPartEntry(new FilePart(key, file, fileName));
    }

    public FormParam addUriPart(Context context, Uri uri) {
        return addUriPartWithType(context, uri, rxhttp.wrapper.utils.a_2.f(context, uri));
    }

    public FormParam addUriPartWithType(Context context, Uri uri, @Nullable2 MediaType mediaType) {
        return addRequestBody(new UriRequestBody(context, uri, 0L, mediaType));
    }

    /**
     * Each uri becomes an unnamed body part, unlike addNamedUriList, where every uri shares one
     * key.
     */
    public FormParam addUriList(Context context, List<Uri> lists) {
        for (Uri uri : lists) {
            addUriPart(context, uri);
        }
        return this;
    }

    public FormParam addUriListWithType(Context context, List<Uri> lists, @Nullable2 MediaType mediaType) {
        for (Uri uri : lists) {
            addUriPartWithType(context, uri, mediaType);
        }
        return this;
    }

    public FormParam addUriMap(Context context, Map<String, Uri> maps) {
        for (Map.Entry<String, Uri> entry : maps.entrySet()) {
            addNamedUriPart(context, entry.getKey(), entry.getValue());
        }
        return this;
    }

    public FormParam addNamedUriPart(Context context, String key, Uri uri) {
        String fileName = q.a(uri, context);
        return addNamedUriWithName(context, key, fileName, uri);
    }

    public FormParam addNamedUriPartWithType(Context context, String key, Uri uri, @Nullable2 MediaType mediaType) {
        String fileName = q.a(uri, context);
        return addNamedUriWithNameAndType(context, key, fileName, uri, mediaType);
    }

    public FormParam addNamedUriWithName(Context context, String key, String fileName, Uri uri) {
        final MediaType mediaType = rxhttp.wrapper.utils.a_2.f(context, uri);
        return addNamedUriWithNameAndType(context, key, fileName, uri, mediaType);
    }

    public FormParam addNamedUriWithNameAndType(Context context, String key, String fileName,
                                                Uri uri, @Nullable2 MediaType mediaType) {
        return addRequestBodyPart(key, fileName, new UriRequestBody(context, uri, 0L, mediaType));
    }

    public FormParam addNamedUriList(Context context, String key, List<Uri> lists) {
        for (Uri uri : lists) {
            addNamedUriPart(context, key, uri);
        }
        return this;
    }

    public FormParam addNamedUriListWithType(Context context, String key, List<Uri> lists, @Nullable2 MediaType mediaType) {
        for (Uri uri : lists) {
            addNamedUriPartWithType(context, key, uri, mediaType);
        }
        return this;
    }

    /**
     * The string is read as a file path, not as a text value. A null path is skipped, and the path
     * is not checked for existence here.
     */
    public FormParam addStringPart(String key, @Nullable2 String filePath) {
        if (filePath == null) return this;
        return addFilePart(key, new File(filePath));
    }

    public FormParam addByteArray(byte[] bytes, @Nullable2 MediaType contentType) {
        // Covers the whole array. A null array throws NullPointerException.
        return addByteArrayRange(bytes, contentType, 0, bytes.length);
    }

    public FormParam addByteArrayRange(byte[] bytes, @Nullable2 MediaType contentType, int offset, int byteCount) {
        return addRequestBody(RequestBodies.ofBytes(contentType, bytes, offset, byteCount));
    }

    public FormParam setBoundary(String boundary) {
        param.setBoundary(boundary);
        return this;
    }

    public FormParam addHeadersBody(@Nullable2 Headers headers, RequestBody body) {
        return addPartBody(RequestBodies.createHeadersPart(headers, body));
    }

    /**
     * A String is treated as a file path, so a text value passed through the map or list helpers
     * becomes a file part.
     */
    private void addFormPart(String key, @Nullable2 Object obj) {
        if (obj instanceof File) {
            addFilePart(key, (File) obj);
        } else if (obj instanceof String) {
            addStringPart(key, obj.toString());
        } else if (obj != null) {
            throw new IllegalArgumentException("Incoming data type exception, it must be String or File");
        }
    }
}
