package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.NetworkInfo2
import com.cleversolutions.ads.mediation.NetworkSettings

import org.json.JSONException

internal class NetworkConfig(
    @y5.b_2("net") private var net: String = "",
    @y5.b_2("label") private var label: String = "",
    @y5.b_2("settings") private var settings: String = "",
    @y5.b_2("lvl") private var level: Int = 0
) : NetworkInfo2 {

    override fun getId(): String = net

    override fun getName(): String {
        // For example, net "AdMob" with label "x" gives "AdMob_x", and an empty label gives
        // "AdMob".
        return if (label.isEmpty()) net else "${net}_$label"
    }

    override fun getPriority() = level

    @Throws(JSONException::class)
    override fun getSettings(): NetworkSettings {
        // Settings are parsed on every call, so a JSONException surfaces here rather than at
        // construction.
        return NetworkSettings(settings)
    }

    /**
     * Identity is net plus label only, so settings and level are ignored. hashCode uses the same
     * two fields.
     */
    override fun equals(other: Any?): Boolean {
        return other is NetworkConfig && net == other.net && label == other.label
    }

    override fun hashCode(): Int {
        return net.hashCode() * 31 + label.hashCode()
    }

    override fun toString(): String {
        return if (settings.isEmpty()) "${getName()} with no data"
        else "${getName()} with $settings"
    }
}
