package app.diff

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Configuration for computing list diffs: the executors and the item callback.
 *
 * @param <T> Type of the list items.
 */
class AsyncDifferConfig<T>(
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>,
) {
    /**
     * Builder class for [AsyncDifferConfig].
     *
     * @param <T> Type of the list items.
     */
    class Builder<T> constructor(private val mDiffCallback: DiffUtil.ItemCallback<T>) {
        private var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        /**
         * If provided, defines the main thread executor.
         *
         * @return this
         */
        fun setMainThreadExecutor(executor: Executor?): Builder<T> {
            this@Builder.mainThreadExecutor = executor
            return this
        }

        /**
         * If provided, defines the background executor; otherwise a shared
         * two-thread pool is used.
         *
         * @return this
         */
        fun setBackgroundThreadExecutor(executor: Executor?): Builder<T> {
            backgroundThreadExecutor = executor
            return this
        }

        /**
         * Creates an [AsyncDifferConfig] with the given parameters.
         *
         * @return A new AsyncDifferConfig.
         */
        fun build(): AsyncDifferConfig<T> {
            // Only when no executor was set. Passing null to setBackgroundThreadExecutor also
            // falls back to the shared pool.
            if (backgroundThreadExecutor == null) {
                // The pool is created once, under the lock, and then reused by every builder.
                synchronized(lock) {
                    if (defaultExecutor == null) {
                        defaultExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundThreadExecutor = defaultExecutor
            }
            // mainThreadExecutor may still be null here. The background executor is non-null by
            // this point.
            return AsyncDifferConfig<T>(
                mainThreadExecutor,
                backgroundThreadExecutor!!, mDiffCallback,
            )
        }

        /**
         * The companion is shared across all T, so every config built without its own executor
         * shares these two threads.
         */
        companion object {
            private val lock = Any()
            private var defaultExecutor: Executor? = null
        }
    }
}
