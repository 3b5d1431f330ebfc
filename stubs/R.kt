// Stand-in for the data-store update lambda: applies transform to its value.
package R

class c_2(private val transform: X1.p_2, continuation: kotlin.coroutines.Continuation<*>?) : R1.g() {
    override suspend fun invoke(p1: Any?) = transform(p1)
}
