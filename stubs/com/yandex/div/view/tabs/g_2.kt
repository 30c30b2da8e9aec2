// Stand-in for a DivKit tab listener that the app's merged callback class implements (DivKit is
// not served).
package com.yandex.div.view.tabs

class g_2 {
    interface b_2 {
        fun a()
    }
}
