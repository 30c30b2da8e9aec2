// Stand-in for Firebase Remote Config's value type (firebase-config is not served).
package com.google.firebase.remoteconfig

/** One configuration value, read as the type the caller needs. */
class FirebaseRemoteConfigValue(private val value: String) {
    fun asString(): String = value

    fun asLong(): Long = value.trim().toLongOrNull() ?: 0L

    fun asDouble(): Double = value.trim().toDoubleOrNull() ?: 0.0

    fun asBoolean(): Boolean = value.trim().lowercase() in setOf("true", "1", "yes", "on")
}
