package app.http2;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import rxhttp.wrapper.callback.FileOutputStreamFactory;
import rxhttp.wrapper.callback.OutputStreamFactory;
import rxhttp.wrapper.callback.UriOutputStreamFactory;
import rxhttp.wrapper.param.BaseRxHttp;
import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SmartParser;
import rxhttp.wrapper.parse.StreamParser;
import rxhttp.wrapper.utils.LogUtil;

/**
 * Base request with synchronous parsing helpers and methods that bind
 * a parser to this request in a call.
 */
public abstract class HttpRequestBase extends BaseRxHttp {

    // Installs the library's error logger when no global Rx error handler is set yet.
    static {
        // Runs once when this class loads; an error handler the app set earlier is kept, not
        // replaced.
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(LogUtil::logRxJavaError);
        }
    }

    /**
     * Sends a synchronous network request, then parses the returned data
     * synchronously with the given parser and returns the result.
     *
     * @throws IOException IO error
     */
    public final <T> T parse(Parser<T> parser) throws IOException {
        // Blocks the calling thread until the response is received and parsed.
        return parser.onParse(execute());
    }

    /**
     * Equivalent to calling {@code newCall().execute()}.
     *
     * @throws IOException IO error
     */
    public final Response execute() throws IOException {
        // Every synchronous helper in this class reaches the network through here.
        return newCall().execute();
    }

    /**
     * Request, synchronous parsing, specifying the conversion type.
     *
     * @param <T> The data type that the server needs to return
     * @param type The data type corresponding to the asClass.
     * @return T
     * @throws IOException IO error
     */
    public final <T> T asClass(Class<T> type) throws IOException {
        // Class implements Type, so this only widens the argument.
        return asType(type);
    }

    /**
     * Request, synchronous parsing, specifying the conversion type.
     *
     * @param <T> The data type that the server needs to return.
     * @param type The data type corresponding to the asType.
     * @return T
     * @throws IOException IO error
     */
    public final <T> T asType(Type type) throws IOException {
        // All typed synchronous helpers end here, with the type wrapped in a SmartParser.
        return parse(new SmartParser<>(type));
    }

    /**
     * Request, synchronous parsing, specifying the element type of the list.
     *
     * @param <T> The element type that the server needs to return
     * @param type The element type corresponding to the asList.
     * @return list of T
     * @throws IOException IO error
     */
    public final <T> List<T> asList(Class<T> type) throws IOException {
        // Builds List<type> at run time, because a Class cannot carry generics; e.g. User.class
        // gives List<User>.
        return asType(TypeToken.getParameterized(List.class, type).getType());
    }


    /**
     * Request, synchronous parsing into a String.
     *
     * @throws IOException IO error
     */
    public final String asString() throws IOException {
        return asClass(String.class);
    }

    /**
     * Returns a call that parses the response with a {@link StreamParser}
     * built on the given factory, without tagging the request.
     *
     * @param parser Output factory
     * @return the call
     */
    public final <T> ObservableCall<T> asParser(OutputStreamFactory<T> parser) {
        // Same as asParserWithTag with add set to false, so no tag is stored.
        return asParserWithTag(parser, false);
    }

    /**
     * Returns a call that parses the response with a {@link StreamParser}
     * built on the given factory.
     *
     * @param parser Output factory
     * @param add Whether to tag the request with the factory under {@link OutputStreamFactory}
     * @return the call
     */
    public final <T> ObservableCall<T> asParserWithTag(OutputStreamFactory<T> parser, boolean add) {
        // Keyed by OutputStreamFactory.class, so the factory can be looked up by that class from the
        // request.
        if (add) tag(OutputStreamFactory.class, parser);
        // The same factory serves both as the tag and as the parser's output target.
        return wrapParser(new StreamParser<>(parser));
    }

    /**
     * Same as {@link #asUriWithTag(Context, Uri, boolean)} without tagging the request.
     *
     * @return the call
     */
    public final ObservableCall<Uri> asUri(Context context, Uri directory) {
        // Untagged variant; delegates with add set to false.
        return asUriWithTag(context, directory, false);
    }


    /**
     * Returns a call whose parser is built on a {@link UriOutputStreamFactory} for the given Uri.
     *
     * @param add Whether to tag the request with that factory.
     * @return the call
     */
    public final ObservableCall<Uri> asUriWithTag(Context context, Uri filePath, boolean add) {
        // A new factory is created per call; with add true it is also stored as the request tag.
        return asParserWithTag(new UriOutputStreamFactory(context, filePath), add);
    }

    /**
     * Same as {@link #asFileWithTag(String, boolean)} without tagging the request.
     *
     * @return the call
     */
    public final ObservableCall<String> asFile(String filePath) {
        // Untagged variant; delegates with add set to false.
        return asFileWithTag(filePath, false);
    }

    /**
     * Returns a call whose parser is built on a {@link FileOutputStreamFactory} for the given path.
     *
     * @param add Whether to tag the request with that factory.
     * @return the call
     */
    public final ObservableCall<String> asFileWithTag(String filePath, boolean add) {
        // A new factory is created per call; with add true it is also stored as the request tag.
        return asParserWithTag(new FileOutputStreamFactory(filePath), add);
    }

    /**
     * Same as {@link #toTypeParser(Type)}.
     *
     * @return the call
     */
    public final <T> ObservableCall<T> toParser(Class<T> type) {
        // Class implements Type, so this only widens the argument.
        return toTypeParser(type);
    }

    /**
     * Returns a call that parses the response with {@link SmartParser} for the given type.
     *
     * @return the call
     */
    public final <T> ObservableCall<T> toTypeParser(Type type) {
        return wrapParser(new SmartParser<>(type));
    }

    /**
     * Binds the parser to this request in a new {@link ObservableCall}.
     *
     * @return the call
     */
    public final <T> ObservableCall<T> wrapParser(Parser<T> parser) {
        // Every ObservableCall builder in this class ends here; the call holds this request and the
        // parser.
        return new ObservableCall<>(this, parser);
    }

    /**
     * Returns a call that parses the response into a String.
     *
     * @return the call
     */
    public final ObservableCall<String> toStringParser() {
        return toParser(String.class);
    }

    /**
     * Returns a call that parses the response into a list of the given type.
     *
     * @return the call
     */
    public final <T> ObservableCall<List<T>> toListParser(Class<T> type) {
        // Builds List<type> at run time, as asList does, for the call-based variant.
        return toTypeParser(TypeToken.getParameterized(List.class, type).getType());
    }

}
