/*
 * Koin factory function that returns a new ReminderManager from its no-argument constructor on
 * every invocation.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.domain.ReminderManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReminderManagerDefinition : (Scope, DefinitionParameters) -> ReminderManager {
    override fun invoke(scope: Scope, args: DefinitionParameters) = ReminderManager()
}
