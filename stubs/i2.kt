// Stand-in for kotlinx.coroutines flow internals: the null sentinel and the safe collector.
package i2

import kotlin.coroutines.CoroutineContext

object k_2 {
    @JvmField val a = Any()
}

/** Passes each value to collector until o() releases it. */
class m_2(private var collector: h2.e_2?, context: CoroutineContext) : h2.e_2 {
    override suspend fun emit(value: Any?) = checkNotNull(collector) { "collector released" }.emit(value)

    fun o() {
        collector = null
    }
}
