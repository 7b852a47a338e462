/*
 * Draws every value from ThreadLocalRandom.current() at call time, so each calling thread uses its
 * own generator and this object keeps no state.
 */
package app.random

import app.random.base.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random implementation based on [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : AbstractRandom() {

    override fun nextLongInRange(origin: Long, bound: Long): Long = ThreadLocalRandom.current().nextLong(origin, bound)

    override fun nextDouble2(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt2(origin: Int, bound: Int): Int = ThreadLocalRandom.current().nextInt(origin, bound)

    override fun nextLong2(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    /**
     * The returned instance belongs to the calling thread and should not be passed to other
     * threads.
     */
    override fun asJavaRandom(): Random = ThreadLocalRandom.current()
}
