/*
 * Wraps a library Param as a chainable builder: each setter forwards to param and returns self(),
 * typed as the concrete subclass R so chained calls keep that subclass's methods. The static
 * factories pick the HTTP method and body kind after formatting the url. The converter, client and
 * timeouts are kept on this object instead of on param. getRequest builds the OkHttp Request once,
 * tagged with the converter, and buildOkHttpClient derives a client with log, timeout and cache
 * interceptors once; newCall joins the two. Both results are memoized, so settings changed after
 * their first use do not reach them.
 */
package rxhttp.request;

import androidx.annotation.NonNull;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.param.BaseRxHttp;
import rxhttp.wrapper.param.Param;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cahce.CacheStrategy;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.callback.OutputStreamFactory;
import rxhttp.wrapper.entity.DownloadOffSize;
import rxhttp.wrapper.intercept.CacheInterceptor;
import rxhttp.wrapper.intercept.LogInterceptor;
import rxhttp.wrapper.intercept.RangeInterceptor;
import rxhttp.wrapper.utils.LogUtil;

/**
 * R is the concrete subclass itself, as in BodyParam extends BaseParam<..., BodyParam>; the
 * unchecked suppression covers the (R) this cast in self(), which holds only when a subclass names
 * itself as R.
 */
@SuppressWarnings("unchecked")
public class AbstractParam<P extends Param<P>, R extends AbstractParam<P, R>> extends BaseRxHttp {

    /**
     * Delegate that receives the url, header, query, body and cache setters; setParam can swap it
     * out.
     */
    public P param;//param代理类
    /**
     * The default client is read at construction. tag() with OutputStreamFactory and
     * setOkHttpClient replace it.
     */
    public OkHttpClient okHttpClient = RxHttpPlugins.getOkHttpClient();//默认okHttpClient客户端
    /**
     * Copied into param as an IConverter tag only when getRequest first builds the Request, so
     * setConverter after that point does not change the built Request.
     */
    public IConverter converter = RxHttpPlugins.getConverter();

    /**
     * Null until getRequest builds it; afterwards it is returned as is.
     */
    public Request request;
    /**
     * Null until buildOkHttpClient first runs; once set, later changes to okHttpClient, timeouts
     * or cache mode are not applied.
     */
    public OkHttpClient cachedClient;

    /**
     * Milliseconds. Zero leaves the client's own timeout in place, because buildOkHttpClient only
     * overrides non-zero values.
     */
    public long connectTimeout, readTimeout, writeTimeout;

    public AbstractParam(P param) {
        this.param = param;
    }

    /**
     * Each factory formats the url, hands it to the matching Param factory and wraps the result;
     * for example postForm("/user/%d", 7) posts a form to "/user/7".
     */
    public static FormParam postForm(String url, Object... formatArgs) {
        return new FormParam(Param.postForm(formatUrl(url, formatArgs)));
    }

    public static JsonParam postJson(String url, Object... formatArgs) {
        return new JsonParam(Param.postJson(formatUrl(url, formatArgs)));
    }

