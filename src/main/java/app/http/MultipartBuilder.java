/*
 * Assembles a multipart request from bytes, files, file paths, content URIs, plain values and
 * ready-made OkHttp parts. Every part-adding method ends in addPartInstance, which appends the
 * part to the wrapped FormParam. Named uploads pass through addRequestBody, which wraps the body
 * in a form-data part carrying the key and file name. Unnamed uploads pass through addBody. The
 * list and map helpers loop over their input and add one part per element, in iteration order.
 * Each method returns this builder, so the calls can be chained.
 */
package app.http;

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
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.utils.BuildUtil;
import rxhttp.wrapper.utils.UriUtil;

public class MultipartBuilder extends RequestBuilder<FormParam, MultipartBuilder> {

    public MultipartBuilder(FormParam param) {
        super(param);
    }

    public MultipartBuilder addBytes(byte[] bytes, @Nullable MediaType mediaType) {
        // Sends the whole array, with offset 0 and length bytes.length; a null array fails on
        // bytes.length.
        return addBytesRange(bytes, mediaType, 0, bytes.length);
    }

    public MultipartBuilder addBytesRange(byte[] bytes, @Nullable MediaType mediaType, int offset, int byteCount) {
        // OkHttp checks offset and byteCount against the array length and throws if the range
        // falls outside it. The part has no headers, so it carries no form field name.
        return addBody(RequestBody.create(mediaType, bytes, offset, byteCount));
    }

    /**
     * Each uri becomes its own named part under the same key, with its file name taken from UriUtil.displayName.
     */
    public MultipartBuilder addUris(Context context, String key, List<Uri> uris) {
        for (Uri uri : uris) {
            addUriNamed(context, key, uri);
        }
        return this;
    }

    public MultipartBuilder addUrisWithType(Context context, String key, List<Uri> uris, @Nullable MediaType mediaType) {
        // The same media type is used for every uri, while each part name comes from the uri's
        // display name.
        for (Uri uri : uris) {
            addUriNamedWithType(context, key, uri, mediaType);
        }
        return this;
    }

    public MultipartBuilder addUriList(Context context, List<Uri> uris) {
        // Produces unnamed parts through addBody, with a media type resolved separately for each
        // uri.
        for (Uri uri : uris) {
            addUri(context, uri);
        }
        return this;
    }

    public MultipartBuilder addUriListWithType(Context context, List<Uri> uris, @Nullable MediaType mediaType) {
        for (Uri uri : uris) {
            addUriWithType(context, uri, mediaType);
        }
        return this;
    }

    public MultipartBuilder addUriMap(Context context, Map<String, Uri> uriMap) {
        // The map key becomes the part name, and parts are added in the map's own iteration order.
        for (Map.Entry<String, Uri> entry : uriMap.entrySet()) {
            addUriNamed(context, entry.getKey(), entry.getValue());
        }
        return this;
    }

    public MultipartBuilder clearParts() {
        this.param.removeAllBody();
        return this;
    }

    public MultipartBuilder removePart(String key) {
        this.param.removeAllBody(key);
        return this;
    }

    public MultipartBuilder addPartObject(String key, @Nullable Object value) {
        // Does the same thing as addPart below; both call param.add.
        this.param.add(key, value);
        return this;
    }

    public MultipartBuilder setPart(String key, @Nullable Object value) {
        // Goes through param.set rather than param.add, unlike addPart.
        this.param.set(key, value);
        return this;
    }

    public MultipartBuilder setTypeMixed() {
        return setType(MultipartBody.MIXED);
    }

    public MultipartBuilder setTypeAlternative() {
        return setType(MultipartBody.ALTERNATIVE);
    }

    public MultipartBuilder setTypeForm() {
        return setType(MultipartBody.FORM);
    }

    public MultipartBuilder setTypeDigest() {
        return setType(MultipartBody.DIGEST);
    }

    public MultipartBuilder setTypeParallel() {
        return setType(MultipartBody.PARALLEL);
    }

    public MultipartBuilder setType(MediaType multiType) {
        // The shortcuts above pass OkHttp's MultipartBody type constants here.
        this.param.setMultiType(multiType);
        return this;
    }

    public MultipartBuilder addPart(String key, @Nullable Object value) {
        this.param.add(key, value);
        return this;
    }

    public MultipartBuilder addPartIf(String key, @Nullable Object value, boolean condition) {
        if (condition) {
            this.param.add(key, value);
        }
        return this;
    }

    public MultipartBuilder addAllParts(Map<String, ?> partMap) {
        this.param.addAll(partMap);
        return this;
    }

    public MultipartBuilder addEncodedParts(Map<String, ?> partMap) {
        this.param.addAllEncoded(partMap);
        return this;
    }

