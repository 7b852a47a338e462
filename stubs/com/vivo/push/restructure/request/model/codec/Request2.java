// vivo push stand-in: a request that writes itself to a JsonCodec and is read back by its Creator.
package com.vivo.push.restructure.request.model.codec;

public interface Request2 {
    void write(JsonCodec codec);

    interface Creator<T extends Request2> {
        T create(JsonCodec codec);
    }
}
