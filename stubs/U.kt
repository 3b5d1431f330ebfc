// Stand-in for an AndroidX helper that holds a TextView.
package U

import android.widget.TextView

class g(@JvmField val a: TextView)