    public MultipartBuilder addPartEncoded(String key, @Nullable Object value) {
        this.param.addEncoded(key, value);
        return this;
    }

    public MultipartBuilder addUpFile(UpFile upFile) {
        // The upload starts at the UpFile's offset, and the media type is guessed from the file
        // name. The part name is the UpFile's key.
        FileRequestBody requestBody =
                new FileRequestBody(upFile.getFile(), upFile.getOffset(), BuildUtil.getMediaType(upFile.getFilename()));
        return addRequestBody(upFile.getKey(), upFile.getFilename(), requestBody);
    }

    public MultipartBuilder addFile(String key, @Nullable File file) {
        // A null file adds nothing. The part's file name is the file's own name, so the path
        // dir/a.png gives "a.png".
        return file == null ? this : addFileWithName(key, file, file.getName());
    }

    public MultipartBuilder addFileWithName(String key, @Nullable File file, @Nullable String fileName) {
        return file == null ? this : addUpFile(new UpFile(key, file, fileName));
    }

    public MultipartBuilder addFilePath(String key, @Nullable String filePath) {
        // A null path adds nothing. new File does not touch the disk, so a missing file only shows
        // up when the body is read.
        return filePath == null ? this : addFile(key, new File(filePath));
    }

    public <T> MultipartBuilder addFileList(String key, List<T> list) {
        // Each item must be a File or a String path. If an item of another type throws, the items
        // before it stay added.
        for (T item : list) {
            addFileObject(key, item);
        }
        return this;
    }

    public MultipartBuilder addUpFiles(List<UpFile> files) {
        for (UpFile file : files) {
            addUpFile(file);
        }
        return this;
    }

    public <T> MultipartBuilder addFileMap(Map<String, T> map) {
        // Each value is checked the same way as in addFileList. A failing entry leaves the earlier
        // entries added.
        for (Map.Entry<String, T> entry : map.entrySet()) {
            addFileObject(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public MultipartBuilder addRequestBody(String key, @Nullable String fileName, RequestBody body) {
        // createFormData writes a form-data Content-Disposition header holding the key and, when
        // it is non-null, the file name.
        return addPartInstance(MultipartBody.Part.createFormData(key, fileName, body));
    }

    public MultipartBuilder addUri(Context context, Uri uri) {
        // Resolves the media type from the uri itself and adds an unnamed part.
        return addUriWithType(context, uri, BuildUtil.getMediaTypeByUri(context, uri));
    }

    public MultipartBuilder addUriWithType(Context context, Uri uri, @Nullable MediaType mediaType) {
        // An offset of 0 means the uri's content is sent from its start.
        return addBody(new UriRequestBody(context, uri, 0L, mediaType));
    }

    public MultipartBuilder addUriNamed(Context context, String key, Uri uri) {
        // The file name is taken from UriUtil.displayName for this uri.
        return addUriWithFileName(context, key, UriUtil.displayName(uri, context), uri);
    }

    public MultipartBuilder addUriNamedWithType(Context context, String key, Uri uri, @Nullable MediaType mediaType) {
        return addUriWithFileNameAndType(context, key, UriUtil.displayName(uri, context), uri,
                mediaType);
    }

    public MultipartBuilder addUriWithFileName(Context context, String key, String fileName, Uri uri) {
        return addUriWithFileNameAndType(context, key, fileName, uri,
                BuildUtil.getMediaTypeByUri(context, uri));
    }

    public MultipartBuilder addUriWithFileNameAndType(Context context, String key, String fileName, Uri uri, @Nullable MediaType mediaType) {
        return addRequestBody(key, fileName,
                new UriRequestBody(context, uri, 0L, mediaType));
    }

    public MultipartBuilder addPartRaw(@Nullable Headers headers, RequestBody body) {
        // OkHttp's Part.create throws IllegalArgumentException if the given headers contain
        // Content-Type or Content-Length.
        return addPartInstance(MultipartBody.Part.create(headers, body));
    }

    public MultipartBuilder addPartInstance(MultipartBody.Part part) {
        // Every part-adding method above funnels into this call, so this is the single place where
        // parts reach the param.
        this.param.addPart(part);
        return this;
    }

    // accepts a File or a file path; null is skipped
    private void addFileObject(String key, @Nullable Object value) {
        // A value that is neither a File nor a String causes an IllegalArgumentException to be
        // thrown.
        if (value instanceof File) {
            addFile(key, (File) value);
        } else if (value instanceof String) {
            addFilePath(key, value.toString());
        } else if (value != null) {
            throw new IllegalArgumentException("Incoming data type exception, it must be String or File");
        }
    }

    public MultipartBuilder addBody(RequestBody body) {
        // The part gets no headers, so it has no form name or file name.
        return addPartInstance(MultipartBody.Part.create(body));
    }
}
