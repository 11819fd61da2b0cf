/*
 * Shows the splash screen for about 1.5 seconds, then opens MainActivity when a saved profile
 * exists and LoginActivity otherwise. Before choosing, moveToNext measures how long it has been
 * since PreferenceHelper.timerLogout was stamped and clears the stored profile if that gap exceeds
 * ConstantManager.logoutTime. An idle session therefore lands on login.
 */
package com.weldera.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.weldera.databinding.ActivitySplashBinding
import com.weldera.utils.AppUtils
import com.weldera.utils.ConstantManager
import com.weldera.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var appUtils: AppUtils
    lateinit var binding : ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            installSplashScreen().setKeepOnScreenCondition { false }
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appUtils = AppUtils()
        // Must run before the delayed coroutine, because moveToNext reads timerLogout and
        // profileData from these preferences.
        PreferenceHelper.init(this@SplashActivity)
        appUtils.disableDarkMode()

        lifecycleScope.launch(Dispatchers.Default){
            delay(1500)
            moveToNext()
        }
    }

    private fun moveToNext() {
        val timerLogout = System.currentTimeMillis() - PreferenceHelper.timerLogout
        // Whole minutes only, since integer division drops the remainder: a gap of 150000 ms gives
        // 2, and a logout only happens when this is strictly greater than logoutTime.
        val min = timerLogout / (60 * 1000)
        if (min > ConstantManager.logoutTime) {
            // Clearing the profile here makes the check below fall through to LoginActivity.
            PreferenceHelper.profileData = null
        }
        if (PreferenceHelper.profileData != null) {
            openActivity(MainActivity::class.java)
            finish()
        } else {
            openActivity(LoginActivity::class.java)
            finish()
        }
    }

    private fun openActivity(activityClass: Class<*>) {
        appUtils.openActivityAndClearPreviousStack(this@SplashActivity, activityClass)
    }

}
