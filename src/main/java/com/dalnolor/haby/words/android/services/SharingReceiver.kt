/*
 * Handles the chooser callback after a share. It finishes the pending event held in
 * EventRepository.trackingRequestBody by recording the chosen app's package name as sharedTo, then
 * posts the event on a coroutine. When nothing is pending, the broadcast is ignored.
 */
package com.dalnolor.haby.words.android.services

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.repository.EventRepository
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SharingReceiver : BroadcastReceiver(), KoinComponent {

    private val eventRepository: EventRepository by inject()
    companion object {
        const val initialCount = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With no chosen component, ex is null and packageName.toString() stores the text "null".
        val ex = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        val eventTrackRequestBody = eventRepository.trackingRequestBody
        if (eventTrackRequestBody != null) {
            if (eventTrackRequestBody.eventPayload == null) {
                eventTrackRequestBody.eventPayload = EventPayload(sharedTo = ex?.packageName.toString())
            } else {
                eventTrackRequestBody.eventPayload?.sharedTo = ex?.packageName.toString()
            }
            GlobalScope.launch {
                try {
                    eventRepository.postEvent(
                        eventTrackRequestBody
                    )
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
            // The coroutine keeps its own reference, so clearing the field here does not affect
            // the post. A second callback then finds nothing to send.
            eventRepository.trackingRequestBody = null
        }
    }
}
