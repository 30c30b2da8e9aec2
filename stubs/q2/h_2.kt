// Stand-in for an R8-named scheduler of the data transport runtime (not in the served library
// under this name) that the first commit's merged callbacks run: its store of pending backends and
// its scheduler, which hold nothing.
package q2

class h_2(@JvmField val b: Store, @JvmField val c: Scheduler) {
    class Store {
        fun K(): List<Any?> = emptyList()
    }

    class Scheduler {
        fun b(context: Any?, attempt: Int) {}
    }
}
