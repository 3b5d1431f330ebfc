/*
 * Runs a kind-5 holder, a location engine and a map holder as an app would and prints what they
 * give, asserting nothing. The engine is built from a priority-0 request and feeds a listener
 * bound to the map holder. A simulated location at latitude 48.8 reaches the printing channel
 * handler only once the main looper is idled.
 */
package app.map.location

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** Uses holders as an app does and prints what they give: `mvn -B test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val store = DelegateHolder(5)
        store.updateState(O.c_2(1))
        // A state's a field holds its version, so this prints O.c_2 and 1.
        println("state: ${store.getCurrentState()?.javaClass?.name} ${store.getCurrentState()?.a}")

        val request = O2.d_2(1000, 0, 0f, 500)
        val engine = DelegateHolder(0, request).getLocationEngine(context).a as O2.b_2
        println("engine: ${engine.javaClass.name}")
        val map = DelegateHolder(0, d3.p_2(d3.MethodChannel { method, arguments, _ ->
            val user = (arguments as Map<*, *>)["userLocation"] as Map<*, *>
            println("map: $method ${(user["position"] as DoubleArray).toList()}")
        }))
        engine.c(request, engine.e(map), null)
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").apply { latitude = 48.8 })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
