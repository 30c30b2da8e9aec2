// Stand-in for the myTarget SDK's targeting parameters (see h7/MyTargetAds.kt): age (f) and
// gender (h) are held.
package com.my.target.common

class CustomParams {
    var age = 0
        private set
    var gender = -1
        private set

    fun f(age: Int) {
        this.age = age
    }

    fun h(gender: Int) {
        this.gender = gender
    }
}
