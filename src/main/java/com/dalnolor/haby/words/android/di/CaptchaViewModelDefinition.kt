/*
 * Koin factory function for CaptchaViewModel; each invoke builds a new instance through the
 * no-argument constructor and reads nothing from the scope.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CaptchaViewModelDefinition : (Scope, DefinitionParameters) -> CaptchaViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) = CaptchaViewModel()
}
