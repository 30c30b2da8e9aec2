/*
 * Groups static helpers for one-time SDK setup, comparison of Div trees, URI and HTTP method
 * checks, and a binder-to-service lookup. initSdk guards its setup with the activated flag of the
 * shared initConfig, so only the first call with that state object does the work. areDivsEqual and
 * areDivNodesEqual recurse into each other through getChildren. areStatesEqual enters that
 * recursion from the matching state of two DivData objects.
 */
package kotlin.jvm.internal

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.view.WindowManager

import com.adcolony.sdk.l5_2
import com.adcolony.sdk.t3_2
import com.google.android.play.core.assetpacks.w0_2
import com.google.android.play.core.internal.m_2
import com.google.android.play.core.internal.v0_2
import com.yandex.div.core.DivViewFacade
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivBase
import com.yandex.div2.DivContainer
import com.yandex.div2.DivCustom
import com.yandex.div2.DivData
import com.yandex.div2.DivGallery
import com.yandex.div2.DivGifImage
import com.yandex.div2.DivGrid
import com.yandex.div2.DivImage
import com.yandex.div2.DivPager
import com.yandex.div2.DivSeparator
import com.yandex.div2.DivState
import com.yandex.div2.DivTabs
import com.yandex.div2.DivText

import display.DisplayInfo
import measurement.MeasurementState
import observer.ChangeObserver
import session.ContextHolder
import session.LifecycleTracker
import session.SessionManager
import support.Checks

class MiscHelpers : l5_2, m_2 {
    companion object {
        @JvmField
        val assetPackHelper = w0_2()
        @JvmField
        val instance = MiscHelpers()
        @JvmField
        var initConfig = MeasurementState()

        @JvmStatic
        fun initSdk(context: Context) {
            val state = initConfig
            val applicationContext = context.applicationContext
            Checks.checkNotNull(applicationContext, "Application Context cannot be null")
            // The flag is set before the rest of setup runs, so later calls with this initConfig
            // skip the block entirely.
            if (!state.activated) {
                state.activated = true
                val manager = SessionManager.getInstance()
                val checks = Checks()
                // The no-argument Handler binds to the calling thread's Looper, so the first call
                // must come from a thread that has one.
                val handler = Handler()
                manager.observer = ChangeObserver(handler, applicationContext, checks, manager)
                val tracker = LifecycleTracker.instance
                // Lifecycle callbacks are registered only when the application context is an
                // Application.
                if (applicationContext is Application) {
                    applicationContext.registerActivityLifecycleCallbacks(tracker)
                }
                DisplayInfo.density = applicationContext.resources.displayMetrics.density
                DisplayInfo.windowManager = applicationContext.getSystemService("window") as WindowManager?
                ContextHolder.instance.context = applicationContext.applicationContext
            }
        }

        @JvmStatic
        fun areDivsEqual(div1: Div?, div2: Div?, resolver: ExpressionResolver): Boolean {
            return areDivNodesEqual(div1?.a(), div2?.a(), resolver)
        }

        @JvmStatic
        fun areDivNodesEqual(div1: DivBase?, div2: DivBase?, resolver: ExpressionResolver): Boolean {
            // Checks run in order: differing classes, including one side null, give false; both
            // null give true; the same object gives true.
            if (div1?.javaClass != div2?.javaClass) return false
            if (div1 == null || div2 == null) return true
            if (div1 === div2) return true
            // Ids are compared only when both are set: two DivText nodes with ids "a" and null
            // pass this check and, having no children, are equal.
            if (div1.getId() != null && div2.getId() != null && div1.getId() != div2.getId()) return false
            if (div1 is DivCustom && div2 is DivCustom && div1.h != div2.h) return false
            val divs1 = div1.getChildren()
            val divs2 = div2.getChildren()
            if (divs1.size != divs2.size) return false
            // Counts already match, so zip pairs every child.
            return divs1.zip(divs2).all{ areDivsEqual(it.first, it.second, resolver) }
        }

        @JvmStatic
        fun isDownloadUri(uri: Uri?, divViewFacade: DivViewFacade): Boolean {
            // True only for authority "download" with a url query parameter and a facade that is
            // an f_2.
            val authority = uri?.authority ?: return false
            if (authority == "download") {
                uri.getQueryParameter("url") ?: return false
                if (divViewFacade !is com.yandex.div.core.view2.f_2) {
                    return false
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun DivBase.getChildren(): List<Div> {
            // Only DivContainer and DivGrid report children, from r and s; every other type gives
            // an empty list, so equality ignores anything nested under it.
            return when (this) {
                is DivImage -> emptyList()
                is DivGifImage -> emptyList()
                is DivText -> emptyList()
                is DivSeparator -> emptyList()
                is DivContainer -> this.r
                is DivGrid -> this.s
                is DivGallery -> emptyList()
                is DivPager -> emptyList()
                is DivTabs -> emptyList()
                is DivState -> emptyList()
                is DivCustom -> emptyList()
                else -> emptyList()
            }
        }

        // DivData

        @JvmStatic
        fun areStatesEqual(oldData: DivData?, newData: DivData, stateId: Int, resolver: ExpressionResolver): Boolean {
            if (oldData == null) return false
            // Uses the first entry whose b equals stateId on each side; a missing state on either
            // side gives false.
            val oldState = oldData.b.firstOrNull { it.b == stateId } ?: return false
            val newState = newData.b.firstOrNull { it.b == stateId } ?: return false
            return areDivsEqual(oldState.a, newState.a, resolver)
        }

        @JvmStatic
        fun isUnsafeMethod(method: String): Boolean {
            // Case-sensitive: only exact "GET" and "HEAD" are safe, so "get" counts as unsafe.
            return !("GET" == method || "HEAD" == method)
        }
    }

    override fun a(o: Any?) {
        val event = o as t3_2?
    }

    /**
     * A null binder gives null. Otherwise a same-process b_2 under the review descriptor is
     * returned as is, and any other binder is wrapped in v0_2.
     */
    public override fun a(binder: IBinder?): Any? {
        // reading the field initializes its class
        com.google.android.play.core.internal.a_2.c
        return if (binder == null) {
            null
        } else {
            val service = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
            val result = if (service is com.google.android.play.core.internal.b_2) {
                service
            } else {
                v0_2(binder)
            }
            result
        }
    }
}
