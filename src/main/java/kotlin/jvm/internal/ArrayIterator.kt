/*
 * Walks an array from first to last element as a MutableIterator whose remove always throws.
 */
package kotlin.jvm.internal

class ArrayIterator<T>(val array: Array<T>) : MutableIterator<T> {
    var index = 0
    override fun hasNext(): Boolean {
        return index < array.size
    }
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so index stays at array.size after exhaustion.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
