// Stand-in for the Play services location features.
package u0

object h_2 {
    @JvmField val f = arrayOf("get_last_location")
}
