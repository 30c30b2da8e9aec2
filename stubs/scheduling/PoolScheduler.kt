// Stand-in for the scheduler that the merged class com.google.android.exoplayer2.source.hls.n_2
// hands to okhttp3.internal.connection.i_2 (an R8-named class, not served).
package scheduling

class PoolScheduler {
    companion object {
        @JvmField
        val DEFAULT = PoolScheduler()
    }
}
