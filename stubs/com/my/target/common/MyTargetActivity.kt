// Stand-in for myTarget's ad activity (the SDK is not served); no ad ever opens it.
package com.my.target.common

import android.app.Activity

class MyTargetActivity : Activity()
