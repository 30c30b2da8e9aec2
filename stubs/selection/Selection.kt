// Stand-in for a track selection's overrides and choices (no served library has them under these
// names) that the first commit's merged AppLovin callbacks rebuild from bundles: they hold their
// values.
package selection

import android.os.Bundle
import com.google.android.exoplayer2.f_2
import util.BundleLists

class SelectionOverrides(val overrides: Map<Any, Any>) : f_2 {
    class Entry(@JvmField val key: Any) {
        companion object {
            @JvmField
            val CREATOR = object : BundleLists.Creator {
                override fun fromBundle(bundle: Bundle): Any? = Entry(bundle.getInt("0"))
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY = SelectionOverrides(emptyMap())
    }
}

class TrackPicker {
    class Choice(val groupIndex: Int, val tracks: IntArray, val type: Int) : f_2
}
