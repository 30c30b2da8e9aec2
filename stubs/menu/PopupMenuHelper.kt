// Stand-in for DivKit's overflow-menu helper (DivKit is not served): it holds the listener that
// fills a popup menu and hears that it was shown.
package menu

import androidx.appcompat.widget.PopupMenu

class PopupMenuHelper(var listener: Listener? = null) {
    interface Listener {
        fun onCreateMenu(popup: PopupMenu)
        fun onMenuShown()
    }
}
