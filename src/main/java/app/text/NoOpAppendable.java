package app.text;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * Discards everything and returns itself so that chained calls keep working. Null text and
 * out-of-range bounds never throw.
 */
public final class NoOpAppendable implements Appendable {
    @NonNull2
    public static final NoOpAppendable INSTANCE = new NoOpAppendable();

    @Override
    @NonNull2
    public NoOpAppendable append(@Nullable2 CharSequence csq) {
        return this;
    }

    @Override
    @NonNull2
    public NoOpAppendable append(@Nullable2 CharSequence csq, int start, int end) {
        return this;
    }

    @Override
    @NonNull2
    public NoOpAppendable append(char c) {
        return this;
    }
}
