/*
 * The single-item methods do the real work. Plain values go to the param's add, addEncoded or set.
 * Files, uris and byte arrays are wrapped in an OkHttp RequestBody and reach param.addPart as a
 * MultipartBody.Part, carrying a form-data name and filename when a key is given and no headers
 * otherwise. The map and list helpers only loop and call those single-item methods, so an
 * exception partway leaves earlier items added. setMultipartForm, the media-type presets and
 * setBoundary configure how the library param assembles the multipart body.
 */
package rxhttp.request;

import androidx.annotation.Nullable;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rxhttp.wrapper.entity.FileRequestBody;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.entity.UriRequestBody;
import rxhttp.wrapper.utils.BuildUtil;

import rxhttp.wrapper.utils.UriUtil;

/**
 * Builds a form or multipart body. Plain values, files, uris and raw parts all go to the library FormParam.
 */
public class FormParam extends BaseParam<rxhttp.wrapper.param.FormParam, FormParam> {

    public FormParam(rxhttp.wrapper.param.FormParam param) {
        super(param);
    }

    public FormParam setMultipartForm() {
        param.setMultiForm();
        return this;
    }

    public FormParam setAlternativeType() {
        return setMediaType(MultipartBody.ALTERNATIVE);
    }

    public FormParam setDigestType() {
        return setMediaType(MultipartBody.DIGEST);
    }

    public FormParam setFormType() {
        return setMediaType(MultipartBody.FORM);
    }

    /**
     * All five presets route through here with OkHttp's MultipartBody type constants.
     */
    public FormParam setMediaType(MediaType type) {
        param.setMultiType(type);
        return this;
    }

    public FormParam setMixedType() {
        return setMediaType(MultipartBody.MIXED);
    }

    public FormParam setParallelType() {
        return setMediaType(MultipartBody.PARALLEL);
    }

    /**
     * addPart and addPartValue both forward to param.add, so they behave the same.
     */
    public FormParam addPart(String key, @Nullable Object value) {
        param.add(key, value);
        return this;
    }

    public FormParam addPartValue(String key, @Nullable Object value) {
        param.add(key, value);
        return this;
    }

    /**
     * Goes through addEncoded instead of add, as addAllFields does for maps.
     */
    public FormParam addPartRaw(String key, @Nullable Object value) {
        param.addEncoded(key, value);
        return this;
    }

    public FormParam addPartIf(String key, @Nullable Object value, boolean add) {
        if (add) param.add(key, value);
        return this;
    }

    /**
     * Uses param.set rather than param.add.
     */
    public FormParam addObjectPart(String key, @Nullable Object value) {
        param.set(key, value);
        return this;
    }

