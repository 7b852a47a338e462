/*
 * Builds the body of a request whose payload is a JSON array. Each method forwards its input to
 * the wrapped JsonArrayParam and returns this same builder, so calls can be chained. Headers,
 * query values, URL handling and call creation come from the inherited RequestBuilderBase.
 */
package app.http;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.JsonArrayParam;

public class JsonArrayBuilder extends RequestBuilder<JsonArrayParam, JsonArrayBuilder> {
    public JsonArrayBuilder(JsonArrayParam param) {
        super(param);
    }

    public JsonArrayBuilder addObject(Object bean) {
        this.param.add(bean);
        return this;
    }

    public JsonArrayBuilder addValue(String key, @Nullable Object value) {
        this.param.add(key, value);
        return this;
    }

    public JsonArrayBuilder addValueIf(String key, @Nullable Object value, boolean condition) {
        // The value argument is evaluated by the caller even when the condition is false; only the
        // add itself is skipped.
        if (condition) {
            this.param.add(key, value);
        }
        return this;
    }

    public JsonArrayBuilder addJsonArray(JsonArray jsonArray) {
        // Uses addAll, so the whole array is handed over as a group, whereas addJsonObject passes
        // a single object to add.
        this.param.addAll(jsonArray);
        return this;
    }

    public JsonArrayBuilder addJsonObject(JsonObject jsonObject) {
        this.param.add(jsonObject);
        return this;
    }

    public JsonArrayBuilder addJsonElement(String jsonObject) {
        // The string goes to addJsonElement, not to addAll, unlike addString below.
        this.param.addJsonElement(jsonObject);
        return this;
    }

    /**
     * Each list element is handed to JsonArrayParam.addAll in list order.
     */
    public JsonArrayBuilder addList(List<?> list) {
        this.param.addAll(list);
        return this;
    }

    public JsonArrayBuilder addMap(Map<String, ?> paramsMap) {
        this.param.addAll(paramsMap);
        return this;
    }

    public JsonArrayBuilder addString(String jsonArrayStr) {
        this.param.addAll(jsonArrayStr);
        return this;
    }

    public JsonArrayBuilder addKeyJsonString(String key, String value) {
        this.param.addJsonElement(key, value);
        return this;
    }
}
