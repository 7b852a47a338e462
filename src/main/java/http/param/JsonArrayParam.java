package http.param;

import androidx.annotation.Nullable;

import rxhttp.request.AbstractParam;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Fluent builder over the library JsonArrayParam. Every method returns this.
 */
public class JsonArrayParam extends AbstractParam<rxhttp.wrapper.param.JsonArrayParam, JsonArrayParam> {
    public JsonArrayParam(rxhttp.wrapper.param.JsonArrayParam array) {
        super(array);
    }

    /**
     * 添加单个数据
     *
     * @param key   字符串key
     * @param value 字符串value
     * @return JsonArrayParam
     */
    public JsonArrayParam appendValue(String key, @Nullable Object value) {
        param.add(key, value);
        return this;
    }

    /**
     * The value is added only when condition is true, but it is evaluated by the caller
     * regardless.
     */
    public JsonArrayParam appendValueIf(String key, @Nullable Object value, boolean condition) {
        if (condition) {
            param.add(key, value);
        }
        return this;
    }

    /**
     * @param array json对象
     * @return JsonArrayParam
     */
    public JsonArrayParam appendJsonArray(JsonObject array) {
        param.add(array);
        return this;
    }

    /**
     * 添加json字符串
     *
     * @param json 字符串value，即json字符串
     * @return JsonArrayParam
     */
    public JsonArrayParam appendJsonText(String json) {
        // appendJsonText and appendMap both call param.addAll. Java picks the
        // overload from the declared argument type.
        param.addAll(json);
        return this;
    }

    /**
     * 添加一个Map类型数据
     *
     * @param map Map类型
     * @return JsonArrayParam
     */
    public JsonArrayParam appendMap(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    /**
     * 添加一个json字符串数据
     *
     * @param key  字符串key
     * @param json 字符串value，即json字符串
     * @return JsonArrayParam
     */
    public JsonArrayParam appendJsonRaw(String key, String json) {
        // The json string is passed together with its key to addJsonElement.
        param.addJsonElement(key, json);
        return this;
    }

}
