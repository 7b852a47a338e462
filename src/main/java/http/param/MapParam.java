package http.param;

import annotation.NotNull;

import java.util.Map;

import request.MapRequest;

public class MapParam extends AbstractMapParam<MapRequest, MapParam> {
    public MapParam(MapRequest param) {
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
        return addParams(map);
    }

    /**
     * 放入一个集合
     *
     * @param map 待添加的集合
     * @return Param
     */
    public MapParam putNullableMap(@NotNull Map<String, ?> map) {
        return addAllParams(map);
    }

    /**
     * 放入一个参数
     *
     * @param key   参数key
     * @param value 参数值
     * @return Param
     */
    public MapParam putKeyValue(String key, Object value) {
        return addRawParam(key, value);
    }

}
