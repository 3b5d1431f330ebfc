// Stand-in for the map plugin wrapper of a location engine or an EditText.
package W2

class c_2(@JvmField val a: Any)
