// Stand-in for a DivKit error-view click action (DivKit is not served): it holds the actions to run.
package com.yandex.div.core.view2.errors

class a_2(@JvmField val c: () -> Unit, @JvmField val d: () -> Unit = c)
