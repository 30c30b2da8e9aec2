package com.dalnolor.haby.words.android.util

import com.dalnolor.haby.words.android.presentation.auth.regemail.RegisterWithEmailViewModel.PasswordErrors

/**
 * The rules a new password must follow, checked in the order of PasswordErrors.
 */
object PasswordRules {

    val passwordLengthRange = 8..64

    // null when the password and its confirmation are acceptable, else the first rule broken
    fun validate(password: String, repeatedPassword: String): PasswordErrors? = when {
        password != repeatedPassword -> PasswordErrors.MATCHES
        password.length !in passwordLengthRange -> PasswordErrors.LENGTH
        password.none { it.isUpperCase() } -> PasswordErrors.UPPER_CASE
        password.none { it.isLowerCase() } -> PasswordErrors.LOWER_CASE
        password.none { it.isDigit() } -> PasswordErrors.NUMBER
        password.any { it.isWhitespace() } -> PasswordErrors.WHITE_SPACE
        else -> null
    }
}
