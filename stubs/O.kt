// Stand-in for androidx.datastore: the data store, its versioned states, the uninitialised one.
package O

interface h_2 {
    fun n(): h2.d_2

    suspend fun l(transform: X1.p_2): Any?
}

abstract class j0_2(@JvmField val a: Int)
class c_2(version: Int) : j0_2(version) // data
class b0_2(version: Int) : j0_2(version) // read failure
class Z_2(version: Int) : j0_2(version) // final

class k0_2 private constructor() : j0_2(-1) {
    companion object {
        @JvmField val b = k0_2()
    }
}
