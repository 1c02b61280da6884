// Stand-in for kotlin's Function1 under its R8 name: the real interface.
package B4

typealias q_2 = Function1<Any?, Any?>
