// Stand-in for an R8-named text-field listener that the first commit's merged AppLovin callback
// j_2 implements (the code names it TextInputLayout.f_2, a nested type that the served material
// library lacks and no stand-in can add; it stands here beside TextInputLayout).
package com.google.android.material.textfield

interface f_2 {
    fun finish(finished: Boolean)
}
