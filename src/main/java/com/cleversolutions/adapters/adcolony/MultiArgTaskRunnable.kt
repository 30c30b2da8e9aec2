/*
 * Posts one of three calls with up to three captured arguments, chosen by kind; kinds other than 0
 * and 1 go to the last branch. Each branch casts its arguments to the types it needs, so a
 * mismatch fails when run executes.
 */
package com.cleversolutions.adapters.adcolony

import android.os.Bundle
import com.cleversolutions.internal.bidding.a_2
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.yandex.mobile.ads.impl.h20
import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError
import com.yandex.mobile.ads.video.playback.model.VideoAd

internal class MultiArgTaskRunnable(
    private val kind: Int, private val target: Any,
    private val argument: Any, private val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> run(target as e_2, argument as a_2, extra as String?)
            1 -> run(
                target as NativeAppLoginMethodHandler,
                argument as LoginClient.Request,
                extra as Bundle
            )
            else -> run(
                target as Set<*>,
                argument as VideoAd,
                extra as InstreamAdPlayerError
            )
        }
    }

    private fun run(task: e_2, adRequest: a_2, zone: String?) {
        // Any Throwable from K becomes a call to A with its localized message, or "Request failed"
        // when that is null.
        try {
            task.K(adRequest, zone)
        } catch (e: Throwable) {
            task.A(e.localizedMessage ?: "Request failed")
        }
    }

    private fun run(
        handler: NativeAppLoginMethodHandler,
        request: LoginClient.Request,
        extras: Bundle,
    ) {
        // A failure in m skips s. FacebookServiceException is caught before its parent
        // FacebookException, so service errors pass the request error's fields to r while others
        // pass only the message.
        try {
            handler.m(extras, request)
            handler.s(extras, request)
        } catch (ex: FacebookServiceException) {
            val requestError = ex.d
            handler.r(
                request, requestError.f, requestError.c(),
                requestError.d.toString()
            )
        } catch (ex: FacebookException) {
            handler.r(request, null, ex.message, null)
        }
    }

    private fun run(
        listeners: Set<*>,
        videoAd: VideoAd,
        playerError: InstreamAdPlayerError,
    ) {
        h20.o(listeners, videoAd, playerError)
    }
}
