/*
 * Forwards each call to one overload of the library JsonArrayParam's add, addAll or
 * addJsonElement, and returns this for chaining.
 */
package rxhttp.request;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;



/**
 * Builds a JSON array body. Every call delegates to the library JsonArrayParam, and the last value set
 * decides nothing here.
 */
public class JsonArrayParam extends BaseParam<rxhttp.wrapper.param.JsonArrayParam, JsonArrayParam> {

    public JsonArrayParam(rxhttp.wrapper.param.JsonArrayParam param) {
        super(param);
    }

    public JsonArrayParam addProperty(String key, @Nullable Object value) {
        param.add(key, value);
        return this;
    }

    public JsonArrayParam addPropertyIf(String key, @Nullable Object value, boolean add) {
        if (add) param.add(key, value);
        return this;
    }

    /**
     * addJsonObject, addJsonElement and addJsonObjectNode all call param.add, but Java picks the
     * overload at compile time from the declared type: Object, JsonElement or JsonObject.
     */
    public JsonArrayParam addJsonObject(Object obj) {
        param.add(obj);
        return this;
    }

    public JsonArrayParam addJsonList(List<?> obj) {
        param.addAll(obj);
        return this;
    }

    public JsonArrayParam addAllProperties(Map<String, ?> maps) {
        param.addAll(maps);
        return this;
    }

    public JsonArrayParam addJsonElement(JsonElement obj) {
        param.add(obj);
        return this;
    }

    public JsonArrayParam addJsonObjectNode(JsonObject obj) {
        param.add(obj);
        return this;
    }

    /**
     * Passes the string to addAll, whereas addJsonText sends its string to addJsonElement.
     */
    public JsonArrayParam addJsonString(String obj) {
        param.addAll(obj);
        return this;
    }

    public JsonArrayParam addJsonText(String text) {
        param.addJsonElement(text);
        return this;
    }

    public JsonArrayParam addJsonPair(String key, String value) {
        param.addJsonElement(key, value);
        return this;
    }
}
