// Stand-in for an R8-named audio-processor listener of a player (no served library has it) that
// the first commit's merged callbacks implement.
package y2

class f_2 {
    interface a_2
}
