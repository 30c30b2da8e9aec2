// Stand-in for a DivKit view listener under its R8 name (DivKit is not served).
package com.yandex.div.core.view2

class p_2 {
    interface a_2
}
