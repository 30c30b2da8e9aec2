// Stand-in for the mediation SDK's own "last page" ads (not served by any registry): the content
// the manager holds, shown as a plain text view in a banner and as a plain dialog full screen.
package com.cleversolutions.lastpagead

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.mediation.Waterfall

internal class LastPageAgent(context: Context, private val content: LastPageAdContent, waterfall: Waterfall) : ViewAgent() {
    override val view: View = TextView(context).apply { text = content.headline }

    override fun loadAd() = onAdLoaded()
}

internal class LastPageAdAgent(private val content: LastPageAdContent, waterfall: Waterfall) : AdAgent() {
    override fun loadAd() = onAdLoaded()

    override fun showAd() {
        AlertDialog.Builder(activity).setTitle(content.headline).setMessage(content.adText)
            .setOnDismissListener { onAdClosed2() }.show()
        onAdShown()
    }
}
