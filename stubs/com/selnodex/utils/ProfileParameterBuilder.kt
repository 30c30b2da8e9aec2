// Stand-in for the subscriptions SDK's profile builder (the SDK is not served).
package com.selnodex.utils

/** The profile fields sent to the SDK with Selnodex.updateProfile. */
class ProfileParameterBuilder {
    val parameters = LinkedHashMap<String, String?>()

    fun withEmail(email: String?) = apply { parameters["email"] = email }

    fun withFirstName(name: String?) = apply { parameters["firstName"] = name }

    fun withMixpanelUserId(id: String?) = apply { parameters["mixpanelUserId"] = id }
}
