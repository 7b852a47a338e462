package app.http2;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import output.FileOutputFactory;
import output.OutputFactory;
import output.UriOutputFactory;
import request.CallProvider;
import request.TagHolder;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SmartParser;
import rxhttp.wrapper.parse.StreamParser;
import rxhttp.wrapper.utils.LogUtil;
import rxplugins.RxPlugins;
import types.ParameterizedTypes;

/**
 * Base request with synchronous parsing helpers and methods that bind
 * a parser to this request in a call.
 */
public abstract class HttpRequestBase  implements TagHolder, CallProvider {

    // Installs the library's error logger when no global Rx error handler is set yet.
    static {
        // Runs once when this class loads; an error handler the app set earlier is kept, not
        // replaced.
        if (RxPlugins.getErrorHandler() == null) {
            RxPlugins.setErrorHandler(LogUtil::logRxJavaError);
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
        return parse(SmartParser.wrap(type));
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
        return asType(ParameterizedTypes.of(List.class, type));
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
    public final <T> RxCall<T> asParser(OutputFactory<T> parser) {
        // Same as asParserWithTag with add set to false, so no tag is stored.
        return asParserWithTag(parser, false);
    }

    /**
     * Returns a call that parses the response with a {@link StreamParser}
     * built on the given factory.
     *
     * @param parser Output factory
     * @param add Whether to tag the request with the factory under {@link OutputFactory}
     * @return the call
     */
    public final <T> RxCall<T> asParserWithTag(OutputFactory<T> parser, boolean add) {
        // Keyed by OutputFactory.class, so the factory can be looked up by that class from the
        // request.
        if (add) tag(OutputFactory.class, parser);
        // The same factory serves both as the tag and as the parser's output target.
        return wrapParser(new StreamParser<>(parser));
    }

    /**
     * Same as {@link #asUriWithTag(Context, Uri, boolean)} without tagging the request.
     *
     * @return the call
     */
    public final RxCall<Uri> asUri(Context context, Uri directory) {
        // Untagged variant; delegates with add set to false.
        return asUriWithTag(context, directory, false);
    }


    /**
     * Returns a call whose parser is built on a {@link UriOutputFactory} for the given Uri.
     *
     * @param add Whether to tag the request with that factory.
     * @return the call
     */
    public final RxCall<Uri> asUriWithTag(Context context, Uri filePath, boolean add) {
        // A new factory is created per call; with add true it is also stored as the request tag.
        return asParserWithTag(new UriOutputFactory(context, filePath), add);
    }

    /**
     * Same as {@link #asFileWithTag(String, boolean)} without tagging the request.
     *
     * @return the call
     */
    public final RxCall<String> asFile(String filePath) {
        // Untagged variant; delegates with add set to false.
        return asFileWithTag(filePath, false);
    }

    /**
     * Returns a call whose parser is built on a {@link FileOutputFactory} for the given path.
     *
     * @param add Whether to tag the request with that factory.
     * @return the call
     */
    public final RxCall<String> asFileWithTag(String filePath, boolean add) {
        // A new factory is created per call; with add true it is also stored as the request tag.
        return asParserWithTag(new FileOutputFactory(filePath), add);
    }

    /**
     * Same as {@link #toTypeParser(Type)}.
     *
     * @return the call
     */
    public final <T> RxCall<T> toParser(Class<T> type) {
        // Class implements Type, so this only widens the argument.
        return toTypeParser(type);
    }

    /**
     * Returns a call that parses the response with {@link SmartParser} for the given type.
     *
     * @return the call
     */
    public final <T> RxCall<T> toTypeParser(Type type) {
        return wrapParser(SmartParser.wrap(type));
    }

    /**
     * Binds the parser to this request in a new {@link RxCall}.
     *
     * @return the call
     */
    public final <T> RxCall<T> wrapParser(Parser<T> parser) {
        // Every RxCall builder in this class ends here; the call holds this request and the
        // parser.
        return new RxCall<>(this, parser);
    }

    /**
     * Returns a call that parses the response into a String.
     *
     * @return the call
     */
    public final RxCall<String> toStringParser() {
        return toParser(String.class);
    }

    /**
     * Returns a call that parses the response into a list of the given type.
     *
     * @return the call
     */
    public final <T> RxCall<List<T>> toListParser(Class<T> type) {
        // Builds List<type> at run time, as asList does, for the call-based variant.
        return toTypeParser(ParameterizedTypes.of(List.class, type));
    }

}
