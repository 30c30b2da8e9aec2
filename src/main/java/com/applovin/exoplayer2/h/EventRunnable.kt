/*
 * Packs one deferred action and four argument slots into a Runnable whose run() selects the action
 * by kind. Kinds 0, 3 and the default hand the slots to static helpers, and kind 2 forwards load
 * details to a source listener. Kind 1 predicts an app event for a clicked view. It builds
 * features from the view JSON, asks ModelManager for an MTML_APP_EVENT_PREDICTION, records the
 * result for the path id and reports it further unless it is "other".
 */
package com.applovin.exoplayer2.h

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.n0_2
import com.yandex.mobile.ads.impl.ca0
import com.yandex.mobile.ads.impl.l60
import com.yandex.mobile.ads.impl.na0
import com.yandex.mobile.ads.impl.qo
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Locale

// Runs one of several deferred actions, selected by kind, with up to four captured values.
class EventRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> q_2.a_2.a(first as q_2.a_2?, second as q_2?, third as j_2?, fourth as m_2?)
            1 -> {
                // The kind-1 body is skipped while y1.a_2.b(s1.f_2) is true. Any Throwable outside
                // the inner try, including a failed slot cast, goes to y1.a_2.a.
                if (!y1.a_2.b(s1.f_2::class.java)) {
                    try {
                        val viewData = first as JSONObject
                        val buttonText = second as String
                        val clickListener = third as s1.f_2
                        val pathId = fourth as String
                        try {
                            // The lowercased name uses the default locale and feeds both the
                            // feature builder and the text builder, so they share one string.
                            val normalizedName = n0_2.m(g1.m_2.a()).lowercase(Locale.getDefault())
                            val features = s1.a_2.a(normalizedName, viewData)
                            val text = s1.a_2.c(buttonText, clickListener.f, normalizedName)
                            // A null feature result skips prediction. Only predictions[0] is read,
                            // since exactly one feature row and one text are passed.
                            if (features != null) {
                                val predictions = ModelManager.predict(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features), arrayOf(text)
                                )
                                if (predictions != null) {
                                    val predictedEvent = predictions[0]
                                    s1.b_2.a(pathId, predictedEvent)
                                    // An "other" prediction is still recorded for the path but is
                                    // not reported on.
                                    if (predictedEvent != "other") {
                                        s1.f_2.a_2.c(predictedEvent, buttonText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (e: Throwable) {
                        y1.a_2.a(s1.f_2::class.java, e)
                    }
                }
            }
            2 -> {
                // The context's a and b fields come first in the y() call, followed by the
                // nullable load and media details.
                val eventContext = first as com.google.android.exoplayer2.source.j_2.a_2
                val listener = second as com.google.android.exoplayer2.source.j_2
                val loadDetails = third as t3.d_2?
                val mediaDetails = fourth as t3.e_2?
                listener.y(eventContext.a, eventContext.b, loadDetails, mediaDetails)
            }
            3 -> na0.a_2.e(first as na0.a_2?, second as na0?, third as l60?, fourth as ca0?)
            else -> qo.e(first as Ref.ObjectRef<*>?, second as qo?, third as String?, fourth as h9.b_2?)
        }
    }
}
