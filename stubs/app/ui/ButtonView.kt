// Stand-in for the Facebook SDK's button base, whose click routing the app's shared click handler
// names; the SDK keeps these members private. It holds the tap event name and both listeners.
package app.ui

import android.content.Context
import android.view.View
import android.widget.Button

open class ButtonView(context: Context) : Button(context) {
    var tappedEventName: String? = null
    var internalClickListener: View.OnClickListener? = null
    var clickListener: View.OnClickListener? = null
}
