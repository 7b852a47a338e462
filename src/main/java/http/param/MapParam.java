package http.param;

import androidx.annotation.NonNull;

import java.util.Map;

import rxhttp.request.AbstractParam;
import rxhttp.wrapper.param.NoBodyParam;

public class MapParam extends AbstractParam<NoBodyParam, MapParam> {
    public MapParam(NoBodyParam param) {
        super(param);
    }

    /**
     * 放入一个参数
     *
     * @param key   参数key
     * @param value 参数值
     * @return Param
     */
    public MapParam putValue(String key, Object value) {
        // putValue, putMap, putNullableMap and putKeyValue call four different inherited methods,
        // so they are not interchangeable.
        return addParam(key, value);
    }

    /**
     * Returns this, not addParam's result. Nothing is added when condition is false.
     */
    public MapParam putValueIf(String key, Object value, boolean condition) {
        if (condition) {
            addParam(key, value);
        }
        return this;
    }

    /**
     * 放入一个集合
     *
     * @param map 待添加的集合
     * @return Param
     */
    public MapParam putMap(Map<String, ?> map) {
        return addQueryMap(map);
    }

    /**
     * 放入一个集合
     *
     * @param map 待添加的集合
     * @return Param
     */
    public MapParam putNullableMap(@NonNull Map<String, ?> map) {
        return addParamMap(map);
    }

    /**
     * 放入一个参数
     *
     * @param key   参数key
     * @param value 参数值
     * @return Param
     */
    public MapParam putKeyValue(String key, Object value) {
        return addEncodedQuery(key, value);
    }

}
