/*
 * ApiBase subclass constructed from a session, adding two error code constants that both equal -1.
 */
package social;

import api.ApiBase;
import session.ApiSession;

public class SocialShareRequest extends ApiBase {
    public static final int ERROR_CANCELLED = -1;
    public static final int ERROR_UNKNOWN = -1;

    public SocialShareRequest(ApiSession dispatcher) {
        super(dispatcher);
    }

}
