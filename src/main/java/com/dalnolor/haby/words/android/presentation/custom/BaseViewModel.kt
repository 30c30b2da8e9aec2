/*
 * Base view model that runs suspend blocks in coroutines and turns their failures into UI signals.
 * runAsync can show a loading indicator, and on failure posts to errorEvent, keeps the block in
 * retryAction for retry and signals network or HTTP problems through UiEvents. postEvent sends
 * tracking events unless tracking is disabled, logging errors rather than rethrowing them.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventRepository
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

open class BaseViewModel : EventViewModel(), KoinComponent {

    val eventRepository: EventRepository by inject()
    val topicsRuntimeRepository: TopicsRuntimeRepository by inject()
    val uiStateRepository: UiEvents by inject()

    val errorEvent = SingleLiveEvent<Exception>()

    fun postEvent(event: EventTrackRequestBody, async: Boolean) {
        if (!topicsRuntimeRepository.eventTrackingDisabled) {
            (if (async) GlobalScope else viewModelScope).launch {
                try {
                    eventRepository.postEvent(event)
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
        }
    }

    /**
     * Receives Throwables that escape runAsync's catch, which only catches Exception, then posts
     * them and hides the loading indicator.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(this@BaseViewModel.javaClass.simpleName, "", exception)
            errorEvent.postValue(exception as Exception)
            uiStateRepository.hideLoading()
        }
    }

    var retryAction: (suspend () -> Unit)? = null

    // Runs the last failed block again.
    fun retry() {
        retryAction?.let { runAsync(block = it) }
    }

    fun runAsync(showLoading: Boolean = true, block: suspend () -> Unit) {
        viewModelScope.launch(exceptionHandler) {

            try {
                if (showLoading) uiStateRepository.showLoading(false)

                block()

            } catch (error: Exception) {

                // Cancellation is not treated as a failure, so nothing is stored, posted or
                // logged; the finally block still runs.
                if (error is CancellationException) return@launch

                // Lets retry launch the failed block again; runAsync does not clear it after a
                // success.
                retryAction = block

                errorEvent.postValue(error)
                uiStateRepository.hideLoading()

                // ConnectException: failed to connect, if the backend is down
                // UnknownHostException: can let you know if the client is offline
                if (error is UnknownHostException || error is ConnectException)
                    uiStateRepository.permissionEvent.postValue(false)
                // An HttpException whose code is in ignoredStatusCodes posts false to flagEvent.
                // Any non-HTTP error, or any HTTP code other than 400, posts this view model to
                // viewModelEvent. A 400 that is not in that list posts neither.
                if (error is HttpException && ExceptionLogger.ignoredStatusCodes.contains(error.code()))
                    uiStateRepository.flagEvent.postValue(false)
                else if ((error !is HttpException) || (error.code() != 400)) {
                    uiStateRepository.viewModelEvent.postValue(this@BaseViewModel)
                }

                // The tag is the block's class, not the view model's.
                val simpleName = block.javaClass.toString()
                ExceptionLogger.logException(error, tag = simpleName)

            } finally {
                // Runs on success, failure and cancellation, so a call with showLoading true
                // always ends with hideLoading.
                if (showLoading) uiStateRepository.hideLoading()
            }
        }
    }
}
