/*
 * Narrows AbstractParam so that P must be a body-carrying AbstractBodyParam; adds nothing else.
 */
package rxhttp.request;

import rxhttp.wrapper.param.AbstractBodyParam;

public class BaseParam<P extends AbstractBodyParam<P>, R extends BaseParam<P, R>>
        extends AbstractParam<P, R> {

    public BaseParam(P param) {
        super(param);
    }
}
