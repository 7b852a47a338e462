/*
 * Builds requests with no body, such as GET and HEAD. Every key/value goes into the URL query
 * through the inherited query methods, and each method returns this builder.
 */
package app.http;

import rxhttp.wrapper.param.NoBodyParam;

import java.util.Map;

import androidx.annotation.NonNull;

public class KeyValueBuilder extends RequestBuilderBase<NoBodyParam, KeyValueBuilder> {
    public KeyValueBuilder(NoBodyParam param) {
        super(param);
    }

    public KeyValueBuilder add(String key, Object value) {
        return addQuery(key, value);
    }

    public KeyValueBuilder addIf(String key, Object value, boolean condition) {
        // The value expression is evaluated even when the condition is false; only the query entry
        // is skipped.
        if (condition) addQuery(key, value);
        return this;
    }

    public KeyValueBuilder addAll(Map<String, ?> paramsMap) {
        return addQueries(paramsMap);
    }

    /**
     * The map's values are passed to the encoded-query path, which is meant for values the caller
     * has already encoded.
     */
    public KeyValueBuilder addEncodedAll(@NonNull Map<String, ?> paramsMap) {
        return addEncodedQueries(paramsMap);
    }

    public KeyValueBuilder addEncoded(String name, Object encodedValue) {
        return addEncodedQuery(name, encodedValue);
    }
}
