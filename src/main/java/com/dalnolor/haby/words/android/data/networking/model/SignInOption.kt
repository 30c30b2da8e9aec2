/*
 * Lists the sign-in methods, each paired with a short string code in value.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class SignInOption(val value: String) {
    GOOGLE("google"),
    FACEBOOK("fb"),
    EMAIL("email")
}
