package app.retry;

/**
 * 重试策略。
 * Each constant returns itself for any attempt and error.
 */
public enum RetryPolicy implements functional.BinaryMapper<Long, Throwable, RetryPolicy> {
    STOP, ERROR, SKIP, RETRY;

    @Override
    public RetryPolicy apply(Long attempt, Throwable throwable) {
        // Both arguments are ignored; the decision is fixed by which constant is used.
        return this;
    }
}
