// Stand-in for the exception of a data store's state update.
package E0

class b_2(code: Int) : IllegalStateException("state cannot be replaced ($code)")
