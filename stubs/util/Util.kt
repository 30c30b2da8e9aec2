// Stand-ins for small utilities (no served library has them under these names) that the first
// commit's merged AppLovin callbacks use: a listener registry's events, a set of event flags,
// argument checks and a reader of bundled lists.
package util

import android.os.Bundle
import android.os.Parcelable

class ListenerRegistry {
    interface Event<T> {
        fun invoke(listener: T)
    }

    interface BatchEvent<T> {
        fun onBatch(listener: T, flags: EventSet?)
    }
}

class EventSet

object Checks {
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }
}

object BundleLists {
    /** The entries read from each bundle with the creator; the default when there is no list. */
    @JvmStatic
    fun fromBundleList(creator: Creator, bundles: List<Bundle>?, default: List<Any?>): List<Any?> =
        bundles?.map { creator.fromBundle(it) } ?: default

    interface Creator {
        fun fromBundle(bundle: Bundle): Any?
    }
}
