package rxhttp.request;

import androidx.annotation.NonNull;

import java.util.Map;



/**
 * 不带 RequestBody 的参数类，用于 get 与 head 请求
 */
public class NoBodyParam extends AbstractParam<rxhttp.wrapper.param.NoBodyParam, NoBodyParam> {

    public NoBodyParam(rxhttp.wrapper.param.NoBodyParam param) {
        super(param);
    }

    /**
     * 同{@link #addQuery(String, Object)}
     *
     * @param key param key
     * @param value param value
     * @return NoBodyParam
     */
    public NoBodyParam addQueryParam(String key, Object value) {
        return addQuery(key, value);
    }

    /**
     * 同{@link #addQueryIf(String, Object, boolean)}
     *
     * @param key param key
     * @param value param value
     * @param addTo 是否添加
     * @return NoBodyParam
     */
    public NoBodyParam addQueryParamIf(String key, Object value, boolean addTo) {
        // Same behaviour as addQueryIf. When addTo is false, nothing is added.
        if (addTo) {
            addQuery(key, value);
        }
        return this;
    }

    /**
     * 同{@link #addQueryMap(Map)}
     *
     * @param params Query params
     * @return NoBodyParam
     */
    public NoBodyParam addQueryParamMap(Map<String, ?> params) {
        return addQueryMap(params);
    }

    /**
     * 同{@link #addParamMap(Map)}
     *
     * @param params params
     * @return NoBodyParam
     */
    public NoBodyParam addNullableMap(@NonNull Map<String, ?> params) {
        // Despite its name, the map is marked non-null. The method forwards to addParamMap.
        return addParamMap(params);
    }

    /**
     * 同{@link #addEncodedQuery(String, Object)}
     *
     * @param key param key
     * @param value param value
     * @return NoBodyParam
     */
    public NoBodyParam addEncodedParam(String key, Object value) {
        // Forwards to addEncodedQuery, so the value is expected to be URL-encoded already.
        return addEncodedQuery(key, value);
    }
}
