// Stand-ins for R8-named extractor parts of the player inside the AppLovin SDK (not on the build)
// that the first commit's merged callbacks implement and call: the factories give no extractors.
package com.applovin.exoplayer2.e

import android.net.Uri

class h_2

interface l_2 {
    fun createExtractors(): Array<h_2>

    fun a(uri: Uri?, map: Map<String, List<String>>?): Array<h_2>
}

class b0_2 {
    companion object {
        @JvmStatic
        fun a(factory: l_2, uri: Uri?, map: Map<String, List<String>>?): Array<h_2> = factory.createExtractors()
    }
}

class a_2 {
    interface d_2 {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}

class p_2 {
    fun a(timeUs: Long): Long = timeUs
}
