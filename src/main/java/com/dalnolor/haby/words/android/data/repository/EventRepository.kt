/*
 * Sends one analytics event to four sinks in turn: Mixpanel, the ReportingAPI service, AppsFlyer
 * and Firebase Analytics. postEvent first fills the payload with a timestamp plus user and device
 * fields, then gives each sink the same payload serialized to JSON by Gson.
 */
package com.dalnolor.haby.words.android.data.repository

import android.app.Application
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class EventRepository(
    private val reportingApi: ReportingAPI,
    private val deviceManager: DeviceIdStore,
    private val application: Application,
    private val userRepository: UserRepository,
    private val mixpanel: MixpanelAPI
    ) {

    var trackingRequestBody: EventTrackRequestBody? = null

    /**
     * Changes the caller's eventTrackRequestBody in place: a null payload becomes a new
     * EventPayload and the five fields below are overwritten. They are set before the first send
     * so that every sink receives them.
     */
    suspend fun postEvent(eventTrackRequestBody: EventTrackRequestBody) {
        if (eventTrackRequestBody.eventPayload == null) {
            eventTrackRequestBody.eventPayload = EventPayload()
        }
        // Seconds since the epoch as text, by integer division: 1234567 ms becomes "1234".
        eventTrackRequestBody.eventPayload?.timeStamp = (System.currentTimeMillis()/1000).toString()
        eventTrackRequestBody.eventPayload?.userName = userRepository.preferences.getString("38.the.app.name", "")
        eventTrackRequestBody.eventPayload?.deviceId = deviceManager.getDeviceId()
        eventTrackRequestBody.eventPayload?.userEmail = userRepository.preferences.getString("38.the.app.email", "")
        eventTrackRequestBody.eventPayload?.userId = userRepository.userId
        // Each of the first two sends sits in its own try block, so a failure in Mixpanel or in
        // the reporting call is dropped and the later sinks still run.
        try {
            mixpanel.track(eventTrackRequestBody.eventName, JSONObject(Gson().toJson(eventTrackRequestBody.eventPayload)))
        } catch (ex: Exception) {

        }

        try {
            reportingApi.postEvent(eventTrackRequestBody)
        } catch (ex: Exception) {
            //ignore
        }
        // AppsFlyer gets the whole payload as one JSON string under the "data" key rather than as
        // separate values.
        val eventValues: MutableMap<String, Any> = HashMap()

        val data = Gson().toJson(eventTrackRequestBody.eventPayload)
        eventValues["data"] = data

        AppsFlyerLib.getInstance().logEvent(application, eventTrackRequestBody.eventName, eventValues)


        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        val params = Bundle()
        val payloadStr = Gson().toJson(eventTrackRequestBody.eventPayload)

        // Put the serialized payload into a bundle with key "payload"
        params.putString("payload", payloadStr)
        firebaseAnalytics.logEvent(eventTrackRequestBody.eventName, params)
    }


}
