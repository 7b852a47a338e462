/*
 * Request that carries the app's package name, a type, a timeout and flags. It is built either
 * locally or by reading a JsonCodec, and write puts the same four values back out in the same
 * order.
 */
package com.vivo.push.restructure.request.model;

import com.vivo.push.restructure.PushContext;
import com.vivo.push.restructure.request.model.codec.JsonCodec;
import com.vivo.push.restructure.request.model.codec.Request2;
import org.json.JSONException;

public final class AppInfoRequest implements Request2 {
    private String packageName;

    private int type;

    private long timeout;

    private int flags;

    /**
     * 构造函数
     *
     * @param type  请求类型
     * @param flags 标志位
     */
    public AppInfoRequest(int type, int flags) {
        // The package name comes from the shared PushContext's Context, so that context must be
        // set before this constructor runs.
        this.packageName = PushContext.getInstance().getContext().getPackageName();
        this.type = type;
        // Locally built requests always get a timeout of 350; only the JsonCodec constructor can
        // carry another value.
        this.timeout = 350L;
        this.flags = flags;
    }

    /**
     * 从编码数据中读取请求
     *
     * @param jsonCodec 数据来源
     */
    public AppInfoRequest(JsonCodec jsonCodec) {
        // The reads must follow the exact order of write: package name, type, timeout, flags.
        try {
            this.packageName = jsonCodec.readString();
            this.type = jsonCodec.readInt();
            this.timeout = jsonCodec.readLong();
            this.flags = jsonCodec.readInt();
        } catch (JSONException e) {
            // On a JSONException, the fields not yet read keep their defaults (null or 0), and the
            // object is still built.
            e.printStackTrace();
        }
    }

    @Override
    public final void write(JsonCodec output) {
        output.writeString(packageName);
        output.writeInt(type);
        output.writeLong(timeout);
        output.writeInt(flags);
    }

    /**
     * 请求数据构造器
     */
    public static final Request2.Creator<AppInfoRequest> CREATOR = new AppInfoRequestCreator();
}
