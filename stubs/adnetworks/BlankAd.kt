// Shared by the ad-network stand-ins in stubs/ (no network SDK is served or rebuilt here): a load
// that answers on the main thread, and a blank full-screen ad whose close control dismisses it.
package adnetworks

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

object BlankAd {
    private val main = Handler(Looper.getMainLooper())

    /** Runs a network's answer on the main thread, as the networks answer. */
    fun answer(action: () -> Unit) {
        main.post(action)
    }

    /** Shows a blank full-screen ad; onShown runs once it is up and onClosed once it is closed. */
    fun show(activity: Activity, onShown: () -> Unit, onClosed: () -> Unit) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val close = Button(activity).apply {
            id = android.R.id.closeButton
            text = "Close"
            contentDescription = "Close ad"
            setOnClickListener { dialog.dismiss() }
        }
        val screen = FrameLayout(activity).apply {
            setBackgroundColor(Color.WHITE)
            addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }
        dialog.setContentView(screen)
        dialog.setOnDismissListener { onClosed() }
        dialog.show()
        onShown()
    }
}
