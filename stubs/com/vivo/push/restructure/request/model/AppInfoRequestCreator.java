// vivo push stand-in: reads an AppInfoRequest back from its codec.
package com.vivo.push.restructure.request.model;

import com.vivo.push.restructure.request.model.codec.JsonCodec;
import com.vivo.push.restructure.request.model.codec.Request2;

final class AppInfoRequestCreator implements Request2.Creator<AppInfoRequest> {
    @Override
    public AppInfoRequest create(JsonCodec codec) {
        return new AppInfoRequest(codec);
    }
}
