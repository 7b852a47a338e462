package app.http;

import rxhttp.wrapper.param.AbstractBodyParam;

/**
 * Base for builders whose param carries a body. It adds no members.
 */
public class RequestBuilder<P extends AbstractBodyParam<P>, R extends RequestBuilder<P, R>> extends RequestBuilderBase<P, R> {
    public RequestBuilder(P param) {
        super(param);
    }
}
