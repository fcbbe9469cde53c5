/*
 * Creates arrays with a reference array's runtime component type, and rejects a toIndex above
 * size, while toIndex equal to size passes.
 */
package util

internal fun <T> newArrayOfSameType(
  reference: Array<T>,
  size: Int,
): Array<T?> {
  @Suppress("UNCHECKED_CAST")
  return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size)
    as Array<T?>
}

internal fun checkBounds(
  toIndex: Int,
  size: Int,
) {
  if (toIndex > size) {
    throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
  }
}
