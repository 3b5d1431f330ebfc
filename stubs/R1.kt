// Stand-in for Kotlin's suspend lambda base class.
package R1

abstract class g : X1.p_2
