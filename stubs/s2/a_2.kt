// Stand-in for an R8-named critical section of the data transport runtime (not in the served
// library under this name) that the first commit's merged callbacks implement.
package s2

class a_2 {
    interface a_3 {
        fun execute(): Any?
    }
}
