/*
 * Event-tracking request body: a required event name, an optional entity type, and a payload that
 * stays mutable after construction.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class EventTrackRequestBody(
  @field:JsonName("entityType") val entityType: String? = "",
  @field:JsonName("eventName") val eventName: String,
  @field:JsonName("eventPayload") var eventPayload: EventPayload? = null,
)
