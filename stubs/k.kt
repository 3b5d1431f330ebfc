// Stand-in for AppCompat's menu presenter and menu hover listener.
package k

import android.view.MenuItem

class j_2 {
    @JvmField var f: j.n_2? = null
    @JvmField var h: j.y_2? = null
}

interface G0_2 {
    fun k(menu: j.n_2?, item: j.p_2?)

    fun d(menu: j.n_2?, item: MenuItem?)
}
