// Stand-in for AndroidX core insets types and ViewCompat's map of views.
package I

import android.view.View
import android.view.WindowInsets
import java.util.WeakHashMap

interface o_2 {
    fun j(view: View?, insets: i0_2?): i0_2?
}

data class i0_2(private val insets: WindowInsets?)

object K_2 {
    @JvmField val a = WeakHashMap<View, Any>()
}
