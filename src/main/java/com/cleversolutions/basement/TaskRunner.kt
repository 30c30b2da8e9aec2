/*
 * Runs actions on the main thread, a work thread and a background-priority IO thread, each through
 * a CallHandler. A delayed schedule sends a message that carries its Job in obj and its delay in
 * arg1. dispatchMessage clears obj before running the action, and runSafely resends HandlerJobs
 * that stay active so they repeat. postOrDefer holds work back in deferred queues or in the
 * dispatcher until it can run.
 */
package com.cleversolutions.basement

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.cleversolutions.internal.DefaultDispatcher
import com.cleversolutions.internal.DeferredQueue
import com.cleversolutions.internal.Dispatcher
import com.cleversolutions.internal.content.InterstitialContent
import com.cleversolutions.internal.mediation.AdapterRegistry

object TaskRunner {

    var dispatcher: Dispatcher = DefaultDispatcher(null)
    val mainHandler: CallHandler = CallHandler(Looper.getMainLooper())
    val workHandler: CallHandler
    val ioHandler: CallHandler

    /**
     * A HandlerThread has a looper only after it starts, so start must come before the CallHandler
     * built on it.
     */
    init {
        val workThread = HandlerThread("CASHandler")
        val ioThread = HandlerThread("CASHandlerIO", Process.THREAD_PRIORITY_BACKGROUND)

        workThread.start()
        workHandler = CallHandler(workThread.looper)

        ioThread.start()
        ioHandler = CallHandler(ioThread.looper)
    }

    fun isReady(): Boolean {
        return dispatcher.isReady()
    }

    @MainThread
    fun postMain(action: Runnable) {
        mainHandler.schedule(0, action)
    }

    /**
     * The delay is narrowed to Int; below 1 the action runs or is posted at once, and null comes
     * back instead of a Job.
     */
    fun postDelayed(delay: Long, action: Runnable): Job? {
        return workHandler.schedule(delay.toInt(), action)
    }

    /**
     * @return `true` on the work thread; elsewhere the action is posted to it and `false` returned
     */
    fun ensureWorkThread(action: Runnable): Boolean {
        if (workHandler.looper == Looper.myLooper()) return true
        workHandler.post(action)
        return false
    }

    @WorkerThread
    fun postWork(action: Runnable) {
        workHandler.post(action)
    }

    @WorkerThread
    fun postWorkImmediate(action: Runnable) {
        workHandler.schedule(0, action)
    }

    /**
     * @return `true` when ready and the action was not queued
     */
    @WorkerThread
    fun postOrDefer(action: Runnable): Boolean {
        // Order matters: a blocked deferred queue wins, then a current interstitial, so an action
        // is held back even when the dispatcher is ready.
        when {
            DeferredQueue.isBlocked() -> DeferredQueue.pendingActions.add(action)
            InterstitialContent.current != null -> InterstitialContent.pendingActions.add(action)
            isReady() -> return true
            else -> dispatcher.enqueue(action)
        }
        return false
    }

    class CallHandler(looper: Looper) : Handler(looper) {

        /**
         * Delays of 5 ms or less never repeat. Example: schedule(1000, job) whose invoke keeps
         * returning true runs about once a second until invoke returns false or cancel is called.
         */
        fun runSafely(delay: Int, action: Runnable) {
            try {
                action.run()
                if (delay > 5 && action is HandlerJob) {
                    if (action.isActive()) {
                        schedule(delay, action)
                    }
                }
            } catch (e: Throwable) {
                // Outside test mode the throwable is logged and ends here, because the inner
                // rethrow is caught by the empty handler; with testMode exactly true it reaches
                // the looper.
                if (AdapterRegistry.testMode != true) {
                    try {
                        // Catch error to prevent crash for CallHandler
                        Log.e("CAS", "CallHandler: " + e.javaClass.name, e)
                        if (looper == Looper.myLooper()) {
                            throw e
                        }
                    } catch (e1: Throwable) {
                    }
                } else throw e
            }
        }

        fun schedule(delay: Int, action: Runnable): Job? {
            return if (delay < 1) {
                if (looper == Looper.myLooper()) {
                    // Collapse to run a simple task from the same thread without
                    // having to be inserted into the message queue.
                    runSafely(0, action)
                } else {
                    post(action)
                }
                null
            } else {
                // The action becomes the message callback, obj holds the Job so removal by token
                // finds the message, and arg1 keeps the delay for runSafely; a Job action is
                // returned itself, while any other Runnable gets a MessageJob.
                val message = Message.obtain(this, action)
                val job = if (action is Job) {
                    action.attachHandler(this)
                    action
                } else MessageJob(message)
                message.obj = job
                message.arg1 = delay
                try {
                    if (sendMessageAtTime(message, SystemClock.uptimeMillis() + delay)) {
                        return job
                    }
                    Log.e("CAS", "CallHandler send job failed. See warnings for information.")
                } catch (e: IllegalStateException) {
                    Log.e("CAS", "CallHandler send job failed" + ": " + e.javaClass.name, e)
                }
                null
            }
        }

        /**
         * Clearing obj first ends a MessageJob's active state before its action runs; posted
         * Runnables carry arg1 0 and so never repeat.
         */
        final override fun dispatchMessage(msg: Message) {
            msg.obj = null
            msg.callback?.apply { runSafely(msg.arg1, this) }
        }

    }

    /**
     * Handle for a plain delayed Runnable: it is active while a handler is set and its message
     * still names it in obj.
     */
    private class MessageJob(private val message: Message) : Job {
        private var handler: Handler? = message.target

        override fun cancel() {
            if (isActive()) {
                message.arg1 = 0
                handler?.removeCallbacksAndMessages(this@MessageJob)
                handler = null
            }
        }

        override fun isActive(): Boolean {
            return handler != null && message.obj == this@MessageJob
        }

        /**
         * Runs on the calling thread through the owning handler's dispatchMessage; with a
         * CallHandler that call clears obj, so a second run does nothing.
         */
        override fun run() {
            if (isActive())
                handler?.dispatchMessage(message)
        }

        override fun attachHandler(handler: Handler) {
            this.handler = handler
        }

    }
}
