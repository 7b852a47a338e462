package rxhttp.request;

import annotation.Nullable2;

import com.google.gson.o;

import java.util.List;
import java.util.Map;

import params.JsonArrayPicker;

/**
 * Builds a JSON array body. Every call delegates to JsonArrayPicker, and the last value set
 * decides nothing here.
 */
public class JsonArrayParam extends BaseParam<JsonArrayPicker, JsonArrayParam> {

    public JsonArrayParam(JsonArrayPicker param) {
        super(param);
    }

    public JsonArrayParam addProperty(String key, @Nullable2 Object value) {
        param.add(key, value);
        return this;
    }

    public JsonArrayParam addPropertyIf(String key, @Nullable2 Object value, boolean add) {
        if (add) param.add(key, value);
        return this;
    }

    /**
     * Adds an object as one element of the array.
     */
    public JsonArrayParam addJsonObject(Object obj) {
        param.addObject(obj);
        return this;
    }

    public JsonArrayParam addJsonList(List<?> obj) {
        param.addList(obj);
        return this;
    }

    public JsonArrayParam addAllProperties(Map<String, ?> maps) {
        param.addAll(maps);
        return this;
    }

    /**
     * Adds a ready-made Gson element without converting it.
     */
    public JsonArrayParam addJsonElement(com.google.gson.i obj) {
        param.addElement(obj);
        return this;
    }

    public JsonArrayParam addJsonObjectNode(o obj) {
        param.addObjectNode(obj);
        return this;
    }

    public JsonArrayParam addJsonString(String obj) {
        param.addJsonString(obj);
        return this;
    }

    public JsonArrayParam addJsonText(String text) {
        param.addJsonText(text);
        return this;
    }

    public JsonArrayParam addJsonPair(String key, String value) {
        param.addJsonPair(key, value);
        return this;
    }
}
