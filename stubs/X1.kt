// Stand-in for Kotlin's function type of one argument, here suspending.
package X1

typealias p_2 = suspend (Any?) -> Any?
