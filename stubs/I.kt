// Stand-in for AndroidX core insets types.
package I

import android.view.View
import android.view.WindowInsets

interface o_2 {
    fun j(view: View?, insets: i0_2?): i0_2?
}

data class i0_2(private val insets: WindowInsets?)
