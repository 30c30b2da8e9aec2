// Stand-in for a cursor-backed store (no served library has it under this name) that the first
// commit's merged AppLovin callbacks read rows for.
package storage

class CursorStore {
    interface CursorFunction<A, B> {
        fun apply(value: A): B
    }

    companion object {
        @JvmField
        val config: Any? = null
    }
}
