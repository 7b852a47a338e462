/*
 * Wraps an Observable so that its subscriber also receives progress reports: each onProgress call
 * becomes a Progress passed to a separate consumer, while items, errors and completion go
 * downstream. With a trampoline scheduler, ProgressObserver forwards everything on the calling
 * thread. With any other scheduler, QueuedProgressObserver puts items and Progress objects into
 * one bounded FIFO queue. A worker drains that queue, with the AtomicInteger it extends counting
 * pending drain requests.
 */
package app.http;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.Progress;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 拓展进度事件
 */
public final class ProgressFlowable<T> extends Observable<T> {

    public final Observable<T> source;
    public final Consumer<Progress> progressConsumer;
    public final Scheduler scheduler;
    /**
     * This is the queue bound, shared by items and Progress entries. It is used only on the queued
     * path, and it must be positive, because LinkedBlockingQueue rejects a capacity below one when
     * the observer is created.
     */
    public final int capacity;

    public ProgressFlowable(Observable<T> source, int capacity, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        this.source = source;
        this.capacity = capacity;
        this.scheduler = scheduler;
        this.progressConsumer = progressConsumer;
    }

    @Override
    public void subscribeActual(@NonNull Observer<? super T> subscriber) {
        // With a scheduler of type TrampolineScheduler, events go straight through on the upstream thread, with no
        // worker or queue. Any other scheduler gets its own worker and a bounded queue.
        if (scheduler instanceof TrampolineScheduler) {
            source.subscribe(new ProgressObserver<>(subscriber, progressConsumer));
        } else {
            Scheduler.Worker worker = scheduler.createWorker();
            source.subscribe(new QueuedProgressObserver<>(worker, subscriber, capacity, progressConsumer));
        }
    }

    /**
     * The progress consumer runs synchronously on whichever thread calls onProgress, and disposal
     * is delegated straight to the upstream Disposable.
     */
    public static final class ProgressObserver<T> implements Observer<T>, Disposable, ProgressCallback {

        public final Observer<? super T> downstream;
        public final Consumer<Progress> progressConsumer;

        public Disposable upstream;
        /**
         * Once done is set, later items and progress are ignored, and a later error goes to the
         * global RxJava handler.
         */
        public boolean done;

        public ProgressObserver(Observer<? super T> actual, Consumer<Progress> progressConsumer) {
            this.downstream = actual;
            this.progressConsumer = progressConsumer;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // Only the first Disposable is kept; validate refuses a second onSubscribe.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // It passes itself downstream, so downstream disposal goes through this wrapper.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(@NonNull T t) {
            if (this.done) {
                return;
            }
            this.downstream.onNext(t);
        }

        @Override
        public void onError(@NonNull Throwable t) {
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onComplete();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public void onProgress(int progress, long currentSize, long totalSize) {
            if (this.done) {
                return;
            }
            try {
                // The int percentage argument is not passed on. Progress is built from the two
                // sizes only.
                this.progressConsumer.accept(new Progress(currentSize, totalSize));
            } catch (Throwable ex) {
                // If the consumer throws, the upstream is cancelled and the stream ends with that
                // exception.
                fail(ex);
            }
        }

        private void fail(Throwable ex) {
            // Fatal errors such as VirtualMachineError are rethrown instead of being delivered as
            // onError.
            Exceptions.throwIfFatal(ex);
            this.upstream.dispose();
            onError(ex);
        }

    }

