/*
 * Drives LoginActivity through Robolectric against the test server. A good login stores the
 * profile and branch and opens Main, and a refused one shows the server's reason. Each empty field
 * shows its own message, a stopped server gives a generic error, and the eye icon toggles password
 * masking.
 */
package com.weldera

import android.text.method.PasswordTransformationMethod
import com.weldera.ui.activity.LoginActivity
import com.weldera.ui.activity.MainActivity
import com.weldera.utils.GradientSpinnerView
import com.weldera.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Login and the password toggle. */
class LoginTest : PickerTest() {

    /**
     * Launches a fresh login screen, fills the three fields and taps login, then returns the
     * screen for further checks.
     */
    private fun login(user: String, password: String, branch: String): LoginActivity {
        val login = launch(LoginActivity::class.java)
        login.binding.mEdtUsername.setText(user)
        login.binding.mEdtPassword.setText(password)
        login.binding.mEdtBranchNo.setText(branch)
        click(login.binding.btnLogin)
        return login
    }

    @Test
    fun anAcceptedUserIsStoredAndMainOpens() {
        val login = login("picker", "secret", "12")
        // The loader must appear before Main opens.
        waitUntil("the loader") { loaderShown() }
        followTo(login, MainActivity::class.java)
        assertEquals("picker", PreferenceHelper.profileData!!.userID)
        assertEquals("12", PreferenceHelper.branchNo)
    }

    /**
     * True when any shown dialog has a GradientSpinnerView somewhere under its content view; a
     * dialog without a content view counts as false.
     */
    private fun loaderShown(): Boolean = org.robolectric.shadows.ShadowDialog.getShownDialogs().any { dialog ->
        (dialog.findViewById<android.view.ViewGroup>(android.R.id.content)?.let { find(it) } ?: false)
    }

    /**
     * Depth-first search through the child views.
     */
    private fun find(view: android.view.View): Boolean = view is GradientSpinnerView ||
        (view is android.view.ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })

    @Test
    fun aRefusedUserSeesTheServersReason() {
        val login = login("picker", "wrong", "12")
        // The server's reason shows with the SE :- prefix, no activity is started and no profile
        // is stored.
        waitForToast("SE :- Invalid password")
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(PreferenceHelper.profileData)
    }

    @Test
    fun eachEmptyFieldShowsItsMessage() {
        // Each call launches a new screen with one field empty and expects that field's own
        // message.
        login("", "secret", "12")
        waitForToast(app.getString(R.string.enter_username))
        login("picker", "", "12")
        waitForToast(app.getString(R.string.enter_password))
        login("picker", "secret", "")
        waitForToast(app.getString(R.string.enter_branch_no))
    }

    @Test
    fun withTheServerDownLoginSaysSomethingWentWrong() {
        // With the server stopped, the login request cannot succeed.
        server.stop()
        login("picker", "secret", "12")
        waitForToast("SE :- Something went wrong")
    }

    @Test
    fun theToggleShowsAndHidesThePassword() {
        val login = launch(LoginActivity::class.java)
        val field = login.binding.mEdtPassword
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        click(login.binding.ivLoginShowHidePassword)
        // Showing the password removes the transformation method and sets the show icon; a second
        // tap restores masking.
        waitUntil("password shown") { field.transformationMethod == null }
        assertEquals(R.drawable.ic_show, shadowOf(login.binding.ivLoginShowHidePassword.drawable).createdFromResId)
        click(login.binding.ivLoginShowHidePassword)
        waitUntil("password hidden") { field.transformationMethod is PasswordTransformationMethod }
    }
}
