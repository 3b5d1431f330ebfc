// Stand-in for the Play services availability check.
package A0

import android.content.Context
import android.content.pm.PackageManager

class e_2 private constructor() {
    /** 0 when Play services is installed at version or later; 1 missing, 2 too old. */
    fun b(context: Context, version: Int) = try {
        if (context.packageManager.getPackageInfo("com.google.android.gms", 0).longVersionCode >= version) 0 else 2
    } catch (e: PackageManager.NameNotFoundException) {
        1
    }

    companion object {
        @JvmField val c = e_2()
    }
}

object f_2 {
    const val a = 12451000
}
