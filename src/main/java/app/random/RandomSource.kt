@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

// AbstractPlatformRandom is internal to the standard library, hence the suppression above
internal class RandomSource : AbstractPlatformRandom() {
    /**
     * Returns the calling thread's current generator on every access, so each thread uses its own
     * generator.
     */
    override val impl: java.util.Random get() = ThreadLocalRandom.current()
    /**
     * ThreadLocalRandom throws IllegalArgumentException unless from is less than until.
     */
    override fun nextInt(from: Int, until: Int) = impl.nextInt(from, until)
}
