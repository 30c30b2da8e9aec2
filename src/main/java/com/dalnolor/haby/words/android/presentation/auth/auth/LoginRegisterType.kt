/*
 * Lists the login methods, each paired with the string form it carries.
 */
package com.dalnolor.haby.words.android.presentation.auth.auth

enum class LoginRegisterType(val stringValue: String) {
    SOCIAL_FACEBOOK("Social_Facebook"),
    SOCIAL_GOOGLE("Social_Google"),
    EMAIL("Email"),
}
