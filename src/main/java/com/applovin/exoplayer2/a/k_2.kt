/*
 * Holds a selector code and three captured values so one class can act as a listener event, a
 * flagged event and a task-completion callback. With code 0, invoke passes the captured values and
 * the target to a_2.r; any other code calls onRefreshed. onComplete ignores c and treats d, e and
 * f as callback, review manager and view helper.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.b0_2
import com.google.android.play.core.review.ReviewInfo
import com.dalnolor.haby.words.android.presentation.custom.ViewHelper

import callbacks.Callback
import session.SessionListener
import tasks.CompletionListener
import tasks.PendingTask
import util.ListenerRegistry

/**
 * Shared implementation of listener events and the review request callback; [c] selects the event.
 */
class k_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?
) : com.applovin.exoplayer2.l.p_2.a_2<Any?>, ListenerRegistry.Event<Any?>, CompletionListener<Any?> {

    override fun onComplete(task: PendingTask<Any?>) {
        val callback = d as Callback
        val manager = e as com.google.android.play.core.review.c_2
        val helper = f as ViewHelper
        // The callback runs before success is checked, so it fires whether or not the task
        // succeeded. The review flow starts only on success, with a new b0_2(20) attached as its
        // listener.
        callback.invoke()
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfo
            val flow = manager.a(helper.activity, reviewInfo)
            flow.addListener(b0_2(20))
        }
    }

    override fun invoke(o: Any?) {
        when (c) {
            0 -> a_2.r(
                d as b_2.a_2?, e as com.applovin.exoplayer2.h.j_2?, f as com.applovin.exoplayer2.h.m_2?,
                o as b_2?
            )
            else -> (o as SessionListener).onRefreshed()
        }
    }
}
