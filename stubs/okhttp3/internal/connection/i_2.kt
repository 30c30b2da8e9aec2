// Stand-in for an R8-named connection-pool class that the merged class
// com.google.android.exoplayer2.source.hls.n_2 builds (not in the served OkHttp): it holds its
// scheduler and time unit.
package okhttp3.internal.connection

import java.util.concurrent.TimeUnit
import scheduling.PoolScheduler

class i_2(val scheduler: PoolScheduler, val timeUnit: TimeUnit)
