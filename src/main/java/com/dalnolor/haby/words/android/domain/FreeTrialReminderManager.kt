/*
 * Holds a lazily injected UserRepository and an AlarmManager that stays null until a caller
 * assigns it.
 */
package com.dalnolor.haby.words.android.domain

import android.app.AlarmManager
import com.dalnolor.haby.words.android.data.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FreeTrialReminderManager : KoinComponent {
    val userRepository by inject<UserRepository>()
    var alarmManager: AlarmManager? = null
}
