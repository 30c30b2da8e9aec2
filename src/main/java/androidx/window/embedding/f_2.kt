/*
 * Defers one of several unrelated calls as a Runnable. The call is chosen by kind and made with a
 * stored target and a single argument, cast on run to the types that branch expects. Most branches
 * only forward to another method. Kind 3 guards an adapter call and reports any throwable, kind 5
 * sends a one-time install ping over the Graph API, and kind 7 blocks until a messaging token
 * arrives and then completes a task source. Kinds 5 and 7 block the thread, so they must not run
 * on the main thread; Tasks.await throws there.
 */
package androidx.window.embedding

import android.content.Context

import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.c.e_2
import com.cleversolutions.adapters.inmobi.d_2
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.my.target.d5_2
import com.my.target.y4_2
import com.yandex.mobile.ads.common.AdRequestError

import d.b_2

import app.ui.m_2

import org.json.JSONException

import y1.a_2

/**
 * All three values are fixed at construction; a target or argument that does not match the branch
 * kind selects fails with ClassCastException only when run is called.
 */
class f_2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                argument as List<SplitInfo>,
            )
            1 -> g_2.a_2.h(target as g_2.a_2, argument as e_2)
            2 -> com.applovin.exoplayer2.d.g_2.a_2.c(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                argument as com.applovin.exoplayer2.d.g_2,
            )
            // Any throwable from j, errors included, is wrapped in b_2 with code 2 and the d_2
            // instance and handed to d instead of reaching the executing thread.
            3 -> {
                val d1 = target as d_2
                val e = argument as Context
                try {
                    (d1.o as d_2.a_2).j(e, d1)
                } catch (e1: Throwable) {
                    com.cleversolutions.basement.b_2.d(b_2(2, d1, e1))
                }
            }
            4 -> {
                val d1 = target as g1.e_2
                val e = argument as AccessToken.AccessTokenRefreshCallback
                d1.a(e)
            }
            5 -> {
                val d1 = target as Context
                val e = argument as String
                val sdk = m_2.a
                // When a_2.b reports true for the sdk object, the whole ping is skipped.
                if (!a_2.b(sdk)) {
                    try {
                        try {
                            val identifiers = com.facebook.internal.a_2.a_3.a(d1)
                            // Mode 0 is private storage. The argument string e builds both the key
                            // and the request path, so e = "123" gives the key "ping123" and the
                            // path "123/activities".
                            val sharedPreferences = d1.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            val pingKey = "ping" + e
                            // A stored 0 or a missing key both mean no ping has been recorded yet.
                            val lastPing = sharedPreferences.getLong(pingKey, 0L)
                            val publishParams = try {
                                AppEventsLoggerUtility.getJSONObjectForGraphAPICall(
                                    AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    com.facebook.appevents.h_2.a(d1),
                                    m_2.h(d1),
                                    d1,
                                )
                            } catch (e1: JSONException) {
                                // The wrapped JSONException is caught by the Exception handler
                                // below and dropped like any other ping failure.
                                throw FacebookException("An error occurred while publishing install.", e1)
                            }
                            val path = String.format("%s/activities", e)
                            // The request is always built, but the short-circuit && means
                            // executeAndWait runs only while no ping time is stored.
                            val request = GraphRequest.newPostRequest(null, path, publishParams, null)
                            // The ping time is stored only after the first install ping succeeds
                            if (lastPing == 0L && request.executeAndWait().error == null) {
                                val editor = sharedPreferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e1: Exception) {
                            // Install ping failures are ignored
                        }
                    } catch (e1: Throwable) {
                        // The inner handler already catches every Exception, so only Errors and
                        // other non-Exception throwables get reported here.
                        a_2.a(sdk, e1)
                    }
                }
            }
            6 -> (target as com.google.android.exoplayer2.audio.a_2.a_3).b.f(argument as Exception)
            7 -> {
                val source = argument as TaskCompletionSource<String>
                try {
                    // Tasks.await blocks until the token task ends, and its failure, interruption
                    // or ExecutionException is caught below, so source is always completed one way
                    // or the other.
                    source.setResult(Tasks.await((target as FirebaseMessaging).token))
                } catch (e1: Exception) {
                    source.setException(e1)
                }
            }
            8 -> d5_2.d_2.a(target as d5_2.d_2, argument as String)
            9 -> y4_2.a(target as y4_2, argument as Context)
            else -> com.yandex.mobile.ads.banner.d_2.b(
                target as com.yandex.mobile.ads.banner.d_2,
                argument as AdRequestError,
            )
        }
    }
}
