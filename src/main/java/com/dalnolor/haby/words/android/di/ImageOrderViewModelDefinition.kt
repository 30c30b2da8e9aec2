/*
 * Koin definition that returns a new ImageOrderViewModel per call, with no scope lookups, and
 * leaves the definition parameters unread.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.image_order.ImageOrderViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object ImageOrderViewModelDefinition : (Scope, a_2) -> ImageOrderViewModel {
    override fun invoke(scope: Scope, args: a_2): ImageOrderViewModel =
        ImageOrderViewModel()
}
