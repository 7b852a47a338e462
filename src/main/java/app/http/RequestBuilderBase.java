/*
 * Creates and configures RxHttp requests. Static factories format the URL, then wrap the matching
 * Param in a typed builder. Chain methods write to that param and return self(), which is the
 * concrete builder type. newCall runs buildRequest and then buildClient. buildRequest tags the
 * converter, prefixes ServerConfig.baseUrl onto the URL and builds the OkHttp Request. buildClient
 * derives a client from okClient with logging, timeouts and a cache interceptor added. Both
 * results are cached on the first call, so any later change to the param, converter, timeouts or
 * okClient has no effect on them.
 */
package app.http;

import androidx.annotation.NonNull;
import com.renvator.module_common.config.param.PostEncryptJsonParam;
import app.config.ServerConfig;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cahce.CacheStrategy;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.callback.OutputStreamFactory;
import rxhttp.wrapper.entity.DownloadOffSize;
import rxhttp.wrapper.intercept.CacheInterceptor;
import rxhttp.wrapper.intercept.LogInterceptor;
import rxhttp.wrapper.intercept.RangeInterceptor;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.utils.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestBuilderBase<P extends Param<P>, R extends RequestBuilderBase<P, R>> extends HttpRequest {
    /**
     * Every chain method writes through this field; setParam swaps it out without clearing the
     * cached request.
     */
    public P param;
    /**
     * Starts as the global converter. It is attached to the param as an IConverter tag only inside
     * prepare, so setConverter must be called before the first buildRequest.
     */
    public IConverter converter;
    /**
     * Built once by buildRequest and then reused; it stays null until then.
     */
    public Request request;
    /**
     * Starts as the global client. tag(OutputStreamFactory) may replace it, and setOkClient
     * replaces it outright.
     */
    public OkHttpClient okClient = RxHttpPlugins.getOkHttpClient();
    /**
     * Set by the first buildClient call and returned by every later call.
     */
    public OkHttpClient cachedClient;
    /**
     * The three timeouts are in milliseconds. The default 0 keeps the base client's own setting.
     */
    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;

    public RequestBuilderBase(P param) {
        this.converter = RxHttpPlugins.getConverter();
        this.param = param;
    }

    // --- Static Methods ---
    public static KeyValueBuilder get(String url, Object... args) {
        // The URL goes through formatUrl, so get("user/%d", 5) requests "user/5".
        return new KeyValueBuilder(Param.get(formatUrl(url, args)));
    }

    public static KeyValueBuilder head(String url, Object... args) {
        return new KeyValueBuilder(Param.head(formatUrl(url, args)));
    }

    public static RequestBodyBuilder postBody(String url, Object... args) {
        return new RequestBodyBuilder(Param.postBody(formatUrl(url, args)));
    }

    public static RequestBodyBuilder deleteBody(String url, Object... args) {
        return new RequestBodyBuilder(Param.deleteBody(formatUrl(url, args)));
    }

    public static RequestBodyBuilder putBody(String url, Object... args) {
        return new RequestBodyBuilder(Param.putBody(formatUrl(url, args)));
    }

    public static RequestBodyBuilder patchBody(String url, Object... args) {
        return new RequestBodyBuilder(Param.patchBody(formatUrl(url, args)));
    }

    /**
     * This factory is the only one that builds its param directly rather than through a
     * Param factory.
     */
    public static PostEncryptJsonBuilder postEncryptJson(String url, Object... args) {
        return new PostEncryptJsonBuilder(new PostEncryptJsonParam(formatUrl(url, args)));
    }

    public static JsonObjectBuilder deleteJson(String url, Object... args) {
        return new JsonObjectBuilder(Param.deleteJson(formatUrl(url, args)));
    }

    public static JsonObjectBuilder putJson(String url, Object... args) {
        return new JsonObjectBuilder(Param.putJson(formatUrl(url, args)));
    }

    public static JsonObjectBuilder patchJson(String url, Object... args) {
        return new JsonObjectBuilder(Param.patchJson(formatUrl(url, args)));
    }

    public static JsonObjectBuilder postJson(String url, Object... args) {
        return new JsonObjectBuilder(Param.postJson(formatUrl(url, args)));
    }

    public static JsonArrayBuilder deleteJsonArray(String url, Object... args) {
        return new JsonArrayBuilder(Param.deleteJsonArray(formatUrl(url, args)));
    }

    public static JsonArrayBuilder putJsonArray(String url, Object... args) {
        return new JsonArrayBuilder(Param.putJsonArray(formatUrl(url, args)));
    }

    public static JsonArrayBuilder patchJsonArray(String url, Object... args) {
        return new JsonArrayBuilder(Param.patchJsonArray(formatUrl(url, args)));
    }

    public static JsonArrayBuilder postJsonArray(String url, Object... args) {
        return new JsonArrayBuilder(Param.postJsonArray(formatUrl(url, args)));
    }

    public static MultipartBuilder deleteForm(String url, Object... args) {
        return new MultipartBuilder(Param.deleteForm(formatUrl(url, args)));
    }

    public static MultipartBuilder putForm(String url, Object... args) {
        return new MultipartBuilder(Param.putForm(formatUrl(url, args)));
    }

    public static MultipartBuilder patchForm(String url, Object... args) {
        return new MultipartBuilder(Param.patchForm(formatUrl(url, args)));
    }

    public static MultipartBuilder postForm(String url, Object... args) {
        return new MultipartBuilder(Param.postForm(formatUrl(url, args)));
    }

    // --- Public API ---
    public R setAssemblyEnabled(boolean enabled) {
        param.setAssemblyEnabled(enabled);
        return self();
    }

    public R addEncodedPath(String name, Object path) {
        param.addEncodedPath(name, path);
        return self();
    }

    public R addEncodedQuery(String name, Object value) {
        param.addEncodedQuery(name, value);
        return self();
    }

    public R addEncodedQueries(Map<String, ?> params) {
        param.addAllEncodedQuery(params);
        return self();
    }

    public R addEncodedQueryIf(String name, Object value, boolean condition) {
        if (condition) param.addEncodedQuery(name, value);
        return self();
    }

    public R addEncodedQueryList(String name, List<?> values) {
        param.addAllEncodedQuery(name, values);
        return self();
    }

    public R addEncodedQueryName(String name) {
        // A null value adds the query name with no value attached.
        param.addEncodedQuery(name, null);
        return self();
    }

    public R addField(String name, Object value) {
        param.add(name, value);
        return self();
    }

    public R addFieldIf(String name, Object value, boolean condition) {
        if (condition) param.add(name, value);
        return self();
    }

    public R addFieldString(String name, String value) {
        param.add(name, value);
        return self();
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return self();
    }

    public R addHeaderIf(String key, String value, boolean condition) {
        if (condition) param.addHeader(key, value);
        return self();
    }

    public R addHeaders(Headers headers) {
        param.addAllHeader(headers);
        return self();
    }

    public R addHeaderLine(String line) {
        param.addHeader(line);
        return self();
    }

    public R addHeaderLineIf(String line, boolean condition) {
        if (condition) param.addHeader(line);
        return self();
    }

    public R addHeaderMap(Map<String, String> headers) {
        param.addAllHeader(headers);
        return self();
    }

    public R addHeaderValues(Map<String, String> headers) {
        // Unlike addHeaderMap, this goes through setAllHeader.
        param.setAllHeader(headers);
        return self();
    }

    public R setValue(String key, String value) {
        // Despite the name, this writes a request header through setHeader, not a query or field
        // value.
        param.setHeader(key, value);
        return self();
    }

    public R addPath(String name, Object path) {
        param.addPath(name, path);
        return self();
    }

    public R addQuery(String name, Object value) {
        param.addQuery(name, value);
        return self();
    }

    public R addQueryString(String name, String value) {
        param.addQuery(name, value);
        return self();
    }

    public R addQueries(Map<String, ?> params) {
        param.addAllQuery(params);
        return self();
    }

    public R addQueryIf(String name, Object value, boolean condition) {
        if (condition) param.addQuery(name, value);
        return self();
    }

    public R addQueryList(String name, List<?> values) {
        param.addAllQuery(name, values);
        return self();
    }

    public R addQueryName(String name) {
        param.addQuery(name, null);
        return self();
    }

    public R addRequestTag(Object tag) {
        param.tag(tag);
        return self();
    }

    public R addTag(String key, Object value) {
        // The value is stored as a header string; String.valueOf turns null into "null".
        param.addHeader(key, String.valueOf(value));
        return self();
    }

    public R addTagIf(String key, Object value, boolean condition) {
        if (condition) param.addHeader(key, String.valueOf(value));
        return self();
    }

    public R removeHeader(String key) {
        param.removeAllHeader(key);
        return self();
    }

    public R removeQuery(String name) {
        param.removeAllQuery(name);
        return self();
    }

    public R setStartIndex(long startIndex) {
        // Passes -1 as the end of the range, along with no progress tag.
        return setProgressRange(startIndex, -1L, false);
    }

    public R setRange(long startIndex, long endIndex) {
        return setProgressRange(startIndex, endIndex, false);
    }

    public R setProgressRange(long currentOffset, long sizeLimit, boolean setProgress) {
        // For example, setStartIndexWithProgress(100, true) calls setRangeHeader(100, -1) and also
        // tags the param with DownloadOffSize(100).
        param.setRangeHeader(currentOffset, sizeLimit);
        // A negative offset still sets the range but skips the DownloadOffSize tag.
        if (setProgress && currentOffset >= 0) {
            param.tag(DownloadOffSize.class, new DownloadOffSize(currentOffset));
        }
        return self();
    }

    public R setStartIndexWithProgress(long startIndex, boolean setProgress) {
        return setProgressRange(startIndex, -1L, setProgress);
    }

    public R setUrl(String url) {
        param.setUrl(url);
        return self();
    }

    @NonNull
    @Override
    public final Call newCall() {
        // The request is built before the client, and each is cached after its first build.
        Request request = buildRequest();
        OkHttpClient client = buildClient();
        return client.newCall(request);
    }

    @NonNull
    @Override
    public final <T> R tag(@NonNull Class<? super T> type, T tag) {
        param.tag(type, tag);
        // this tag type needs an extra interceptor on the client
        if (type == OutputStreamFactory.class) {
            // This builds a new client from the current okClient. It only takes effect if
            // buildClient has not run yet, and a later setOkClient call discards it.
            okClient = okClient.newBuilder()
                    .addInterceptor(new RangeInterceptor())
                    .build();
        }
        return self();
    }

    public CacheStrategy getCacheStrategy() {
        return param.getCacheStrategy();
    }

    public R setWriteTimeout(long timeout) {
        this.writeTimeout = timeout;
        return self();
    }

    public String getQueryValue(String key) {
        // Reads a header value through param.getHeader, not a query value.
        return param.getHeader(key);
    }

    public Headers getHeaders() {
        return param.getHeaders();
    }

    public Headers.Builder getHeadersBuilder() {
        return param.getHeadersBuilder();
    }

    public OkHttpClient buildClient() {
        // Once a client is cached, later changes to timeouts, cache mode or okClient are not
        // applied.
        if (cachedClient != null) {
            return cachedClient;
        }

        // If none of the conditions below apply, the base client itself is returned, not a copy.
        OkHttpClient client = okClient;
        OkHttpClient.Builder builder = null;

        // When this applies, LogInterceptor is added before the cache interceptor and runs
        // ahead of it.
        if (LogUtil.isDebug()) {
            builder = okClient.newBuilder();
            builder.addInterceptor(new LogInterceptor(okClient));
        }

        // A builder is created lazily by whichever branch needs it first. For example,
        // setReadTimeout(5000) alone gives a copy of okClient with a 5-second read timeout.
        if (connectTimeout != 0L) {
            if (builder == null) builder = okClient.newBuilder();
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout != 0L) {
            if (builder == null) builder = okClient.newBuilder();
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout != 0L) {
            if (builder == null) builder = okClient.newBuilder();
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        // Any cache mode other than ONLY_NETWORK adds a CacheInterceptor built from the param's
        // current cache strategy.
        if (param.getCacheMode() != CacheMode.ONLY_NETWORK) {
            if (builder == null) builder = okClient.newBuilder();
            builder.addInterceptor(new CacheInterceptor(getCacheStrategy()));
        }

        if (builder != null) client = builder.build();
        cachedClient = client;
        return client;
    }

    public P getParam() {
        return param;
    }

    public String getSimpleUrl() {
        return param.getSimpleUrl();
    }

    public String getUrl() {
        // Applies the default domain first, which rewrites the param's URL as a side effect.
        applyDefaultDomain();
        return param.getUrl();
    }

    public boolean isAssemblyEnabled() {
        return param.isAssemblyEnabled();
    }

    private void addConverterTag(IConverter converter) {
        param.tag(IConverter.class, converter);
    }

    private static String formatUrl(String url, Object... args) {
        // Without args the URL is returned untouched, so a literal '%' in it is not treated as a
        // format code. With args, String.format throws if the args do not match the format.
        return args == null || args.length == 0 ? url : String.format(url, args);
    }

    /**
     * Runs only inside buildRequest, once per builder, just before the Request is made.
     */
    private final void prepare() {
        addConverterTag(converter);
        applyDefaultDomain();
    }

    private static String joinUrl(String path, String baseUrl) {
        // A path starting with "http" is kept as it is. Otherwise exactly one slash joins the two
        // parts: base "api/" with "/user" gives "api/user", and base "api" with "user" gives
        // "api/user".
        if (path.startsWith("http")) {
            return path;
        }
        if (path.startsWith("/")) {
            return baseUrl.endsWith("/") ? baseUrl + path.substring(1) : baseUrl + path;
        }
        return baseUrl.endsWith("/") ? baseUrl + path : baseUrl + "/" + path;
    }

    public final Request buildRequest() {
        // The first call prepares the param and builds the request; later calls return that same
        // Request object even if the param has changed since.
        if (request == null) {
            prepare();
            request = param.buildRequest();
        }
        return request;
    }

    @SuppressWarnings("unchecked")
    public final R self() {
        // The cast holds because each subclass passes itself as R, as KeyValueBuilder does with
        // RequestBuilderBase<NoBodyParam, KeyValueBuilder>.
        return (R) this;
    }

    public R setCacheControl(CacheControl cacheControl) {
        param.cacheControl(cacheControl);
        return self();
    }

    public R setCacheKey(String cacheKey) {
        param.setCacheKey(cacheKey);
        return self();
    }

    public R setCacheMode(CacheMode cacheMode) {
        param.setCacheMode(cacheMode);
        return self();
    }

    public R setCacheValidTime(long validTime) {
        param.setCacheValidTime(validTime);
        return self();
    }

    public R setConnectTimeout(long timeout) {
        this.connectTimeout = timeout;
        return self();
    }

    public R setConverter(IConverter converter) {
        // A null converter is rejected here, so prepare always has a converter to tag.
        if (converter == null) throw new IllegalArgumentException("converter can not be null");
        this.converter = converter;
        return self();
    }

    public R setDecryptEnabled(boolean enabled) {
        // Adds the Param.DATA_DECRYPT header with the text "true" or "false".
        param.addHeader(Param.DATA_DECRYPT, String.valueOf(enabled));
        return self();
    }

    public R setDomain(String domain) {
        // If getSimpleUrl then returns a path starting with "http", the later default-domain step
        // leaves it unchanged, because joinUrl returns such paths as they are.
        String fullUrl = joinUrl(param.getSimpleUrl(), domain);
        param.setUrl(fullUrl);
        return self();
    }

    public R setHeadersBuilder(Headers.Builder builder) {
        param.setHeadersBuilder(builder);
        return self();
    }

    public R setOkClient(OkHttpClient okClient) {
        // A null client is rejected. Replacing the client also drops any RangeInterceptor that
        // tag() added earlier.
        if (okClient == null)
            throw new IllegalArgumentException("okClient can not be null");
        this.okClient = okClient;
        return self();
    }

    public R setParam(P param) {
        // Neither the cached request nor the cached client is cleared, so a param swapped in after
        // newCall is not used.
        this.param = param;
        return self();
    }

    public R setReadTimeout(long timeout) {
        this.readTimeout = timeout;
        return self();
    }

    private void applyDefaultDomain() {
        // Runs from both getUrl and prepare, each time joining the param's simple URL onto
        // ServerConfig.baseUrl.
        setDomain(ServerConfig.baseUrl);
    }

}
