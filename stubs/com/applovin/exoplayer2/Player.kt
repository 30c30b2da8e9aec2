// Stand-ins for R8-named parts of the player inside the AppLovin SDK that the first commit's
// merged AppLovin callback classes name (no served AppLovin build has these names; the SDK is not
// on the build): they hold what they are given and do nothing more.
package com.applovin.exoplayer2

import tasks.CompletionListener
import tasks.PendingTask

class v

class an

class ac_2

/** A completion callback of the merged kind, selected by its index. */
class b0_2(@JvmField val c: Int) : CompletionListener<Any?> {
    override fun onComplete(task: PendingTask<Any?>) {}
}
