/*
 * Implements many single-callback interfaces in one class, so each callback casts the captured
 * target and forwards to it. Only invoke and a(o_, s1) read kind. Every other override always
 * forwards to one fixed target type, so a target of the wrong type fails with ClassCastException
 * when that callback fires. onActivityResult alone has its own logic: it collects picked image
 * URIs from the returned Intent and hands one or many to the picker activity.
 */
package com.applovin.exoplayer2.h

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.SavedKeyfactsFragment
import com.my.target.InstreamResearch
import com.my.target.a6_2
import com.my.target.b4_2
import com.my.target.l2_2
import com.my.target.p8_2
import com.my.target.s8_2
import com.my.target.u2_2
import com.my.target.v0_2
import com.my.target.v3_2
import com.my.target.w2_2
import com.my.target.y6_2
import com.yandex.div.view.tabs.TabView
import java.io.IOException

// Forwards each listener callback to the captured target, selected by kind where several share a method.
class ListenerAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    s_2.a_2, ActivityResultCallback<ActivityResult>, i4.l_2.a_2<Any?>, AnalyticsEventLogger,
    ProgramaticContextualTriggers.Listener, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener, u2_2.b_2, com.my.target.d_2.a_2, y6_2.a_2, com.my.target.l_2.b_2,
    v0_2.a_2, TabView.b_2 {

    /**
     * Kind 2 passes holder.this$0.O to onMediaMetadataChanged, and every other kind calls
     * onDrmKeysLoaded on the argument.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            2 -> {
                val holder = target as com.google.android.exoplayer2.k_2.b_2
                (o as com.google.android.exoplayer2.x_2.c_2).onMediaMetadataChanged(holder.`this$0`.O)
            }
            else -> (o as w2.b_2).onDrmKeysLoaded()
        }
    }

    /**
     * Nothing happens when the activity's provider e is null. Otherwise result must be non-null,
     * or the !! below throws.
     */
    override fun onActivityResult(result: ActivityResult?) {
        val activity = target as ImagePickerActivity
        val provider = activity.e
        if (provider != null) {
            // Only a result code of -1 reads the returned data, and any other code calls i() on
            // the host activity.
            if (result!!.resultCode == -1) {
                val data = result.data
                val clipData = data?.clipData
                // A multi-pick in clipData copies every item URI into a fresh list and sets the
                // host's d to the count. A count of 1 goes to g, and any other count, including 0,
                // goes to h. Example: three images give d = 3 and one h call with all three.
                if (clipData != null) {
                    provider.d = ArrayList()
                    val itemCount = clipData.itemCount
                    for (i in 0 until itemCount) {
                        val itemUri = clipData.getItemAt(i).uri
                        provider.d!!.add(itemUri)
                    }
                    (provider.b as ImagePickerActivity).d = provider.d!!.size
                    try {
                        val host = provider.b
                        if ((host as ImagePickerActivity).d == 1) {
                            host.g(provider.d!!.first(), false)
                        } else {
                            host.h(provider.d!!)
                        }
                    } catch (e: IOException) {
                        // An IOException from g or h is reported through provider.c with a
                        // resource id instead of being thrown.
                        provider.c(2132017432)
                    }
                } else {
                    // Without clipData, a single URI in data is handled as a one-item pick. If
                    // that is null too, provider.c reports the same id as a failed multi-pick.
                    val uri = data?.data
                    if (uri != null) {
                        try {
                            val host = provider.b
                            (host as ImagePickerActivity).d = 1
                            host.g(uri, false)
                        } catch (e: IOException) {
                            provider.c(2132017435)
                        }
                    } else {
                        provider.c(2132017432)
                    }
                }
            } else {
                (provider.b as ImagePickerActivity).i()
            }
        }
    }

    /**
     * The two a overloads differ only in their parameters: the no-argument one forwards to l2_2.a
     * and the Context one to b4_2.a.
     */
    override fun a() {
        l2_2.a(target as l2_2?)
    }

    override fun a(context: Context?) {
        b4_2.a(target as b4_2?, context)
    }

    /**
     * Kind 9 uses InstreamResearch and kind 12 uses o7.d_2. Any other kind uses p8_2.a, with o_
     * cast to the matching type.
     */
    override fun a(o_: com.my.target.o_2?, s1: String?) {
        when (kind) {
            9 -> InstreamResearch.a(target as InstreamResearch?, o_ as w2_2?, s1)
            12 -> o7.d_2.a(target as o7.d_2?, o_ as a6_2?, s1)
            else -> p8_2.a(target as p8_2?, o_ as s8_2?, s1)
        }
    }

    override fun createProgressiveMediaExtractor(): s_2 {
        return u.a_2.b(target as com.applovin.exoplayer2.e.l_2?)
    }

    override fun d() {
        (target as v3_2).k()
    }

    override fun logEvent(s1: String?, bundle: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy?, s1, bundle)
    }

    override fun onEventTrigger(s1: String?) {
        ProgrammaticContextualTriggerFlowableModule.b(target as sa.f_2?, s1)
    }

    /**
     * The ?. call skips onRefresh when the target is null; no other callback tolerates a null
     * target this way.
     */
    override fun onRefresh() {
        (target as SavedKeyfactsFragment?)?.onRefresh()
    }

    /**
     * This overload serves SuccessContinuation and returns the Task built by ConfigFetchHandler.d
     * from the captured response and the container.
     */
    override fun then(o: Any?): Task<Any?> {
        return ConfigFetchHandler.d(target as ConfigFetchHandler.FetchResponse?, o as ConfigContainer?)
    }

    /**
     * This overload serves Continuation and passes the captured task and the incoming completed
     * task to FirebaseRemoteConfig.h.
     */
    override fun then(task: Task<Any?>): Any? {
        return FirebaseRemoteConfig.h(target as Task<*>?, task)
    }
}
