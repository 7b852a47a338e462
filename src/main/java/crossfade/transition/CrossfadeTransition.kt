package crossfade.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

/**
 * A [Transition] that cross-fades from the current drawable of the [TransitionTarget]
 * to the [ImageResult.drawable].
 *
 * @param target The [TransitionTarget] whose drawable is replaced.
 * @param request The [ImageResult] that contains the drawable to transition to.
 * @param durationMillis The duration of the transition animation in milliseconds.
 * @param preferExactIntrinsicSize Passed on to the [CrossfadeDrawable].
 */
class CrossfadeTransition @JvmOverloads constructor(
    private val target: TransitionTarget,
    private val request: ImageResult,
    val durationMillis: Int = 100,
    val preferExactIntrinsicSize: Boolean = false
) : Transition {

    init {
        // A zero or negative duration throws IllegalArgumentException when constructed.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // fadeStart is false only for a SuccessResult whose placeholder was cached.
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = request.drawable,
            scale = request.request.scale,
            durationMillis = durationMillis,
            fadeStart = request !is SuccessResult || !request.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        // An error result is crossfaded too, but is handed over through onError.
        when (request) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class Factory @JvmOverloads constructor(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Only a success loaded from somewhere other than the memory cache gets a crossfade. Every
         * other result goes to NONE, so this factory never builds a CrossfadeTransition for an
         * error.
         */
        override fun create(target: TransitionTarget, result: ImageResult) = when {
            result !is SuccessResult -> {
                Transition.Factory.NONE.create(target, result)
            }
            result.dataSource == DataSource.MEMORY_CACHE -> {
                Transition.Factory.NONE.create(target, result)
            }
            else -> CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        /**
         * Equal settings make equal factories, so equals and hashCode must keep using both fields.
         */
        override fun equals(other: Any?) = other is Factory &&
            durationMillis == other.durationMillis &&
            preferExactIntrinsicSize == other.preferExactIntrinsicSize

        override fun hashCode(): Int {
            // Example: 100 ms and false give 31 * 100 + 1237 = 4337.
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
