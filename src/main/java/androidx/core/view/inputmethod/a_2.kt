/*
 * Implements many unrelated callback interfaces in one class and forwards each incoming call to
 * the stored target object. Methods shared by several uses (apply, invoke, onActivityResult) pick
 * their branch by the integer kind, and each branch casts target and the argument to the types it
 * expects. The other methods ignore kind. A target or argument whose runtime type does not match
 * the chosen branch fails with ClassCastException at the call. No state is kept beyond the two
 * constructor values, so calls may come in any order.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

import com.github.drjacky.imagepicker.ImagePickerActivity
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.x_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolor.haby.words.android.presentation.profile.edit.ProfileEditFragment
import com.my.target.g6_2
import com.my.target.o3_2
import com.my.target.o_2
import com.my.target.s_2
import com.yandex.div.view.tabs.g_2
import com.yandex.mobile.ads.impl.ou0

import i4.l_2

import r2.p_2

import v2.b0_2

import va.e_2

/**
 * Both fields are fixed at construction; kind only matters to the methods that switch on it, and
 * its value must agree with the real type of target.
 */
class a_2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : InputConnectionCompat.OnCommitContentListener,
    NavigationBarView.OnItemSelectedListener,
    ActivityResultCallback<Any?>,
    p_2.a_2,
    l_2.a_2<Any?>,
    Continuation<Any?, Any?>,
    e_2,
    SuccessContinuation<Any?, Any?>,
    com.my.target.l_2.b_2,
    s_2.a_2,
    g_2.b_2,
    ou0.c_2 {

    override fun apply(input: Any?): Any? =
        when (kind) {
            // Consumes the cursor from its current position to its end: column 0 is read as an int
            // and column 1 as a string, and each row is passed to the store with the max-retries
            // reason; the result is always null.
            5 -> {
                val store = target as p_2
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val number = cursor.getInt(0)
                    val text = cursor.getString(1)
                    store.v(number, LogEventDropped.Reason.MAX_RETRIES_REACHED, text)
                }
                null
            }
            else -> InAppMessageStreamManager.o(target as InAppMessageStreamManager, input as String?)
        }

    override fun invoke(listener: Any?) {
        when (kind) {
            // For kind 6, the value f taken from the b0_2 target is passed to onPlayerError; every
            // other kind calls Y on the listener and never reads target.
            6 -> {
                val source = target as b0_2
                (listener as x_2.c_2).onPlayerError(source.f)
            }
            else -> (listener as w2.b_2).Y()
        }
    }

    override fun onActivityResult(value: Any?) {
        when (kind) {
            2 -> (target as (ActivityResult) -> Unit).invoke(value as ActivityResult)
            3 -> {
                val activity = target as ImagePickerActivity
                val result = value as ActivityResult
                val cropProvider = activity.h
                // -1 is Activity.RESULT_OK; a successful result must carry an Intent, or the
                // non-null assertion on the next line throws.
                if (result.resultCode == -1) {
                    val outputUri = result.data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (outputUri != null) {
                        // In multi-file mode, each cropped Uri is appended to picker.g until its
                        // size equals picker.d. For example, with d = 3 the third crop returns all
                        // three paths and finishes. If g is null, nothing is added and the next
                        // file is cropped.
                        if (cropProvider.d) {
                            val picker = cropProvider.b as ImagePickerActivity
                            picker.g?.add(outputUri)
                            val uris = picker.g
                            if (uris != null && uris.size == picker.d) {
                                val selected = picker.g!!
                                val intent = Intent()
                                intent.putExtra("extra.multiple_file_path", selected)
                                picker.setResult(-1, intent)
                                picker.finish()
                            } else {
                                // Crop the next queued file
                                val filesToCrop = picker.c
                                picker.h(filesToCrop)
                            }
                        } else {
                            // In single-file mode, the Uri is returned directly unless the
                            // compression provider accepts it, in which case compression is
                            // started with picker.h.l and the result is not set here.
                            val picker = cropProvider.b as ImagePickerActivity
                            picker.n = outputUri
                            if (picker.f != null) {
                                outputUri.path
                                picker.m = null
                            }
                            val compressionProvider = picker.i
                            if (compressionProvider.e(outputUri)) {
                                picker.i.d(outputUri, picker.h.l)
                            } else {
                                val intent = Intent()
                                intent.data = outputUri
                                intent.putExtra("extra.file_path", outputUri.path)
                                picker.setResult(-1, intent)
                                picker.finish()
                            }
                        }
                    } else {
                        // An OK result without an output Uri is reported through c with a fixed
                        // resource id rather than finishing the picker.
                        cropProvider.c(2132017435)
                    }
                } else {
                    cropProvider.b()
                    (cropProvider.b as ImagePickerActivity).i()
                }
            }
            else -> {
                // Only an OK result whose Intent has extra.file_path and a data Uri goes to
                // onImagePicked; if the data Uri is null, nothing happens. Every other result,
                // including cancellation, goes to handleImageResult.
                val fragment = target as ProfileEditFragment
                val result = value as ActivityResult
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null && data.hasExtra("extra.file_path")) {
                        val uri = result.data?.data
                        if (uri != null) {
                            fragment.onImagePicked(uri)
                        }
                    } else {
                        fragment.handleImageResult(result)
                    }
                } else {
                    fragment.handleImageResult(result)
                }
            }
        }
    }

    override fun a() {
        (target as g6_2).b()
    }

    /**
     * Both values pass straight through; the nullable cast lets a null item reach the target as
     * null.
     */
    override fun a(item: o_2?, text: String?) {
        (target as h7.a_2).a(item as o3_2?, text)
    }

    override fun a(source: ou0?, value: Int) {
        com.yandex.mobile.ads.exo.offline.c_2.b(target as com.yandex.mobile.ads.exo.offline.c_2, source, value)
    }

    /**
     * Returns the boolean from NavigationUI, which is true only when the item's id led to a
     * navigation on the controller.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = NavigationUI.onNavDestinationSelected(item, target as NavController)

    override fun onCommitContent(compat: InputContentInfoCompat?, flags: Int, bundle: Bundle?): Boolean {
        // When the input method grants temporary read access, that permission is requested first;
        // if the request throws, the content is rejected with false.
        if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                compat?.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }
        // performReceiveContent returns whatever part of the content was not consumed, so true
        // means the view took all of it. A null compat throws at compat!! regardless of flags.
        return ViewCompat.performReceiveContent(
            target as View,
            ContentInfoCompat.Builder(ClipData(compat!!.description, ClipData.Item(compat.contentUri)), ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(compat.linkUri).setExtras(bundle).build()
        ) == null
    }

    /**
     * Success continuation: the previous task's result is cast to Void? and handed with the target
     * to FirebaseRemoteConfig.f, which supplies the next task.
     */
    override fun then(result: Any?): Task<Any?> = FirebaseRemoteConfig.f(target as FirebaseRemoteConfig, result as Void?)

    /**
     * Plain continuation: the finished task and the target completion source go to Utils.b, whose
     * return value becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? = Utils.b(target as TaskCompletionSource<*>, task)
}
