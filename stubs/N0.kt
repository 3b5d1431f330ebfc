// Plain stand-in for Play services' location client (a host service), over the fused provider.
package N0

import android.content.Context
import android.location.LocationManager
import android.location.LocationManager.FUSED_PROVIDER
import android.location.LocationRequest
import android.os.Handler
import android.os.Looper

class b_2(context: Context, api: String, options: B0.b_2, settings: B0.f_2) : B0.g() {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun e(request: LocationRequest, callback: P0.b_2?, looper: Looper?) =
        manager.requestLocationUpdates(FUSED_PROVIDER, request, Handler(looper ?: Looper.myLooper()!!)::post, callback!!)

    fun d(callback: P0.b_2) = manager.removeUpdates(callback)

    /** Answers the last-location call, the only one made. */
    override fun c(method: Int, call: C0.l_2) = try {
        S0.Task(manager.getLastKnownLocation(FUSED_PROVIDER), null)
    } catch (e: SecurityException) {
        S0.Task(null, e)
    }

    companion object {
        const val i = "LocationServices.API"
    }
}
