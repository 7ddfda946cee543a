/*
 * Validates radixes and classifies single characters on top of java.lang.Character.
 */
package unnamed

/**
 * Returns the radix unchanged when it lies in 2..36, so it can be used inline; otherwise it throws
 * IllegalArgumentException.
 */
fun checkRadix(radix: Int) = radix.also {
  require(radix in Character.MIN_RADIX..Character.MAX_RADIX) {
    "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}"
  }
}

fun Char.digitOf(radix: Int): Int {
  // Gives -1 for a character that is not a digit in the radix; for example, 'f' with radix 16
  // gives 15.
  return Character.digit(this.code, radix)
}

fun Char.isWhitespaceChar(): Boolean {
  // Combining both checks also accepts no-break spaces, which isSpaceChar accepts but isWhitespace
  // rejects.
  return Character.isWhitespace(this) || Character.isSpaceChar(this)
}
