/*
 * Reports a caught exception as a tracked event through the injected EventRepository, then records
 * it with Firebase Crashlytics. The exception's type picks the event name and payload. HTTP errors
 * are split by status code and described from the parsed error body. Question parse failures carry
 * that question's ids, and other exceptions carry the tag and the exception text. Both reporting
 * steps swallow their own exceptions, so none reaches the caller, and the Crashlytics step runs
 * only after the event was posted without throwing.
 */
package com.dalnolor.haby.words.android.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dalnolor.haby.words.android.data.mechanics.mapper.MechanicParseException
import com.dalnolor.haby.words.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.EventRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

/**
 * As an object it is reached directly by callers such as the Firebase token helpers, and
 * KoinComponent lets it resolve its repository from the Koin container.
 */
object ExceptionLogger : KoinComponent {
    /**
     * Resolved lazily on first access, so Koin has to be started before the first logException
     * call.
     */
    private val eventRepository: EventRepository by inject()

    val ignoredStatusCodes: List<Int> =
        listOf(
            401,
            403,
            425,
        )

    /**
     * A caller that has already parsed the error body can pass it as response, and then the body
     * is not read again. tag only appears in the IllegalArgumentException and fallback
     * descriptions, where a null tag is printed as the text null.
     */
    suspend fun logException(
        exception: Exception,
        response: BadRequestApiResponse? = null,
        tag: String? = null,
    ) {
        try {
            // Branches are tried top to bottom, so an exception matching more than one type is
            // reported only by the first.
            when (exception) {
                is HttpException -> {
                    val res =
                        response
                            ?: try {
                                // Reads the raw error body as JSON; a missing body or invalid JSON
                                // yields null instead of failing the whole report.
                                Gson().fromJson(
                                    exception.response()?.errorBody()?.charStream()?.readText(),
                                    BadRequestApiResponse::class.java,
                                )
                            } catch (e: Exception) {
                                null
                            }

                    // Calling toString on the null-safe chain turns a missing response or request
                    // into the text null rather than a null value.
                    val requestUrl =
                        exception
                            .response()
                            ?.raw()
                            ?.request
                            ?.url
                            .toString()

                    when {
                        // Statuses of 500 and above are server errors and carry the HTTP status as
                        // errorCode. The description falls back from message to error to the
                        // response text, so a 503 whose body sets only error to x is reported with
                        // description x and code 503.
                        exception.code() >= 500 -> {
                            eventRepository
                                .postEvent(
                                    EventTrackRequestBody(
                                        eventName = EventName.ERROR_SERVER.stringValue,
                                        eventPayload =
                                            EventPayload(
                                                errorDescription =
                                                    res?.message
                                                        ?: res?.error
                                                        ?: exception.response().toString(),
                                                errorCode = exception.code(),
                                                requestUrl = requestUrl,
                                            ),
                                    ),
                                )
                        }
                        else -> {
                            // Every other status becomes a user alert whose errorCode is the
                            // body's own code field, which is null when the body could not be
                            // parsed. This branch does not fall back to the body's error field.
                            eventRepository
                                .postEvent(
                                    EventTrackRequestBody(
                                        eventName = EventName.ERROR_USER_ALERT.stringValue,
                                        eventPayload =
                                            EventPayload(
                                                errorDescription =
                                                    res?.message
                                                        ?: exception.response().toString(),
                                                errorCode = res?.code,
                                                requestUrl = requestUrl,
                                            ),
                                    ),
                                )
                        }
                    }
                }

                is IllegalArgumentException -> {
                    eventRepository.postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.ERROR_RESPONSE_DATA.stringValue,
                            eventPayload =
                                EventPayload(
                                    errorDescription = "$tag $exception",
                                ),
                        ),
                    )
                }
                is MechanicParseException -> {
                    // Carries the topic, lesson and question ids of the question that failed to
                    // parse, with the parser's message as the description.
                    eventRepository.postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.ERROR_QUESTION_PAYLOAD.stringValue,
                            eventPayload =
                                EventPayload(
                                    topicId = exception.question.topicId,
                                    lessonId = exception.question.lessonId,
                                    questionId = exception.question.questionId,
                                    errorDescription = exception.errorMessage,
                                ),
                        ),
                    )
                }
                else -> {
                    // Handles every other exception type, described like the
                    // IllegalArgumentException branch but under the generic error name.
                    eventRepository.postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.ERROR.stringValue,
                            eventPayload =
                                EventPayload(
                                    errorDescription = "$tag $exception",
                                ),
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            // A failed event report skips the Crashlytics report as well
            return
        }

        try {
            // Reached only when the event branch above finished without throwing; a failure here
            // is swallowed too.
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (e: Exception) {
            return
        }
    }
}
