// Stand-in for a DivKit div view under its R8 name (DivKit is not served).
package com.yandex.div.core.view2

import com.yandex.div.core.DivViewFacade

class f_2 : DivViewFacade
