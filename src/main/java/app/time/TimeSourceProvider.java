/*
 * Interface exposing a time source through getTimeSource; MonotonicProvider answers with
 * CurrentTime.now() on every call, and the HOLDER constant, implicitly static and final, points at
 * the single TimeSourceProviderHolder instance, which has no other members.
 */
package app.time;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@ExperimentalTimeApi
@SinceKotlin(version = "2.1")
public interface TimeSourceProvider {

    @NotNull
    TimeSourceProviderHolder HOLDER = TimeSourceProviderHolder.INSTANCE;

    @NotNull
    DanmakuManager getTimeSource();

   final class MonotonicProvider implements TimeSourceProvider {
        @NotNull
        public static final MonotonicProvider INSTANCE = new MonotonicProvider();

        @NotNull
        @Override
        public DanmakuManager getTimeSource() {
            return CurrentTime.now();
        }
    }

    static final class TimeSourceProviderHolder {

        public static final TimeSourceProviderHolder INSTANCE = new TimeSourceProviderHolder();
    }
}
