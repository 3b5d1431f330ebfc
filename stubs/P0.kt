// Stand-in for the Play services location callback and request builder.
package P0

import android.location.Location
import android.location.LocationRequest

abstract class b_2 : android.location.LocationListener {
    abstract fun onLocationResult(locations: List<Location>)

    /**
     * Wraps each platform location as a one-item list; Play services' LocationCallback gets a
     * LocationResult instead.
     */
    override fun onLocationChanged(location: Location) = onLocationResult(listOf(location))
}

/** Builds the platform request; priority 105 is passive. */
class c_2(private val interval: Long, private val priority: Int) {
    private var fastestInterval = interval
    private var minDistance = 0f

    fun c(fastestInterval: Long) = apply { this.fastestInterval = fastestInterval }

    fun b(minDistance: Float) = apply { this.minDistance = minDistance }

    fun a(): LocationRequest {
        val builder = if (priority == 105) LocationRequest.Builder(LocationRequest.PASSIVE_INTERVAL)
        else LocationRequest.Builder(interval).setQuality(priority)
        return builder.setMinUpdateIntervalMillis(fastestInterval).setMinUpdateDistanceMeters(minDistance).build()
    }
}
