/*
 * Base fragment that inflates the layout resource passed to its constructor and gives subclasses
 * lazily injected preferences, UI-event and remote-config holders through Koin.
 */
package com.dalnolor.haby.words.android.presentation.custom

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dalnolor.haby.words.android.data.repository.PreferencesStore
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.domain.RemoteConfigHolder
import org.koin.android.ext.android.inject

open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    val settingsRepository: PreferencesStore by inject()
    val repository: UiEvents by inject()
    val domainRepository: RemoteConfigHolder by inject()

}
