package http.param;

import androidx.annotation.Nullable;

import rxhttp.request.AbstractParam;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

/**
 * Fluent builder over the library JsonParam. Every method delegates to param and returns this.
 */
public class JsonParam extends AbstractParam<rxhttp.wrapper.param.JsonParam, JsonParam> {

    public JsonParam(rxhttp.wrapper.param.JsonParam param) {
        super(param);
    }

    /**
     * 设置一个Object作为Body体
     *
     * @param object json对象
     * @return this
     */
    public JsonParam setJsonObject(Object object) {
        param.setJsonBody(object);
        return this;
    }

    /**
     * 添加单个数据
     *
     * @param key   json字符串key
     * @param value json字符串value
     * @return this
     */
    public JsonParam appendJsonParam(String key, @Nullable Object value) {
        param.add(key, value);
        return this;
    }

    /**
     * The value is added only when condition is true. It is still evaluated by the caller before
     * the call.
     */
    public JsonParam appendJsonParamIf(String key, @Nullable Object value, boolean condition) {
        if (condition) {
            param.add(key, value);
        }
        return this;
    }

    /**
     * 设置一个JsonElement
     *
     * @param jsonElement json对象
     * @return this
     */
    public JsonParam setJsonElement(JsonElement jsonElement) {
        param.setJsonBody(jsonElement);
        return this;
    }

    /**
     * @param jsonArray json对象
     * @return this
     */
    public JsonParam setJsonArray(JsonObject jsonArray) {
        // Delegates to addAll rather than a setter, so how existing content is treated is up to
        // the library JsonParam.
        param.addAll(jsonArray);
        return this;
    }

    /**
     * @param jsonString json字符串
     * @return this
     */
    public JsonParam setJsonText(String jsonString) {
        param.setJsonBody(JsonParser.parseString(jsonString));
        return this;
    }

    /**
     * 设置一个List集合
     *
     * @param list 集合
     * @return this
     */
    public JsonParam setJsonList(List<?> list) {
        param.setJsonBody(list);
        return this;
    }

    /**
     * 添加一个Map集合
     *
     * @param map Map类集合
     * @return this
     */
    public JsonParam appendJsonMap(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    /**
     * @param jsonString json字符串
     * @return this
     */
    public JsonParam setJsonRaw(String jsonString) {
        // Unlike setJsonText, which replaces the body, this merges the fields into it.
        param.addAll(jsonString);
        return this;
    }

    /**
     * 添加参数，value为json字符串
     *
     * @param key  添加参数的Key
     * @param json 添加参数的Value，即json字符串
     * @return this
     */
    public JsonParam putJsonRaw(String key, String json) {
        // The value is passed as a JSON string under key, not as an already parsed element.
        param.addJsonElement(key, json);
        return this;
    }
}
