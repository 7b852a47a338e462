/*
 * Adds two ways to run a request: blocking calls that execute it and parse the OkHttp Response in
 * place, and ObservableCall builders that pair this request with a Parser. Most decoding goes
 * through SmartParser. The asObservable* type methods use createParser instead, and downloads wrap
 * a file or Uri output factory in a StreamParser. List types are built at runtime with Gson's
 * TypeToken. Loading the class installs a logging RxJava error handler.
 */
package app.http;

import android.content.Context;
import android.net.Uri;

import com.renvator.module_common.config.http.ResponseParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import okhttp3.Response;
import rxhttp.wrapper.callback.FileOutputStreamFactory;
import rxhttp.wrapper.callback.OutputStreamFactory;
import rxhttp.wrapper.callback.UriOutputStreamFactory;
import rxhttp.wrapper.entity.OkResponse;
import rxhttp.wrapper.param.BaseRxHttp;
import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.parse.OkResponseParser;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SmartParser;
import rxhttp.wrapper.parse.StreamParser;
import rxhttp.wrapper.utils.LogUtil;

public abstract class HttpRequest extends BaseRxHttp {
    static {
        // The handler is installed only when none is set yet, so one the app registered earlier is
        // kept. This runs once, when the class is first loaded.
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(LogUtil::logRxJavaError);
        }
    }

    /**
     * Picks the parser for a type: ResponseParser on the type from OkResponse.actualType, or on the original
     * type when that returns null. If it gave a different type, the parser is wrapped in OkResponseParser. Otherwise
     * it is returned as is.
     */
    public static <T> Parser<T> createParser(Type type) {
        Type parseType = OkResponse.actualType(type);
        if (parseType == null) parseType = type;
        ResponseParser<T> parser = new ResponseParser<>(parseType);
        // This is a reference comparison, so only the null fallback above, where parseType is the
        // same object as type, returns the bare parser.
        if (parseType == type) {
            return parser;
        } else {
            return new OkResponseParser(parser);
        }
    }

    /**
     * This blocks the calling thread. It executes the call and hands the whole Response to the
     * parser. An IOException from either step reaches the caller.
     */
    public final <T> T parseWith(Parser<T> parser) throws IOException {
        Response response = execute();
        return parser.onParse(response);
    }

    public final Response execute() throws IOException {
        // newCall() comes from BaseRxHttp, and OkHttp's Call.execute() blocks the calling thread
        // until the response arrives.
        return newCall().execute();
    }

    public final <T> T parseClass(Class<T> type) throws IOException {
        return parseType(type);
    }

    public final <T> T parseType(Type type) throws IOException {
        return parseWith(new SmartParser<>(type));
    }

    public final <T> List<T> parseList(Class<T> type) throws IOException {
        // A Class cannot carry a generic argument, so List<type> is built here. For example,
        // parseList(User.class) parses the body as List<User>.
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return parseType(listType);
    }

    public final String parseString() throws IOException {
        return parseClass(String.class);
    }

    public final <T> ObservableCall<T> asObservable(OutputStreamFactory<T> osFactory) {
        // With append false, the factory is handed only to the StreamParser and is not tagged on
        // the request.
        return asObservableWith(osFactory, false);
    }

    /**
     * The factory goes to the StreamParser in every case. It is also tagged on this request under
     * OutputFactory.class, but only when append is true.
     */
    public final <T> ObservableCall<T> asObservableWith(OutputStreamFactory<T> osFactory,
                                                        boolean append) {
        if (append) tag(OutputStreamFactory.class, osFactory);
        return toObservable(new StreamParser<>(osFactory));
    }

    public final ObservableCall<Uri> asUri(Context context,
                                           Uri saveUri) {
        return asUriWith(context, saveUri, false);
    }

    public final ObservableCall<Uri> asUriWith(Context context,
                                               Uri saveUri,
                                               boolean append) {
        return asObservableWith(new UriOutputStreamFactory(context, saveUri), append);
    }

    public final ObservableCall<String> asFile(String saveFilePath) {
        return asFileWith(saveFilePath, false);
    }

    public final ObservableCall<String> asFileWith(String saveFilePath,
                                                   boolean append) {
        return asObservableWith(new FileOutputStreamFactory(saveFilePath), append);
    }

    public final <T> ObservableCall<T> asClass(Class<T> type) {
        return asType(type);
    }

    /**
     * Uses SmartParser. asObservableType uses createParser instead, so the two can decode
     * the same type differently.
     */
    public final <T> ObservableCall<T> asType(Type type) {
        return toObservable(new SmartParser<>(type));
    }

    public final <T> ObservableCall<T> toObservable(Parser<T> parser) {
        // Every as* method ends here, pairing this request with the parser it picked.
        return new ObservableCall<>(this, parser);
    }

    public final <T> ObservableCall<List<T>> asList(Class<T> type) {
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return asType(listType);
    }

    /**
     * Unlike the asType family, these are not final, so subclasses can override them. They decode
     * through createParser, so asObservableClass(User.class) uses ResponseParser rather than
     * SmartParser.
     */
    public <T> ObservableCall<T> asObservableClass(Class<T> type) {
        return asObservableType(type);
    }

    public <T> ObservableCall<T> asObservableType(Type type) {
        return toObservable(createParser(type));
    }

    public <T> ObservableCall<List<T>> asObservableList(Class<T> type) {
        return asObservableType(TypeToken.getParameterized(List.class, type).getType());
    }

    public final ObservableCall<String> asString() {
        // This goes through asClass and asType, so it decodes with SmartParser, not createParser.
        return asClass(String.class);
    }

}