    /**
     * Each entry goes through addFormPart. An unsupported value type throws partway, leaving the
     * entries already visited in the form, and the map's iteration order decides which ones those
     * are.
     */
    public <T> FormParam addObjectMap(Map<String, T> map) {
        for (Map.Entry<String, T> entry : map.entrySet()) {
            addFormPart(entry.getKey(), entry.getValue());
        }
        return this;
    }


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
        param.addAllEncoded(maps);
        return this;
    }

    public FormParam addRequestBody(RequestBody requestBody) {
        // Part.create without headers gives a part with no Content-Disposition, so the part has no
        // form field name.
        return addPartBody(MultipartBody.Part.create(requestBody));
    }

    public FormParam addRequestBodyPart(String key, @Nullable String fileName, RequestBody requestBody) {
        // OkHttp's createFormData writes a form-data Content-Disposition with name key and, when
        // fileName is non-null, a filename.
        return addPartBody(MultipartBody.Part.createFormData(key, fileName, requestBody));
    }

    public FormParam addPartEntry(UpFile filePart) {
        // The media type is looked up from the part's file name, and the UpFile offset is handed
        // to FileRequestBody.
        FileRequestBody fileBody = new FileRequestBody(filePart.getFile(), filePart.getOffset(), BuildUtil.getMediaType(filePart.getFilename()));
        return addRequestBodyPart(filePart.getKey(), filePart.getFilename(), fileBody);
    }

    public FormParam addPartList(List<UpFile> lists) {
        for (UpFile filePart : lists) {
            addPartEntry(filePart);
        }
        return this;
    }

    public FormParam addPartBody(MultipartBody.Part partBody) {
        param.addPart(partBody);
        return this;
    }

    public FormParam addFilePart(String key, @Nullable File file) {
        // A null file is skipped without error; otherwise the file's own name becomes the part's
        // filename.
        if (file == null) return this;
        return addNamedFilePart(key, file, file.getName());
    }

    public FormParam addNamedFilePart(String key, @Nullable File file, @Nullable String fileName) {
        if (file == null) return this;
        return addPartEntry(new UpFile(key, file, fileName));
    }

    public FormParam addUriPart(Context context, Uri uri) {
        // Produces an unnamed part via addRequestBody; addNamedUriPart gives a uri part a field
        // name and filename.
        return addUriPartWithType(context, uri, BuildUtil.getMediaTypeByUri(context, uri));
    }

    public FormParam addUriPartWithType(Context context, Uri uri, @Nullable MediaType mediaType) {
        return addRequestBody(new UriRequestBody(context, uri, 0L, mediaType));
    }

    public FormParam addUriList(Context context, List<Uri> lists) {
        for (Uri uri : lists) {
            addUriPart(context, uri);
        }
        return this;
    }

    public FormParam addUriListWithType(Context context, List<Uri> lists, @Nullable MediaType mediaType) {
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
        // The uri's display name becomes the part filename, and addNamedUriWithName then looks up
        // the media type from the uri.
        String fileName = UriUtil.displayName(uri, context);
        return addNamedUriWithName(context, key, fileName, uri);
    }

    public FormParam addNamedUriPartWithType(Context context, String key, Uri uri, @Nullable MediaType mediaType) {
        String fileName = UriUtil.displayName(uri, context);
        return addNamedUriWithNameAndType(context, key, fileName, uri, mediaType);
    }

    public FormParam addNamedUriWithName(Context context, String key, String fileName, Uri uri) {
        final MediaType mediaType = BuildUtil.getMediaTypeByUri(context, uri);
        return addNamedUriWithNameAndType(context, key, fileName, uri, mediaType);
    }

    public FormParam addNamedUriWithNameAndType(Context context, String key, String fileName,
                                                Uri uri, @Nullable MediaType mediaType) {
        return addRequestBodyPart(key, fileName, new UriRequestBody(context, uri, 0L, mediaType));
    }

    public FormParam addNamedUriList(Context context, String key, List<Uri> lists) {
        for (Uri uri : lists) {
            addNamedUriPart(context, key, uri);
        }
        return this;
    }

    public FormParam addNamedUriListWithType(Context context, String key, List<Uri> lists, @Nullable MediaType mediaType) {
        for (Uri uri : lists) {
            addNamedUriPartWithType(context, key, uri, mediaType);
        }
        return this;
    }

    public FormParam addStringPart(String key, @Nullable String filePath) {
        // The string is taken as a file path, not as a text value: "/sdcard/a.jpg" becomes a file
        // part with filename "a.jpg", and a null path is skipped.
        if (filePath == null) return this;
        return addFilePart(key, new File(filePath));
    }

    public FormParam addByteArray(byte[] bytes, @Nullable MediaType contentType) {
        // Sends the whole array, offset 0 and length bytes.length, as an unnamed part.
        return addByteArrayRange(bytes, contentType, 0, bytes.length);
    }

    public FormParam addByteArrayRange(byte[] bytes, @Nullable MediaType contentType, int offset, int byteCount) {
        return addRequestBody(RequestBody.create(contentType, bytes, offset, byteCount));
    }

    public FormParam setBoundary(String boundary) {
        param.setBoundary(boundary);
        return this;
    }

    public FormParam addHeadersBody(@Nullable Headers headers, RequestBody body) {
        // headers may be null; OkHttp's Part.create throws IllegalArgumentException if they
        // contain Content-Type or Content-Length.
        return addPartBody(MultipartBody.Part.create(headers, body));
    }

    /**
     * The checks run in order: a File becomes a file part, a String is read as a file path through
     * addStringPart, null is skipped, and any other type throws IllegalArgumentException.
     */
    private void addFormPart(String key, @Nullable Object obj) {
        if (obj instanceof File) {
            addFilePart(key, (File) obj);
        } else if (obj instanceof String) {
            addStringPart(key, obj.toString());
        } else if (obj != null) {
            throw new IllegalArgumentException("Incoming data type exception, it must be String or File");
        }
    }
}
