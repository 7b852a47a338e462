package app.http;

import android.content.Context;
import android.net.Uri;

import com.renvator.module_common.config.http.ResponseParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import callback.FileOutputFactory;
import callback.OutputFactory;
import callback.UriOutputFactory;
import entity.ParameterizedTypes;
import okhttp3.Response;
import plugins.ReactivePlugins;
import request.CallFactory;
import request.ObservableConverter;
import rxhttp.wrapper.parse.a_2;
import rxhttp.wrapper.parse.b_2;
import rxhttp.wrapper.parse.c;
import rxhttp.wrapper.parse.d;
import rxhttp.wrapper.utils.n;
import rxhttp.wrapper.utils.p;

public abstract class HttpRequest implements CallFactory, ObservableConverter {
    static {
        if (ReactivePlugins.getHandler() == null) {
            ReactivePlugins.setHandler(n::o);
        }
    }

    /**
     * Picks the parser for a type: ResponseParser on the type from p.a, or on the original type
     * when p.a returns null. If p.a gave a different type, the parser is wrapped in a_2. Otherwise
     * it is returned as is.
     */
    public static <T> b_2<T> createParser(Type type) {
        Type parseType = p.a(type);
        if (parseType == null) parseType = type;
        ResponseParser<T> parser = new ResponseParser<>(parseType);
        if (parseType == type) {
            return parser;
        } else {
            return new a_2<>(parser);
        }
    }

    /**
     * Runs the request and parses the result on the calling thread. IOException from the call or
     * the parser reaches the caller.
     */
    public final <T> T parseWith(b_2<T> parser) throws IOException {
        Response response = execute2();
        return parser.onParse(response);
    }

    public final Response execute2() throws IOException {
        return newCall().execute();
    }

    public final <T> T parseClass(Class<T> type) throws IOException {
        return parseType(type);
    }

    public final <T> T parseType(Type type) throws IOException {
        return parseWith(c.a(type));
    }

    public final <T> List<T> parseList(Class<T> type) throws IOException {
        // For example, parseList(User.class) parses the body as List<User>.
        Type listType = ParameterizedTypes.of(List.class, type);
        return parseType(listType);
    }

    public final String parseString() throws IOException {
        return parseClass(String.class);
    }

    public final <T> HttpObservable<T> asObservable(OutputFactory<T> osFactory) {
        return asObservableWith(osFactory, false);
    }

    /**
     * The factory goes to the d parser in every case. It is also tagged on this request under
     * OutputFactory.class, but only when append is true.
     */
    public final <T> HttpObservable<T> asObservableWith(OutputFactory<T> osFactory,
                                                        boolean append) {
        if (append) tag(OutputFactory.class, osFactory);
        return toObservable(new d<>(osFactory));
    }

    public final HttpObservable<Uri> asUri(Context context,
                                           Uri saveUri) {
        return asUriWith(context, saveUri, false);
    }

    public final HttpObservable<Uri> asUriWith(Context context,
                                               Uri saveUri,
                                               boolean append) {
        return asObservableWith(new UriOutputFactory(context, saveUri), append);
    }

    public final HttpObservable<String> asFile(String saveFilePath) {
        return asFileWith(saveFilePath, false);
    }

    public final HttpObservable<String> asFileWith(String saveFilePath,
                                                   boolean append) {
        return asObservableWith(new FileOutputFactory(saveFilePath), append);
    }

    public final <T> HttpObservable<T> asClass(Class<T> type) {
        return asType(type);
    }

    /**
     * Uses the parser from c.a. asObservableType uses createParser instead, so the two can decode
     * the same type differently.
     */
    public final <T> HttpObservable<T> asType(Type type) {
        return toObservable(c.a(type));
    }

    /**
     * Nothing is sent here. The request runs only through the returned HttpObservable.
     */
    public final <T> HttpObservable<T> toObservable(b_2<T> parser) {
        return new HttpObservable<>(this, parser);
    }

    public final <T> HttpObservable<List<T>> asList(Class<T> type) {
        Type listType = ParameterizedTypes.of(List.class, type);
        return asType(listType);
    }

    @Override
    public <T> HttpObservable<T> asObservableClass(Class<T> type) {
        return asObservableType(type);
    }

    @Override
    public <T> HttpObservable<T> asObservableType(Type type) {
        return toObservable(createParser(type));
    }

    @Override
    public <T> HttpObservable<List<T>> asObservableList(Class<T> type) {
        return asObservableType(ParameterizedTypes.of(List.class, type));
    }

    public final HttpObservable<String> asString() {
        return asClass(String.class);
    }

}