    /**
     * The AtomicInteger value counts outstanding drain requests. Because items and Progress share
     * one FIFO queue, their relative order is preserved on the worker thread.
     */
    public static final class QueuedProgressObserver<T>
            extends AtomicInteger
            implements Observer<T>, Disposable, ProgressCallback, Runnable {
        private final Observer<? super T> downstream;
        private final Scheduler.Worker worker;
        private final Consumer<Progress> progressConsumer;

        private final Queue<Object> queue;

        private Disposable upstream;

        /**
         * error is written before the volatile done, so a drain that sees done true also sees the
         * error.
         */
        private Throwable error;

        private volatile boolean done;
        private volatile boolean disposed;

        public QueuedProgressObserver(Scheduler.Worker worker,
                                      Observer<? super T> actual,
                                      int capacity,
                                      Consumer<Progress> progressConsumer) {
            this.downstream = actual;
            this.worker = worker;
            this.progressConsumer = progressConsumer;
            this.queue = new LinkedBlockingQueue<>(capacity);
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(@NonNull T t) {
            if (this.done) {
                return;
            }

            enqueue(t);
        }

        // When the queue is full, the oldest entries are dropped to make room
        private void enqueue(Object o) {
            // For example, with capacity 2 and [A, B] queued, offering C polls A and leaves [B,
            // C]. Items from onNext can be dropped this way as well as progress.
            while (!this.queue.offer(o)) {
                this.queue.poll();
            }
            drain();
        }

        @Override
        public void onError(@NonNull Throwable t) {
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.error = t;
            this.done = true;
            drain();
        }

        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            drain();
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void dispose() {
            if (!this.disposed) {
                this.disposed = true;
                this.upstream.dispose();
                this.worker.dispose();

                // If no drain is running, the queue is cleared here. Otherwise the running drain
                // sees disposed and clears it. The counter stays nonzero afterwards, so later
                // drain calls schedule nothing.
                if (getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }
        }

        @Override
        public void onProgress(int progress, long currentSize, long totalSize) {
            if (this.done) {
                return;
            }
            enqueue(new Progress(currentSize, totalSize));
        }

        public void drain() {
            // Only the zero-to-one transition schedules run. Concurrent calls just raise the
            // count, which makes the running loop make another pass.
            if (getAndIncrement() == 0) {
                this.worker.schedule(this);
            }
        }

        @Override
        public void run() {
            Queue<Object> q = this.queue;
            Observer<? super T> a = this.downstream;

            // missed is the number of drain requests this pass accounts for.
            int missed = 1;
            for (; ; ) {

                if (checkTerminated(this.done, q.isEmpty(), a)) {
                    return;
                }

                for (; ; ) {
                    // done is read before polling: if it was already true and the poll then finds
                    // nothing, every item enqueued before termination has been emitted.
                    boolean d = this.done;

                    try {
                        Object o = q.poll();

                        boolean empty = o == null;

                        if (checkTerminated(d, empty, a)) {
                            return;
                        }

                        if (empty) {
                            break;
                        }
                        if (o instanceof Progress) {
                            // The progress consumer runs on the worker thread, serialized with the
                            // downstream onNext calls.
                            progressConsumer.accept((Progress) o);
                        } else {
                            a.onNext((T) o);
                        }
                    } catch (Throwable ex) {
                        // An exception from the consumer or from downstream onNext ends the
                        // stream: the upstream is cancelled, the queue is dropped, the error is
                        // delivered and the worker is stopped.
                        Exceptions.throwIfFatal(ex);
                        this.disposed = true;
                        this.upstream.dispose();
                        q.clear();
                        a.onError(ex);
                        this.worker.dispose();
                        return;
                    }
                }

                // Subtracting the handled requests gives zero unless drain was called during this
                // pass, in which case the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Disposal is checked first. Then an error ends the stream at once, discarding queued
         * entries, while completion waits until the queue is empty. Both set disposed so that
         * later checks stop.
         */
        public boolean checkTerminated(boolean d, boolean empty, Observer<? super T> a) {
            if (isDisposed()) {
                this.queue.clear();
                return true;
            }

            if (d) {
                Throwable e = this.error;
                if (e != null) {
                    this.disposed = true;
                    this.queue.clear();
                    a.onError(e);
                    this.worker.dispose();
                    return true;
                } else if (empty) {
                    this.disposed = true;
                    a.onComplete();
                    this.worker.dispose();
                    return true;
                }
            }

            return false;
        }
    }
}
