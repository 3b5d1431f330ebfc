// Stand-in for a kotlinx.coroutines flow operator collector.
package J1

class B_2(private val collector: h2.e_2, kind: Int) : h2.e_2 {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
