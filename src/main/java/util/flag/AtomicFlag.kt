/*
 * Boolean flag wrapped in an AtomicBoolean so that reads and writes are visible across threads.
 */
package util.flag

import java.util.concurrent.atomic.AtomicBoolean

internal class AtomicFlag(initialValue: Boolean) {
    private val value = AtomicBoolean(initialValue)

    fun getValue() = value.get()

    fun setValue(value: Boolean) = this.value.set(value)

}
