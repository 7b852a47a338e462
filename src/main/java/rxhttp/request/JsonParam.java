/*
 * Forwards each property, map, JsonObject or JSON text to the library JsonParam and returns this
 * for chaining.
 */
package rxhttp.request;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.Map;



/**
 * Builds a JSON object body. All entries are merged into the library JsonParam.
 */
public class JsonParam extends BaseParam<rxhttp.wrapper.param.JsonParam, JsonParam> {

    public JsonParam(rxhttp.wrapper.param.JsonParam param) {
        super(param);
    }

    public JsonParam addProperty(String key, @Nullable Object value) {
        param.add(key, value);
        return this;
    }

    public JsonParam addPropertyIf(String key, @Nullable Object value, boolean add) {
        if (add) param.add(key, value);
        return this;
    }

    public JsonParam addAllProperties(Map<String, ?> maps) {
        param.addAll(maps);
        return this;
    }

    public JsonParam addJsonObject(JsonObject jsonObject) {
        // addJsonObject and addJsonText both call param.addAll, one with a JsonObject and one with
        // a String, so the argument's declared type picks the overload.
        param.addAll(jsonObject);
        return this;
    }

    public JsonParam addJsonText(String text) {
        param.addAll(text);
        return this;
    }

    public JsonParam addJsonStringPair(String key, String value) {
        param.addJsonElement(key, value);
        return this;
    }
}
