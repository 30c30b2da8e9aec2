/*
 * Ties the profile edit screen to EditProfileViewModel. User input goes out as calls to setName,
 * setProfilePhoto and sendVerificationEmail. The view model's events come back through observers
 * that show a message, leave the screen or reload the photo. The name and the verified flag are
 * read from the user repository's preferences once, when the view is created. A photo goes from
 * the selector popup to the system image picker, then is read as bytes and uploaded.
 */
package com.dalnolor.haby.words.android.presentation.profile.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import com.dalnolor.haby.words.android.presentation.extension.TextChangedWatcher
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.google.android.material.progressindicator.CircularProgressIndicator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits the profile: the display name, the photo (picked as an image and uploaded), the avatar
 * (on the avatar screen) and, while the email is unverified, a new verification email.
 */
class ProfileEditFragment : BaseFragment(R.layout.fragment_profile_edit) {

    private val viewModel: EditProfileViewModel by viewModel()

    // A picked image comes back with its Uri as the result's data.
    private val imagePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A result that is not OK, or that is OK but has no Uri, goes to handleImageResult.
        if (result.resultCode == Activity.RESULT_OK && uri != null) onImagePicked(uri) else handleImageResult(result)
    }

    /** Uploads the picked image as the profile photo. */
    fun onImagePicked(uri: Uri) {
        // The whole image is read into memory; when the resolver gives no stream, nothing is
        // uploaded.
        val bytes = requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        viewModel.setProfilePhoto(bytes.toRequestBody("image/*".toMediaTypeOrNull()))
    }

    /** A cancelled or failed pick leaves the photo as it was. */
    fun handleImageResult(result: ActivityResult) {
        repository.hideLoading()
    }

    private fun loadPhoto(url: String?) {
        val photo = requireView().requireViewById<ImageView>(R.id.image_profile_photo)
        val indicator = requireView().requireViewById<CircularProgressIndicator>(R.id.loading_indicator_photo)
        // A null or blank url shows the bundled default picture with no indicator. Otherwise the
        // indicator is shown and handed to the request listener while Glide loads the image and
        // center-crops it.
        if (url.isNullOrBlank()) {
            indicator.visibility = View.GONE
            photo.setImageResource(R.drawable.default_user)
        } else {
            indicator.visibility = View.VISIBLE
            Glide.with(requireContext()).load(url).listener(ProgressHideListener(indicator)).centerCrop().into(photo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(resources.getString(R.string.edit_profile), findNavController())
        )
        val nameInput = view.requireViewById<CustomInputView>(R.id.input_name)
        val saveButton = view.requireViewById<CustomButton>(R.id.button_save)
        val resendButton = view.requireViewById<CustomButton>(R.id.button_resend_verification)

        val name = nameInput.binding.editText
        // Starts from the stored name, or empty when none is stored. The save button is enabled
        // only while the text is not blank, and the watcher keeps it in step on every edit.
        name.setText(viewModel.userRepository.preferences.getString("38.the.app.name", ""))
        saveButton.setButtonEnabled(name.text.isNotBlank())
        name.addTextChangedListener(TextChangedWatcher { saveButton.setButtonEnabled(it.isNotBlank()) })
        // The name is trimmed before it is saved, so spaces around it are dropped.
        saveButton.clickListener = { viewModel.setName(name.text.toString().trim()) }

        view.requireViewById<CustomButton>(R.id.button_change_photo).clickListener = {
            ProfilePhotoSelectorPopup().apply {
                // The popup is dismissed before the picker starts, and the picker asks for any
                // image type.
                onSelected = {
                    dismissAllowingStateLoss()
                    imagePicker.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
                }
                onCancelled = { dismissAllowingStateLoss() }
            }.show(childFragmentManager, "photo")
        }
        // Opens the avatar screen in its profile-editing mode.
        view.requireViewById<CustomButton>(R.id.button_change_avatar).clickListener = {
            navigate(ActionProfileEditFragmentToChooseAvatarFragment(isEditingProfile = true))
        }

        // The resend button shows only while the stored verified flag is false; an absent flag
        // counts as unverified.
        resendButton.visibility =
            if (viewModel.userRepository.preferences.getBoolean("38.the.app.verified", false)) View.GONE else View.VISIBLE
        resendButton.clickListener = { viewModel.sendVerificationEmail() }

        // These observers follow the view's lifecycle, so they stop when the view is destroyed.
        observe(viewModel.verificationEmailSentEvent) {
            repository.messageEvent.postValue(resources.getString(R.string.verification_email_sent))
        }
        observe(viewModel.profileUpdatedEvent) {
            findNavController().navigateUp()
        }
        observe(viewModel.userRepository.profilePhoto) { loadPhoto(it) }
    }
}