    public static JsonArrayParam postJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.postJsonArray(formatUrl(url, formatArgs)));
    }

    public static BodyParam postBody(String url, Object... formatArgs) {
        return new BodyParam(Param.postBody(formatUrl(url, formatArgs)));
    }


    public static FormParam patchForm(String url, Object... formatArgs) {
        return new FormParam(Param.patchForm(formatUrl(url, formatArgs)));
    }

    public static JsonParam patchJson(String url, Object... formatArgs) {
        return new JsonParam(Param.patchJson(formatUrl(url, formatArgs)));
    }

    public static JsonArrayParam patchJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.patchJsonArray(formatUrl(url, formatArgs)));
    }

    public static BodyParam patchBody(String url, Object... formatArgs) {
        return new BodyParam(Param.patchBody(formatUrl(url, formatArgs)));
    }


    public static FormParam putForm(String url, Object... formatArgs) {
        return new FormParam(Param.putForm(formatUrl(url, formatArgs)));
    }

    public static JsonParam putJson(String url, Object... formatArgs) {
        return new JsonParam(Param.putJson(formatUrl(url, formatArgs)));
    }

    public static JsonArrayParam putJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.putJsonArray(formatUrl(url, formatArgs)));
    }

    public static BodyParam putBody(String url, Object... formatArgs) {
        return new BodyParam(Param.putBody(formatUrl(url, formatArgs)));
    }


    public static JsonParam deleteJson(String url, Object... formatArgs) {
        return new JsonParam(Param.deleteJson(formatUrl(url, formatArgs)));
    }

    public static JsonArrayParam deleteJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.deleteJsonArray(formatUrl(url, formatArgs)));
    }

    public static BodyParam deleteBody(String url, Object... formatArgs) {
        return new BodyParam(Param.deleteBody(formatUrl(url, formatArgs)));
    }

    public static FormParam deleteForm(String url, Object... formatArgs) {
        return new FormParam(Param.deleteForm(formatUrl(url, formatArgs)));
    }


    public static NoBodyParam get(String url, Object... formatArgs) {
        return new NoBodyParam(Param.get(formatUrl(url, formatArgs)));
    }

    public static NoBodyParam head(String url, Object... formatArgs) {
        return new NoBodyParam(Param.head(formatUrl(url, formatArgs)));
    }

    /**
     * Leaves any url starting with "http" (which also covers "https") untouched, and otherwise
     * joins it to baseUrl with exactly one slash between them.
     */
    static private String joinUrl(String url, String baseUrl) {
        if (url.startsWith("http")) return url;
        // 非绝对地址时，以 baseUrl 作为前缀拼接
        boolean baseEndSlash = baseUrl.endsWith("/");
        boolean urlStartSlash = url.startsWith("/");
        if (urlStartSlash) {
            if (baseEndSlash)
                return baseUrl + url.substring(1);
            return baseUrl + url;
        } else {
            if (baseEndSlash)
                return baseUrl + url;
            return baseUrl + '/' + url;
        }
    }

    /**
     * Null or empty args skip String.format, so a url with a literal percent sign such as "/a%20b"
     * passes through unchanged; with args, "/u/%s" and "bob" gives "/u/bob", and a bad format
     * specifier makes String.format throw.
     */
    private static String formatUrl(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    private void init() {
    }

    /**
     * Returns this object under its subclass type so every chained setter keeps the subclass's own
     * methods available.
     */
    public final R self() {
        return (R) this;
    }

    /**
     * Replaces the delegate outright, so values set on the previous param are not carried over,
     * and a Request already cached by getRequest is kept.
     */
    public R setParam(P param) {
        this.param = param;
        return self();
    }

    public R setUrl(String url) {
        param.setUrl(url);
        return self();
    }

    public P getParam() {
        return param;
    }

    private void applyConverterTag(IConverter converter) {
        param.tag(IConverter.class, converter);
    }

    /**
     * Stores the converter as a tag keyed by IConverter.class. It runs just before
     * buildRequest so that the tag is part of the built Request.
     */
    private final void applyConverter() {
        applyConverterTag(converter);
        init();
    }

    public String getSimpleUrl() {
        return param.getSimpleUrl();
    }

    /**
     * 获取OKHttp Request对象
     */
    public final Request getRequest() {
        // Built on the first call only: the converter tag is attached before buildRequest so it
        // ends up in the Request, and later calls return that same Request even if param has
        // changed since.
        if (request == null) {
            applyConverter();
            request = param.buildRequest();
        }
        return request;
    }

    /**
     * 参数Url
     */
    public String getUrl() {
        init();
        return param.getUrl();
    }

    public CacheStrategy getCacheStrategy() {
        return param.getCacheStrategy();
    }

    /**
     * Each call with OutputStreamFactory adds another RangeInterceptor to the client. It must
     * come before the first buildOkHttpClient() for the interceptor to be used.
     */
    @Override
    @NonNull
    public final <T> R tag(@NonNull Class<? super T> type, T tag) {
        param.tag(type, tag);
        // Class objects are compared by identity, so only the exact OutputStreamFactory.class key
        // triggers the extra interceptor.
        if (type == OutputStreamFactory.class) {
            //带此标签时，为客户端追加RangeInterceptor
            okHttpClient = okHttpClient.newBuilder().addInterceptor(new RangeInterceptor()).build();
        }
        return self();
    }

    public boolean isAssemblyEnabled() {
        return param.isAssemblyEnabled();
    }

    public R setAssemblyEnabled(boolean assemblyEnabled) {
        param.setAssemblyEnabled(assemblyEnabled);
        return self();
    }

    public Headers.Builder getHeadersBuilder() {
        return param.getHeadersBuilder();
    }

    public Headers getHeaders() {
        return param.getHeaders();
    }

    public String getHeaderValue(String name) {
        return param.getHeader(name);
    }

    public R setHeadersBuilder(Headers.Builder headers) {
        param.setHeadersBuilder(headers);
        return self();
    }

    public R setCacheControl(CacheControl cacheControl) {
        param.cacheControl(cacheControl);
        return self();
    }

    /**
     * 添加已经过Url编码的查询参数
     */
    public R addEncodedQuery(String key, Object value) {
        param.addEncodedQuery(key, value);
        return self();
    }

    /**
     * 添加已经过Url编码的查询参数
     */
    public R addEncodedQueryIf(String key, Object value, boolean addTo) {
        // When addTo is false nothing is forwarded, but self() is still returned so the chain
        // continues; the other *If methods follow the same pattern.
        if (addTo) param.addEncodedQuery(key, value);
        return self();
    }

    public R addEncodedHeader(String key, String value) {
        // Forwards to the param's non-ASCII header call rather than to addHeader.
        param.addNonAsciiHeader(key, value);
        return self();
    }

    /**
     * 添加默认header
     */
    public R addDefaultHeader(String key, String value) {
        // Goes through param.setHeader, the same call that setHeader uses, not addHeader.
        param.setHeader(key, value);
        return self();
    }

    /**
     * 添加默认headerMap
     */
    public R addDefaultHeaderMap(Map<String, String> headers) {
        param.setAllHeader(headers);
        return self();
    }

    /**
     * 添加已经过Url编码的path参数
     */
    public R addEncodedPath(String key, Object value) {
        param.addEncodedPath(key, value);
        return self();
    }

    /**
     * 添加头部
     */
    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return self();
    }

    /**
     * 添加头部
     */
    public R addHeaderIf(String key, String value, boolean addTo) {
        if (addTo) param.addHeader(key, value);
        return self();
    }

    /**
     * 移除key对应的header
     */
    public R removeHeader(String key) {
        param.removeAllHeader(key);
        return self();
    }

    /**
     * 移除key对应的header
     */
    public R removeHeaderIf(String key, boolean remove) {
        if (remove) param.removeAllHeader(key);
        return self();
    }

    public R addHeaderValue(String key, Object value) {
        // String.valueOf turns the value into text: 3 becomes "3", and a null value becomes the
        // string "null".
        param.addHeader(key, String.valueOf(value));
        return self();
    }

    public R addHeaderValueIf(String key, Object value, boolean addTo) {
        if (addTo) param.addHeader(key, String.valueOf(value));
        return self();
    }

    public R setHeader(String key, String value) {
        param.setHeader(key, value);
        return self();
    }

    public R addHeaders(Headers headers) {
        param.addAllHeader(headers);
        return self();
    }

    /**
     * 添加头部map
     */
    public R addHeaderMap(Map<String, String> headers) {
        param.addAllHeader(headers);
        return self();
    }

    public R addParam(String key, Object value) {
        param.add(key, value);
        return self();
    }

    public R addParamIf(String key, Object value, boolean addTo) {
        if (addTo) param.add(key, value);
        return self();
    }

    public R addParamList(String key, List<?> lists) {
        // Adds each element under the same key in list order; an empty list adds nothing, and a
        // null list throws NullPointerException from the loop.
        for (Object value : lists) param.add(key, value);
        return self();
    }

    public R addParamMap(Map<String, ?> params) {
        param.addAll(params);
        return self();
    }

    public R removeAllParam(String key) {
        // Clears body entries for the key through removeAllBody; query entries are removed
        // separately by removeAllQuery.
        param.removeAllBody(key);
        return self();
    }


    public R addQuery(String key, Object value) {
        param.addQuery(key, value);
        return self();
    }

    public R addQueryMap(Map<String, ?> maps) {
        param.addAllQuery(maps);
        return self();
    }

    public R addQueryName(String key) {
        param.addQuery(key, null);
        return self();
    }

    public R removeAllQuery(String key) {
        param.removeAllQuery(key);
        return self();
    }

    public R addQueryIf(String key, Object value, boolean addTo) {
        if (addTo) {
            param.addQuery(key, value);
        }
        return self();
    }

    public R addPath(String key, Object value) {
        param.addPath(key, value);
        return self();
    }


    public R addEncodedList(String key, List<?> lists) {
        // Passes the whole list to addAllEncodedQuery under one key, whereas addParamList loops
        // and adds each element itself.
        param.addAllEncodedQuery(key, lists);
        return self();
    }

    public R addEncodedQueryName(String key) {
        param.addEncodedQuery(key, null);
        return self();
    }


    public R setConverter(IConverter converter) {
        // Null is rejected here; the value is only stored on this object and reaches param when
        // getRequest first runs.
        if (converter == null) {
            throw new IllegalArgumentException("converter can not be null");
        }
        this.converter = converter;
        return self();
    }

    /**
     * 设置JsonBody
     */
    public R setJsonBody(Object bodyObject) {
        param.setJsonBody(bodyObject);
        return self();
    }

    /**
     * 设置自定义OkHttpClient对象
     *
     * @param okClient 自定义OkHttpClient对象
     */
    public R setOkHttpClient(OkHttpClient okClient) {
        // Replaces the client outright. This drops any RangeInterceptor that tag() had added to
        // the earlier client. It has no effect once cachedClient is set.
        if (okClient == null) throw new IllegalArgumentException("okClient can not be null");
        okHttpClient = okClient;
        return self();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public final Call newCall() {
        // The Request is taken first and the client second; each call returns a new Call, but
        // repeated calls reuse the same cached Request and client.
        Request request = getRequest();
        return buildOkHttpClient().newCall(request);
    }

    public OkHttpClient buildOkHttpClient() {
        // Once a client has been built it is returned directly, and none of the steps below run
        // again.
        if (cachedClient != null) return cachedClient;
        OkHttpClient client = okHttpClient;
        // The builder is created lazily: with debug logging off, all timeouts zero and cache mode
        // ONLY_NETWORK, the configured okHttpClient is returned as is, without newBuilder.
        OkHttpClient.Builder builder = null;
        if (LogUtil.isDebug()) {
            builder = client.newBuilder();
            // Added before the cache interceptor, and OkHttp runs application interceptors in the
            // order they were added, so logging wraps caching; the interceptor receives the client
            // as it was before these changes.
            builder.addInterceptor(new LogInterceptor(client));
        }
        // Only non-zero timeouts override the client's own: setTimeout(10000) sets all three to 10
        // s, while setTimeoutRange leaves writeTimeout as it was.
        if (connectTimeout != 0) {
            if (builder == null) builder = client.newBuilder();
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout != 0) {
            if (builder == null) builder = client.newBuilder();
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout != 0) {
            if (builder == null) builder = client.newBuilder();
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        CacheMode cacheMode = param.getCacheMode();
        // Every mode other than ONLY_NETWORK adds a CacheInterceptor built from the param's
        // current cache strategy, so cache key, mode and valid time must be set before this method
        // first runs.
        if (cacheMode != CacheMode.ONLY_NETWORK) {
            if (builder == null) builder = client.newBuilder();
            CacheStrategy cacheStrategy = getCacheStrategy();
            builder.addInterceptor(new CacheInterceptor(cacheStrategy));
        }
        if (builder != null) client = builder.build();
        // Stored even when no builder was needed, so later calls return this same client.
        cachedClient = client;
        return client;
    }

    /**
     * 设置接口缓存Key
     */
    public R setCacheKey(String key) {
        param.setCacheKey(key);
        return self();
    }

    /**
     * 设置缓存类型
     */
    public R setCacheMode(CacheMode cacheMode) {
        param.setCacheMode(cacheMode);
        return self();
    }

    /**
     * 设置缓存有效期
     */
    public R setCacheValidTime(long cacheValidTime) {
        param.setCacheValidTime(cacheValidTime);
        return self();
    }

    public R setCacheValidTimeIf(long cacheValidTime, boolean isSet) {
        if (isSet) param.setCacheValidTime(cacheValidTime);
        return self();
    }

    public R setTimeout(long timeoutMills) {
        // The chained assignment gives connect, read and write the same millisecond value.
        connectTimeout = readTimeout = writeTimeout = timeoutMills;
        return self();
    }

    public R setTimeoutRange(long connectTimeoutMills, long readTimeoutMills) {
        connectTimeout = connectTimeoutMills;
        readTimeout = readTimeoutMills;
        return self();
    }

    /**
     * The DownloadOffSize is added only when add is true and the first value is 0 or more.
     * Otherwise only the picker receives the two values.
     */
    public R setCacheValidRange(long connectTimeoutMills, long readTimeoutMills, boolean add) {
        // Both values go to the param's range header first, regardless of whether the offset tag
        // below is added.
        param.setRangeHeader(connectTimeoutMills, readTimeoutMills);
        if (add && connectTimeoutMills >= 0) {
            param.tag(DownloadOffSize.class, new DownloadOffSize(connectTimeoutMills));
        }
        return self();
    }

    public R setReadTimeout(long readTimeOut) {
        this.readTimeout = readTimeOut;
        return self();
    }

    public R setConnectTimeout(long connectTimeOut) {
        this.connectTimeout = connectTimeOut;
        return self();
    }

    public R setWriteTimeout(long writeTimeOut) {
        this.writeTimeout = writeTimeOut;
        return self();
    }

    /**
     * 设置数据是否需要加解密
     *
     * @param isEncrypt true 需要加解密，false 不需要加解密
     */
    public R setDataDecrypt(boolean isEncrypt) {
        // The header value is the text "true" or "false" produced by String.valueOf.
        param.addHeader(Param.DATA_DECRYPT, String.valueOf(isEncrypt));
        return self();
    }

    /**
     * 以 baseUrl 作为当前Url的前缀，当前Url已是绝对地址时不变
     */
    public R setRelativeUrl(String baseUrl) {
        String simpleUrl = param.getSimpleUrl();
        String absoluteUrl = joinUrl(simpleUrl, baseUrl);
        param.setUrl(absoluteUrl);
        return self();
    }
}
