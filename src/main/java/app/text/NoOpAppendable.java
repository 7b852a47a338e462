/*
 * Implements Appendable by dropping everything it is given. Each append returns the same object,
 * so chained calls work and produce no output.
 */
package app.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoOpAppendable implements Appendable {
    /**
     * A single shared instance is enough because the class has no state.
     */
    @NonNull
    public static final NoOpAppendable INSTANCE = new NoOpAppendable();

    @Override
    @NonNull
    public NoOpAppendable append(@Nullable CharSequence csq) {
        return this;
    }

    /**
     * start and end are never read or checked, so any range is accepted.
     */
    @Override
    @NonNull
    public NoOpAppendable append(@Nullable CharSequence csq, int start, int end) {
        return this;
    }

    @Override
    @NonNull
    public NoOpAppendable append(char c) {
        return this;
    }
}
