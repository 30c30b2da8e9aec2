/*
 * Runs the Google and Facebook sign-in flows and hands the resulting tokens to the shared view
 * model's doSocialLogin. For Google, initGoogleSignInClient must be called before
 * startGoogleSignIn. startGoogleSignIn launches the sign-in activity, and its result comes back
 * through onActivityResult, which extracts the ID token. For Facebook, facebookCallback is
 * registered on the shared callback manager and the login is started, and the callback passes the
 * access token on the same way. Both starts show the loading indicator through repository, and
 * every cancel, error or missing-token path hides it again.
 */
package com.dalnolor.haby.words.android.presentation.auth.auth

import android.content.Intent
import androidx.annotation.LayoutRes
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Base for auth screens: shares the AuthViewModel and runs the Google and Facebook sign-in round
 * trips.
 */
open class BaseAuthFragment(@LayoutRes resId: Int) : BaseFragment(resId) {
    /**
     * Resolved on first access through Koin's shared view model, which is scoped to the host
     * activity, so auth fragments in the same activity work on one AuthViewModel.
     */
    val authViewModel: AuthViewModel by lazy { getSharedViewModel<AuthViewModel>() }

    /**
     * Must be set by initGoogleSignInClient before startGoogleSignIn or onActivityResult use it,
     * otherwise the lateinit access throws.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    fun initGoogleSignInClient() {
        // Asks for the user's email and an ID token for the web client id; that ID token is what
        // onActivityResult sends to doSocialLogin.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.default_web_client_id)).build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
    }

    fun startGoogleSignIn() {
        repository.showLoading(false)
        // 342 identifies the Google sign-in result in onActivityResult
        startActivityForResult(googleSignInClient.signInIntent, 342)
    }

    /** Facebook's login result comes back through this manager to the callback, as a token. */
    val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * On success the access token string goes to doSocialLogin with the Facebook type, and loading
     * stays shown for that call; cancel and error only hide the indicator.
     */
    val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) =
            authViewModel.doSocialLogin(LoginRegisterType.SOCIAL_FACEBOOK, result.accessToken.token, requireContext())

        override fun onCancel() = repository.hideLoading()

        override fun onError(error: FacebookException) = repository.hideLoading()
    }

    fun startFacebookSignIn() {
        repository.showLoading(false)
        // The callback is registered before the login starts, so the result delivered through
        // facebookCallbackManager reaches facebookCallback.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallback)
        LoginManager.getInstance().logInWithReadPermissions(this, facebookCallbackManager, listOf("email"))
    }

    /**
     * Final, so subclasses cannot replace this Google result handling.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 342) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the catch block below.
                val account = task.getResult(ApiException::class.java)!!
                val idToken = account.idToken
                // Without an ID token there is nothing to send, so loading is hidden and no login
                // is attempted.
                if (idToken != null) {
                    authViewModel.doSocialLogin(LoginRegisterType.SOCIAL_GOOGLE, idToken, requireContext())
                } else {
                    repository.hideLoading()
                }
                // The Google client is signed out once the token has been read, so a later start
                // does not reuse this account without prompting.
                googleSignInClient.signOut()
            } catch (e: ApiException) {
                repository.hideLoading()
                // The failure is posted as an ERROR tracking event whose message is the
                // exception's string form.
                authViewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.ERROR.stringValue,
                        eventPayload = EventPayload(message = e.toString())
                    ),
                    false
                )
                e.printStackTrace()
            }
        } else {
            // Any request code other than 342 only hides the loading indicator.
            repository.hideLoading()
        }
    }
}
