// Stand-in for the bit buffer and bit grid of a barcode encoder (no served library has them under
// these names) that the first commit's kotlin/jvm/internal Helpers packs and marks: a growable
// list of bits, and a set of marked cells.
package barcode

class BitBuffer {
    private val bits = ArrayList<Boolean>()

    val size: Int
        get() = bits.size

    operator fun get(index: Int): Boolean = bits[index]

    /** Appends the count lowest bits of value, most significant first. */
    fun appendBits(value: Int, count: Int) {
        for (i in count - 1 downTo 0) bits.add((value shr i) and 1 == 1)
    }
}

class BitGrid {
    private val cells = HashSet<Pair<Int, Int>>()

    fun set(x: Int, y: Int) {
        cells.add(x to y)
    }

    fun get(x: Int, y: Int): Boolean = (x to y) in cells
}
