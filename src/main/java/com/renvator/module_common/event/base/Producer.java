/*
 * Declares a source whose current value may be null and which produces a value on a numeric
 * channel. produceDefault, reached through DefaultImpls.produce$default, reads a bit mask to fill
 * in an omitted channel before calling produce.
 */
package com.renvator.module_common.event.base;

import org.jetbrains.annotations.Nullable;

public interface Producer<T> {

    // 未指定 channel 时默认为 1
    static void produceDefault(Producer producer, Object value, int channel, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: produce");
        }
        // Bit value 2 marks the channel, the second argument, as omitted. Mask 2 with channel 7
        // produces on channel 1, while mask 0 keeps 7.
        producer.produce(value, (mask & 2) != 0 ? 1 : channel);
    }

    @Nullable
    T getValue();

    void produce(T value, int channel);

    final class DefaultImpls {
        public static void produce$default(Producer producer, Object value, int channel, int mask, Object handler) {
            Producer.produceDefault(producer, value, channel, mask, handler);
        }
    }

}
