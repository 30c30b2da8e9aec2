/*
 * Runs one of nine actions on a stored target, picked by the integer kind given at construction,
 * so one Runnable class can be posted for many unrelated jobs. run casts target to the type its
 * kind expects and hands it to a matching overload or static call, so a wrongly typed target fails
 * with ClassCastException only when run executes.
 */
package com.applovin.exoplayer2.m.a

import android.view.ViewGroup
import com.cleversolutions.ads.mediation.d_2
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.r0_2
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.dalnolor.haby.words.android.presentation.extension.setBottomMargin
import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.ImageBinsFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.ImageBinsItem
import com.my.target.d0_2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import instrument.CrashGuard
import tasks.BackgroundTask
import util.DimensionUtils

internal class MultiTaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> i_2.a(target as i_2)
            1 -> run(target as d_2)
            2 -> run(target as BackgroundTask)
            3 -> run(target as FetchedAppSettingsManager.a_2)
            4 -> run(target as SphericalGLSurfaceView)
            5 -> run(target as ImageBinsFragment)
            6 -> run(target as d0_2)
            7 -> run(target as BaseDotsIndicator)
            else -> run(target as com.yandex.mobile.ads.rewarded.a_2)
        }
    }

    private fun run(initializer: d_2) {
        // Acts only when e is 3, moving it to 1 and clearing f; any other value leaves the target
        // untouched.
        if (initializer.e != 3) {
            return
        }
        initializer.e = 1
        initializer.f = null
        val adapterClasses = com.cleversolutions.internal.mediation.f_2.a
    }

    private fun run(task: BackgroundTask) {
        // While CrashGuard flags BackgroundTask, the task is dropped without running; otherwise
        // any Throwable from execute, Errors included, goes to CrashGuard.handleThrowable instead
        // of leaving run directly.
        if (CrashGuard.isCrashing(BackgroundTask::class.java)) {
            return
        }
        try {
            task.execute()
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(BackgroundTask::class.java, e)
        }
    }

    private fun run(task: FetchedAppSettingsManager.a_2) {
        task.a()
    }

    private fun run(sphericalGLSurfaceView: SphericalGLSurfaceView) {
        // Listeners in c are told through t only when j is set, and before either texture is
        // released; both are then released and nulled, so a repeat run releases nothing.
        val surfaceTextureTemp = sphericalGLSurfaceView.j
        if (surfaceTextureTemp != null) {
            for (listener in sphericalGLSurfaceView.c) {
                listener.t()
            }
        }
        val oldSurfaceTexture = sphericalGLSurfaceView.i
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.release()
        }
        if (surfaceTextureTemp != null) {
            surfaceTextureTemp.release()
        }
        sphericalGLSurfaceView.i = null
        sphericalGLSurfaceView.j = null
    }

    private fun run(fragment: ImageBinsFragment) {
        // Throws if the child at targetBinIndex is missing or not an ImageBinsItem; heights read
        // here are 0 until the views are laid out.
        val targetImageView =
            (fragment.binding.itemsContainer.getChildAt(fragment.viewModel.targetBinIndex) as ImageBinsItem).binding.image
        val targetOptionHeight = targetImageView.height
        fragment.binding.binsMask.apply {
            val param = (layoutParams as ViewGroup.LayoutParams).also {
                // With a 200px panel, a 120px image and dpToPx(16) giving 32px, the mask becomes
                // 352px tall.
                it.height =
                    fragment.binding.bottomPanel.root.height + targetOptionHeight + DimensionUtils.dpToPx(16)
            }
            layoutParams = param
        }

        // Same gap without the panel: 32 + 120 = 152px in that example.
        setBottomMargin(DimensionUtils.dpToPx(16) + targetOptionHeight, fragment.binding.backgroundLayer)

        // The new falling item is paused at once and holds still until its animators are resumed
        // elsewhere.
        fragment.createNewFallingItem()
        fragment.fallingItem?.let {
            it.horizontalAnimator?.pause()
            it.fallAnimator?.pause()
        }

        fragment.binding.bottomPanel.timerText.text = fragment.remainingTime.toString()
        fragment.binding.bottomPanel.root.setOnClickListener(r0_2(fragment, 8))
    }

    private fun run(adapter: d0_2) {
        d0_2.a(adapter)
    }

    private fun run(indicator: BaseDotsIndicator) {
        indicator.e()
    }

    private fun run(rewardedAd: com.yandex.mobile.ads.rewarded.a_2) {
        com.yandex.mobile.ads.rewarded.a_2.b(rewardedAd)
    }
}
