package rxhttp.request;

import annotation.Nullable2;

import com.google.gson.o;

import java.util.Map;

import params.JsonPicker;

/**
 * Builds a JSON object body. All entries are merged into JsonPicker.
 */
public class JsonParam extends BaseParam<JsonPicker, JsonParam> {

    public JsonParam(JsonPicker param) {
        super(param);
    }

    public JsonParam addProperty(String key, @Nullable2 Object value) {
        param.add(key, value);
        return this;
    }

    public JsonParam addPropertyIf(String key, @Nullable2 Object value, boolean add) {
        if (add) param.add(key, value);
        return this;
    }

    public JsonParam addAllProperties(Map<String, ?> maps) {
        param.addAll(maps);
        return this;
    }

    /**
     * Merges the given object's members through the same addAll used for maps.
     */
    public JsonParam addJsonObject(o jsonObject) {
        param.addAll(jsonObject);
        return this;
    }

    /**
     * The text goes to the String overload of addAll.
     */
    public JsonParam addJsonText(String text) {
        param.addAll(text);
        return this;
    }

    public JsonParam addJsonStringPair(String key, String value) {
        param.addJsonElement(key, value);
        return this;
    }
}
