/*
 * Base activity that forces portrait, pads content for the system bars, loads service links from
 * the native library into ConstantManager, creates the shared APIInterface and runs an inactivity
 * logout timer. The timer lives in the companion object, so one countdown serves every activity
 * that extends this class. Each user interaction stamps PreferenceHelper.timerLogout and restarts
 * the countdown. When the countdown finishes, it clears the profile and opens LoginActivity. A
 * counter, timerId, tags each countdown so that callbacks from a replaced timer recognize they are
 * stale and do nothing.
 */
package com.weldera.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.weldera.retrofit.APIInterface
import com.weldera.retrofit.ApiClient
import com.weldera.ui.activity.LoginActivity
import com.weldera.utils.AppUtils
import com.weldera.utils.ConstantManager
import com.weldera.utils.PreferenceHelper

open class BaseActivity : AppCompatActivity() {

    @SuppressLint("StaticFieldLeak")
    companion object {
        /**
         * Overwritten in every onCreate, so it holds the most recently created BaseActivity.
         */
        lateinit var mActivity: Activity
        var apiInterface: APIInterface? = null
        private var countDownTimer: CountDownTimer? = null
        private var timerId = 0
        /**
         * Guards countDownTimer, timerId and ConstantManager.timerRunning across the start,
         * destroy and finish paths.
         */
        private val timerLock = Any()

        @JvmStatic
        external fun baseLiveUrlFromJNI(): String
        @JvmStatic
        external fun privacyUrlFromJNI(): String
        @JvmStatic
        external fun termsUrlFromJNI(): String
        @JvmStatic
        external fun feedbackEmailFromJNI(): String

        /**
         * Cancels the running logout timer and marks it as stopped.
         */
        @Synchronized
        fun destroyAllTimers() {
            synchronized(timerLock) {
                Log.d("BaseActivity", "Forcefully destroying all timers")
                countDownTimer?.cancel()
                countDownTimer = null
                // Clearing the flag lets the next BaseActivity.onCreate start a fresh countdown.
                ConstantManager.timerRunning = false
            }
        }
    }

    lateinit var appUtils: AppUtils
    private var currentTimerId = 0

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val content = findViewById<View>(android.R.id.content)
        (content as? ViewGroup)?.getChildAt(0)?.let { childMainView ->
            ViewCompat.setOnApplyWindowInsetsListener(childMainView) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the top and bottom bar insets are applied; left and right padding are reset
                // to 0.
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
                insets
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is created in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        appUtils = AppUtils()
        appUtils.disableDarkMode()
        mActivity = this

        PreferenceHelper.init(mActivity)
        // Fills the ConstantManager.Service links before the API interface is created on the next
        // line.
        loadConstantVariables()

        apiInterface = ApiClient.client.create(APIInterface::class.java)

        // An already running countdown carries over when another activity opens; only user
        // interaction restarts it.
        if (!ConstantManager.timerRunning) {
            startOrResumeTimer()
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        Log.d("CLICK_EVENT", "onUserInteraction: click perform")
        // SplashActivity later compares against this stamp to decide whether the saved session has
        // expired.
        PreferenceHelper.timerLogout = System.currentTimeMillis()
        resetTimer()
    }

    private fun loadConstantVariables() {
        // The native library must be loaded before any of the external functions below are called,
        // or those calls fail with UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
        Log.d("cppBase", "base: ${baseLiveUrlFromJNI()}")
        ConstantManager.Service.BASE_URL = baseLiveUrlFromJNI()
        ConstantManager.Service.PRIVACY_POLICY_LINK = privacyUrlFromJNI()
        ConstantManager.Service.TERMS_LINK = termsUrlFromJNI()
        ConstantManager.Service.FeedBack_Email = feedbackEmailFromJNI()
    }

    private fun startOrResumeTimer() {
        // Main Thread!
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // CountDownTimer delivers its callbacks on the looper of the thread that creates it,
            // so creation is re-posted to the main thread.
            Handler(Looper.getMainLooper()).post { startOrResumeTimer() }
            return
        }

        // Cancels the previous countdown so that only one is ever live.
        destroyAllTimers()

        synchronized(timerLock) {
            // After the bump, every earlier timer's captured id no longer matches timerId.
            timerId ++
            currentTimerId = timerId
            val myTimerId = currentTimerId

            // logoutTime is in minutes; for example, 5 gives 300000 ms, ticking once per second.
            val timeInMilliseconds = ConstantManager.logoutTime * 60 * 1000L
            ConstantManager.timerRunning = true
            countDownTimer = object : CountDownTimer(timeInMilliseconds, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // A replaced timer cancels itself on its next tick.
                    if (myTimerId != timerId) {
                        Log.d("BaseActivity", "Timer #$myTimerId obsolete, skipping onTick")
                        cancel()
                        return
                    }
                    val min = millisUntilFinished / (1000 * 60)
                    // For example, 125000 ms left gives 2 min 5 sec.
                    val sec = millisUntilFinished % (1000 * 60) / 1000
                    Log.d("BaseActivity", "Timer #$myTimerId: $min min $sec sec remaining")
                }
                override fun onFinish() {
                    synchronized(timerLock) {
                        // Only the newest countdown may log out, so a stale finish cannot clear
                        // the profile.
                        if (myTimerId == timerId) {
                            Log.d("BaseActivity", "Timer #$myTimerId finished, logging out")
                            currentTimerId = 0
                            PreferenceHelper.profileData = null
                            appUtils.openActivityAndClearPreviousStack(this@BaseActivity, LoginActivity::class.java)
                            ConstantManager.timerRunning = false
                            countDownTimer = null
                        } else {
                            Log.d("BaseActivity", "Timer #$myTimerId obsolete, skipping onFinish")
                        }
                    }
                }
            }
            countDownTimer?.start()
        }
    }


    fun stopTimer() {
        Log.d("BaseActivity", "Stopping timer")
        destroyAllTimers()
    }

    /**
     * Always restarts the full countdown, whether or not a timer is running.
     */
    fun resetTimer() {
        Log.d("CLICK_EVENT", "resetTimer called, current timer running: ${ConstantManager.timerRunning}")
        startOrResumeTimer()
    }
}
