// Stand-in for the Play services call builder, which is the call it builds.
package C0

class l_2 {
    @JvmField var b = false
    @JvmField var c = 0
    @JvmField var d: Array<String>? = null

    fun a() = this
}
