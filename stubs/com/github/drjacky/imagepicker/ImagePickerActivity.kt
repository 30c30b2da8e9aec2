// Stand-in for the drjacky image picker's activity (not served), with the members the app's merged
// activity-result callback reads: its crop and compression steps and the files they go through.
package com.github.drjacky.imagepicker

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class ImagePickerActivity : AppCompatActivity() {
    /** The crop step. */
    @JvmField var h = Crop(this)
    /** The compression step. */
    @JvmField var i = Compression()
    /** Cropped files, how many to crop, and the files still to crop. */
    @JvmField var g: ArrayList<Uri>? = null
    @JvmField var d = 0
    @JvmField var c: ArrayList<Uri>? = null
    @JvmField var n: Uri? = null
    @JvmField var f: Any? = null
    @JvmField var m: Any? = null

    /** The gallery step. */
    @JvmField var e: Gallery? = Gallery(this)

    /** Goes on with a picked file, to be cropped or not. */
    fun g(uri: Uri, crop: Boolean) {}

    /** Crops the next of the given files. */
    fun h(files: ArrayList<Uri>?) {}

    /** Ends the pick without a result. */
    fun i() {}

    class Crop(@JvmField val b: Any) {
        @JvmField var d = false
        @JvmField var l: Any? = null

        fun b() {}

        fun c(messageId: Int) {}
    }

    class Gallery(@JvmField val b: Any) {
        @JvmField var d: ArrayList<Uri>? = null

        fun c(messageId: Int) {}
    }

    class Compression {
        fun e(uri: Uri): Boolean = false

        fun d(uri: Uri, crop: Any?) {}
    }
}
