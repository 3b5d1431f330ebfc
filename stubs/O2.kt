// Stand-in for the map library's location engine types and its engine over LocationManager.
package O2

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

interface a_2 {
    fun r(result: e_2)

    fun b(e: Exception?)
}

interface b_2 {
    fun c(request: d_2, callback: Any?, looper: Looper?)

    fun m(callback: Any?)

    fun e(callback: a_2?): Any

    fun f(callback: a_2)
}

/** a: interval (ms), b: priority (0 high accuracy to 3 passive), c: displacement (m), d: fastest interval (ms). */
class d_2(@JvmField val a: Long, @JvmField val b: Int, @JvmField val c: Float, @JvmField val d: Long)

class e_2(private val locations: List<Location>) {
    fun b() = locations.lastOrNull()
}

/** Mode 1 uses the GPS provider, mode 0 the network provider. */
class g(context: Context, mode: Int) : b_2 {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val provider = if (mode == 1) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

    override fun e(callback: a_2?): Any = LocationListener { callback?.r(e_2(listOf(it))) }

    override fun c(request: d_2, callback: Any?, looper: Looper?) =
        manager.requestLocationUpdates(provider, request.a, request.c, callback as LocationListener, looper)

    override fun m(callback: Any?) = manager.removeUpdates(callback as LocationListener)

    override fun f(callback: a_2) = callback.r(e_2(listOfNotNull(manager.getLastKnownLocation(provider))))
}
