// Stand-in for kotlinx.coroutines flow types: flow, collector, state flow (null stored as i2.k_2.a).
package h2

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

interface d_2 {
    suspend fun x(collector: e_2)
}

fun interface e_2 {
    suspend fun emit(value: Any?)
}

class p_2(initial: Any?) {
    @Volatile private var state: Any? = initial ?: i2.k_2.a

    fun b(expect: Any?, update: Any?) = h.compareAndSet(this, expect, update)

    companion object {
        @JvmField val h = AtomicReferenceFieldUpdater.newUpdater(p_2::class.java, Any::class.java, "state")
    }
}
