// Stand-in for the Play services API client base, its API options and settings.
package B0

class b_2 private constructor() {
    companion object {
        @JvmField val a = b_2()
    }
}

class f_2 private constructor() {
    companion object {
        @JvmField val b = f_2()
    }
}

abstract class g {
    /** Runs call (method 0 reads) and returns its finished task. */
    abstract fun c(method: Int, call: C0.l_2): S0.Task
}
