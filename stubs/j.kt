// Stand-in for AppCompat menu classes.
package j

/** A menu: k() gives its root menu, c() closes it. */
open class n_2 {
    @JvmField var closed = false

    fun k(): n_2 = this

    fun c(allMenusAreClosing: Boolean) {
        closed = true
    }
}

class F_2(@JvmField val z: n_2) : n_2()

class p_2

class g(@JvmField val b: n_2)

class h_2 {
    @JvmField val i = android.os.Handler(android.os.Looper.getMainLooper())
    @JvmField val k_3 = ArrayList<g>()
}

class f_2(holder: app.map.location.DelegateHolder, private val next: g?, item: p_2?, menu: n_2?) : Runnable {
    override fun run() {
        next?.b?.c(false)
    }
}

interface y_2 {
    fun a(menu: n_2?, cancel: Boolean)

    fun g(menu: n_2?): Boolean
}
