/*
 * Lazily opens one InputStream through the subclass's get, using the stored context. close shuts
 * it quietly but keeps the reference, so later loads return that same stream.
 */
package app.preferences;

import android.content.Context;

import java.io.InputStream;

import storage.StreamUtils;

@Deprecated
public abstract class InputStreamLoader {

    private final Context mContext;
    private InputStream mInput;

    public InputStreamLoader(Context context) {
        mContext = context;
    }

    public final void close() {
        StreamUtils.closeQuietly(mInput);
    }

    public abstract InputStream get(Context context);

    public InputStream loadInputStream() {
        // A null result from get is not cached, so the next call asks get again.
        if (mInput == null) {
            mInput = get(mContext);
        }
        return mInput;
    }
}
