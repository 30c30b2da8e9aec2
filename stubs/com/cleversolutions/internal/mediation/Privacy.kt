// Stand-in for the mediation SDK's stored per-network privacy flags and network names under the
// R8 names that the first commit's kotlin/jvm/internal Helpers reads (not in the first commit's
// mediation files): the flags hold what is put in them; a network's key is its lower-case name.
package com.cleversolutions.internal.mediation

import java.util.Locale

object f_2 {
    @JvmField
    val b = HashMap<String, String>()
}

class a_2 {
    object a_3 {
        @JvmStatic
        fun a(network: String): String = network.lowercase(Locale.ROOT)
    }
}
