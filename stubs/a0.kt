// Stand-in for the ProfileInstaller diagnostics callback.
package a0

interface f_2 {
    fun i(resultCode: Int, diagnostics: Any?)

    fun h()
}
