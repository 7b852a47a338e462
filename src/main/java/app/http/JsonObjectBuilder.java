/*
 * Builds a request whose body is one JSON object. Each method forwards key/value pairs, maps,
 * JsonObjects or JSON text to the wrapped JsonParam and returns this builder for chaining. The
 * inherited methods return the JsonObjectBuilder type, including for the encrypted-JSON subclass.
 */
package app.http;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.Map;

import rxhttp.wrapper.param.JsonParam;

public class JsonObjectBuilder extends RequestBuilder<JsonParam, JsonObjectBuilder> {

    public JsonObjectBuilder(JsonParam param) {
        super(param);
    }

    public JsonObjectBuilder addValue(String key, @Nullable Object value) {
        this.param.add(key, value);
        return this;
    }

    public JsonObjectBuilder addValueIf(String key, @Nullable Object value, boolean condition) {
        // Because arguments are evaluated before the call, the value expression runs even when the
        // condition is false.
        if (condition) {
            this.param.add(key, value);
        }
        return this;
    }

    public JsonObjectBuilder addJsonObject(JsonObject jsonObject) {
        // Goes through addAll, so the object's members are merged into the body and not nested
        // under a key.
        this.param.addAll(jsonObject);
        return this;
    }

    public JsonObjectBuilder addJsonString(String jsonString) {
        this.param.addAll(jsonString);
        return this;
    }

    public JsonObjectBuilder addMap(Map<String, ?> paramsMap) {
        this.param.addAll(paramsMap);
        return this;
    }

    public JsonObjectBuilder addJsonElement(String key, String value) {
        this.param.addJsonElement(key, value);
        return this;
    }
}
