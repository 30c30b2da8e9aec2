/*
 * Creates a FreeTrialReminderManager with no arguments, and diModule keeps one shared instance of
 * it.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.domain.FreeTrialReminderManager
import org.koin.core.scope.Scope

fun Scope.provideFreeTrialReminderManager(): FreeTrialReminderManager {
    return FreeTrialReminderManager()
}
