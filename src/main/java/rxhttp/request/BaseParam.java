package rxhttp.request;

import support.ParamSource;

import params.PickerBase;

/**
 * Shared base for the param types that carry a body. It adds no members.
 */
public class BaseParam<P extends PickerBase<P>, R extends BaseParam<P, R>>
        extends AbstractParam<P, R>
        implements ParamSource {

    public BaseParam(P param) {
        super(param);
    }
}
