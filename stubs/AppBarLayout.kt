// Stand-in for Material's AppBarLayout, whose insets and sizes (-1 until computed) are private there.
package com.google.android.material.appbar

import android.content.Context
import android.widget.LinearLayout

class AppBarLayout(context: Context) : LinearLayout(context) {
    @JvmField var i: I.i0_2? = null
    @JvmField var d = -1
    @JvmField var e = -1
    @JvmField var f = -1
}
