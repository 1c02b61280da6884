// Stand-in for kotlin's Result.Failure under its R8 name: the wrapped exception e.
package f4

class j(val e: Throwable)
