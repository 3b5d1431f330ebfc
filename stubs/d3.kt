// Stand-in for the map plugin: Play services callbacks, a flow, the map controller and its channel.
package d3

import android.location.Location

interface n_2 : h2.d_2

class a_2(private val callback: O2.a_2) : S0.d_2, S0.c_2 {
    override fun onSuccess(result: Any?) = callback.r(O2.e_2(listOfNotNull(result as Location?)))

    override fun onFailure(e: Exception) = callback.b(e)
}

class b_2(private val callback: O2.a_2?) : P0.b_2() {
    override fun onLocationResult(locations: List<Location>) {
        callback?.r(O2.e_2(locations))
    }
}

class p_2(@JvmField val d: MethodChannel)

/** Flutter's method channel, to the Dart side (Flutter is a host that cannot run here). */
class MethodChannel(private val handler: (method: String, arguments: Any?, result: Any?) -> Unit) {
    fun a(method: String, arguments: Any?, result: Any?) = handler(method, arguments, result)
}
