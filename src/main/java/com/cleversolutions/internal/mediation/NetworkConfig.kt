/*
 * Describes one configured ad network, read through Gson SerializedName keys and exposed as
 * NetworkInfo2. Identity is the pair of id and label, so configs that differ only in settings or
 * level are equal and hash alike.
 */
package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.NetworkInfo2
import com.cleversolutions.ads.mediation.NetworkSettings
import com.google.gson.annotations.SerializedName

import org.json.JSONException

class NetworkConfig(
    @SerializedName("net") private var net: String = "",
    @SerializedName("label") private var label: String = "",
    @SerializedName("settings") private var settings: String = "",
    @SerializedName("lvl") private var level: Int = 0
) : NetworkInfo2 {

    override val id: String get() = net

    /**
     * An empty label gives the plain id. Otherwise id and label are joined by an underscore, so id
     * "x" with label "b" is named x_b.
     */
    override val name: String get() {
        return if (label.isEmpty()) net else "${net}_$label"
    }

    override val priority get() = level

    @Throws(JSONException::class)
    override fun getSettings(): NetworkSettings {
        return NetworkSettings(settings)
    }

    override fun equals(other: Any?): Boolean {
        return other is NetworkConfig && net == other.net && label == other.label
    }

    override fun hashCode(): Int {
        return net.hashCode() * 31 + label.hashCode()
    }

    override fun toString(): String {
        return if (settings.isEmpty()) "$name with no data"
        else "$name with $settings"
    }
}
