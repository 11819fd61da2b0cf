/*
 * Robolectric tests of app start. The launcher intent must name SplashActivity, and the splash
 * then opens Login without a stored profile, Main with one, and Login again, with the profile
 * cleared, once the logout timer has run out.
 */
package com.weldera

import android.content.Intent
import android.view.View
import com.weldera.ui.activity.LoginActivity
import com.weldera.ui.activity.MainActivity
import com.weldera.ui.activity.SplashActivity
import com.weldera.utils.ConstantManager
import com.weldera.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

/** The host starts MyApplication, then the manifest's launcher activity; the splash routes on. */
class AppStartTest : PickerTest() {

    private fun startFromLauncher(): SplashActivity {
        // Resolves the launch intent from the package manager, so the manifest's launcher entry is
        // what gets checked. It then builds the splash from that intent through setup, which
        // creates, starts and resumes it.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun withoutProfileTheSplashOpensLogin() {
        val login = followTo(startFromLauncher(), LoginActivity::class.java)
        println("Screen up: ${login.javaClass.simpleName}")
        with(login.binding) {
            // Every login field, the password toggle and the login button must be visible.
            for (view in listOf(mEdtUsername, mEdtPassword, mEdtBranchNo, ivLoginShowHidePassword, btnLogin)) {
                assertEquals(View.VISIBLE, view.visibility)
            }
            assertEquals(login.getString(R.string.login), (btnLogin.getChildAt(0) as android.widget.TextView).text)
        }
    }

    @Test
    fun withStoredProfileTheSplashOpensMain() {
        signIn()
        val main = followTo(startFromLauncher(), MainActivity::class.java)
        println("Screen up: ${main.javaClass.simpleName}")
    }

    @Test
    fun aProfileOlderThanLogoutTimeIsDroppedAndLoginOpens() {
        signIn()
        // Puts the last activity (logoutTime + 1) minutes ago, in milliseconds, which is one
        // minute past the limit, so the stored profile must be dropped.
        PreferenceHelper.timerLogout = System.currentTimeMillis() - (ConstantManager.logoutTime + 1) * 60_000L
        followTo(startFromLauncher(), LoginActivity::class.java)
        assertNull(PreferenceHelper.profileData)
    }
}
