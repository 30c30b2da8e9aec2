/*
 * Adapts one captured target to many single-method callback interfaces, so one class can stand in
 * for any of them. Each override casts target to the type that callback needs and forwards to it.
 * An instance therefore works only through the interface that matches what it was built with; any
 * other call fails with ClassCastException. invoke and a() also branch on kind, because several
 * callbacks share those names.
 */
package com.applovin.exoplayer2.a

import androidx.core.widget.NestedScrollView
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.x_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import com.dalnolor.haby.words.android.presentation.topics.tabs.DiscoverTopicsTab
import com.my.target.a6_2
import com.my.target.common.MyTargetActivity
import com.my.target.f5_2
import com.my.target.r9_2
import com.yandex.div.view.tabs.BaseIndicatorTabLayout
import com.yandex.div.view.tabs.TabView
import i4.f_2
import q2.h_2
import v2.b0_2

// Shared callback object; the captured target and, where needed, the kind select the callback body.
class a0_2(@JvmField val target: Any, @JvmField val kind: Int) :
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.exoplayer2.e.a_2.d_2,
    FeatureManager.Callback,
    s2.a_2.a_3,
    com.google.android.exoplayer2.m_2.e_2,
    i4.l_2.a_2<Any?>,
    f_2,
    com.google.android.exoplayer2.source.l_2.a_2,
    y2.f_2.a_2,
    BreadcrumbSource,
    va.e_2,
    OnSuccessListener<Any?>,
    NestedScrollView.OnScrollChangeListener,
    f5_2.b_2.a_2,
    com.my.target.l_2.b_2,
    r9_2.d_2,
    TabView.a_2 {

    /**
     * Passes every element returned by target.b.K() to target.c.b with 1, in iteration order, and
     * returns null because this callback yields no value.
     */
    override fun execute(): Any? {
        target as h_2
        target.b.K().forEach { cf ->
            target.c.b(cf, 1)
        }
        return null
    }

    /**
     * The cast checks only that target is a one-argument function, and that function's own result
     * is discarded.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        target as com.applovin.exoplayer2.e.p_2
        return target.a(timeUs)
    }

    /**
     * throwable is cast before delegation, so a value that is not a Throwable fails here rather
     * than inside the call.
     */
    override fun apply(throwable: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        return DisplayCallbacksImpl.c(target as TaskCompletionSource<Void>, throwable as Throwable)
    }

    /**
     * The roles are reversed from the other overrides: the captured target is the Exception, and
     * it is handed to the listener argument.
     */
    override fun accept(listener: Any?) {
        target as Exception
        (listener as com.google.android.exoplayer2.drm.b_2.a_2).e(target)
    }

    /**
     * Only kinds 0 and 5 are matched; every other kind takes the else branch and needs a g4.l_2
     * target. For kind 5, the b0_2's l and e go to onPlayerStateChanged.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                target as b_2.a_2
                a_2.m(target, listener as b_2)
            }
            5 -> {
                target as b0_2
                listener as x_2.c_2
                listener.also {
                    it.onPlayerStateChanged(target.l, target.e)
                }
            }
            else -> {
                target as g4.l_2
                listener as x_2.c_2
                listener.also {
                    it.onTrackSelectionParametersChanged(target)
                }
            }
        }
    }

    /**
     * Kind 14 delegates to f5_2.g; any other kind treats target as an activity and closes it.
     */
    override fun a() {
        when (kind) {
            14 -> {
                target as f5_2
                f5_2.g(target)
            }
            else -> {
                target as MyTargetActivity
                target.finish()
            }
        }
    }

    /**
     * target is parsed only when enabled is true, and the result is forwarded only if its b and c
     * are both non-null.
     */
    override fun onCompleted(enabled: Boolean) {
        target as String
        if (enabled) {
            try {
                val data = z1.a_2(target)
                if (data.b != null && data.c != null) {
                    v1.f_2.f(data.a, data.toString())
                }
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }

    override fun a(item: com.my.target.o_2?, text: String?) {
        o7.b_2.a(target as o7.b_2, item as a6_2, text)
    }

    override fun c(): Int {
        target as BaseIndicatorTabLayout
        return BaseIndicatorTabLayout.f(target)
    }

    /**
     * The distance is the last child's bottom minus the viewport height minus scrollY: bottom
     * 2000, height 800 and scrollY 1200 give 0, so a fetch starts. The isTypeFetched check stops
     * later scroll events from requesting OTHER again once the view model reports it fetched.
     */
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        target as DiscoverTopicsTab
        // Load more topics once the last child has been scrolled into view.
        if (target.binding.expandableOther.expanded && target.binding.scrollView.getChildAt(target.binding.scrollView.childCount - 1).bottom
                .minus(target.binding.scrollView.height).minus(target.binding.scrollView.scrollY) <= 0
            && !target.viewModel.isTypeFetched(TopicsRuntimeRepository.TopicType.OTHER)
        ) {
            target.viewModel.fetchTopics(
                listOf(TopicsRuntimeRepository.TopicType.OTHER)
            )
        }
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }
}
