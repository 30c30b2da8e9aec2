// Stand-in for a display-info holder of an SDK's initialisation (no served library has it under
// this name) that the first commit's MiscHelpers fills.
package display

import android.view.WindowManager

object DisplayInfo {
    @JvmField var density = 1f
    @JvmField var windowManager: WindowManager? = null
}
