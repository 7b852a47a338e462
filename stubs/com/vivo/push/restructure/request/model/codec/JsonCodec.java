// vivo push stand-in: values written and read back in order, kept in a JSON array.
package com.vivo.push.restructure.request.model.codec;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads take values by position through one cursor, so they must follow the write order.
 */
public class JsonCodec {
    private final JSONArray values;
    private int next;

    public JsonCodec() {
        this(new JSONArray());
    }

    public JsonCodec(JSONArray values) {
        this.values = values;
    }

    public void writeString(String value) {
        values.put(value);
    }

    public void writeInt(int value) {
        values.put(value);
    }

    public void writeLong(long value) {
        values.put(value);
    }

    public String readString() throws JSONException {
        return values.getString(next++);
    }

    public int readInt() throws JSONException {
        return values.getInt(next++);
    }

    public long readLong() throws JSONException {
        return values.getLong(next++);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
