package app.http;

import params.BodyParam;
import support.BodyRequest;

/**
 * Base for builders whose param carries a body. It adds only the BodyRequest type.
 */
public class RequestBuilder<P extends BodyParam<P>, R extends RequestBuilder<P, R>> extends RequestBuilderBase<P, R> implements BodyRequest {
    public RequestBuilder(P param) {
        super(param);
    }
}
