/*
 * ViewModel whose notifyChanged posts null to a single-live event, and observers such as
 * ActionObserver react to that event.
 */
package com.dalnolor.haby.words.android.presentation.custom

import androidx.lifecycle.ViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

open class EventViewModel : ViewModel() {

    val event = SingleLiveEvent<Unit?>()

    fun notifyChanged() {
        event.postValue(null)
    }

    companion object

}
