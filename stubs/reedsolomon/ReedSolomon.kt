// Stand-in for a Reed-Solomon encoder and its Galois fields (no served library has them under
// these names) that the first commit's kotlin/jvm/internal Helpers calls: the fields hold their
// word size; the encoder holds its field and leaves the words as they are.
package reedsolomon

class GaloisField(val bits: Int) {
    companion object {
        @JvmField val FIELD_4 = GaloisField(4)
        @JvmField val FIELD_6 = GaloisField(6)
        @JvmField val FIELD_8 = GaloisField(8)
        @JvmField val FIELD_10 = GaloisField(10)
        @JvmField val FIELD_12 = GaloisField(12)
    }
}

class ReedSolomonEncoder(val field: GaloisField) {
    fun encode(ecCount: Int, words: IntArray) {}
}
