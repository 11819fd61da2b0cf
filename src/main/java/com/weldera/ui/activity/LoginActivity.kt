/*
 * Signs a user in from a username, password and branch-number form, then opens MainActivity with
 * the back stack cleared. onCreate loads the native library and writes its base URLs into
 * ConstantManager before building the Retrofit interface. It also registers the LiveData observer
 * before any click can reach it. A tap on login validates the fields, shows the loader and calls
 * ApiViewModel.callLogin. The reply returns through the observer, which hides the loader on every
 * branch. On success it stores the profile, branch and login time in PreferenceHelper.
 */
package com.weldera.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.weldera.R
import com.weldera.databinding.ActivityLoginBinding
import com.weldera.model.loginReqModel.LoginRequestModel
import com.weldera.model.loginReqModel.Request
import com.weldera.retrofit.APIInterface
import com.weldera.retrofit.ApiClient
import com.weldera.retrofit.ApiViewModel
import com.weldera.utils.AppUtils
import com.weldera.utils.ConstantManager
import com.weldera.utils.CustomToast
import com.weldera.utils.PreferenceHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class LoginActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * True while the password is masked; onCreate and onResume both reset it to true.
     */
    private var isPasswordHidePassword = true

    // lateinit properties
    lateinit var binding: ActivityLoginBinding
    lateinit var appUtils: AppUtils

    private lateinit var apiViewModel: ApiViewModel
    /**
     * Set just before callLogin and written to PreferenceHelper by the observer only after a
     * successful reply, so the saved branch is the one that was submitted.
     */
    private var branchCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        // Requested before super.onCreate so the window lays content out behind the system bars
        // from the first frame.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        appUtils = AppUtils()
        // Must run before the observer writes profileData, branchNo and timerLogout.
        PreferenceHelper.init(this)
        appUtils.disableDarkMode()


        isPasswordHidePassword = true



        // Load the native library
        System.loadLibrary("native-lib")

        // Initialize the base URLs from the native library
        ConstantManager.Service.BASE_URL = baseLiveUrlFromJNI()
        ConstantManager.Service.LOGIN_BASE_URL = baseLiveLoginUrlFromJNI()

        // The ViewModel can outlive this activity, so apiInterface is reassigned on every
        // onCreate, after BASE_URL has been set.
        apiViewModel = ViewModelProvider(this)[ApiViewModel::class.java]
        apiViewModel.apiInterface =
            ApiClient.client.create(APIInterface::class.java)


        apiObserve()
        clickListner()
    }


    // Register click listeners for the password toggle and the login button
    private fun clickListner() {

        binding.ivLoginShowHidePassword.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)

    }

    // Native functions providing the base URLs
    companion object {
        /**
         * These JNI bindings resolve only after System.loadLibrary("native-lib") has run. Calling
         * them earlier throws UnsatisfiedLinkError.
         */
        @JvmStatic
        external fun baseLiveUrlFromJNI(): String

        @JvmStatic
        external fun baseLiveLoginUrlFromJNI(): String
    }

    // observe the apiResponse liveData
    private fun apiObserve() {

        apiViewModel.mutableLiveLoginResponse.observe(
            this
        ) {
            // A non-null first means the server replied and its body is inspected. Otherwise
            // second is appended to ConstantManager.serverError and shown.
            when {

                it.first != null -> {
                    // A null or empty userLogin list gives the generic error. Otherwise only
                    // element 0 is read, and its responseStatus picks success or failure.
                    if (it.first!!.response?.userLogin?.userLogin != null) {
                        if (it.first!!.response!!.userLogin!!.userLogin!!.isNotEmpty()) {

                            if (it.first!!.response!!.userLogin!!.userLogin!![0]?.responseStatus!!) {
                                // login Success
                                PreferenceHelper.profileData =
                                    it.first!!.response!!.userLogin!!.userLogin!![0]
                                PreferenceHelper.branchNo = branchCode
                                showMsg(
                                    it.first!!.response!!.userLogin!!.userLogin!![0]?.responseReason!!,
                                    CustomToast.TYPE_SUCCESS
                                )

                                showLoader(false)

                                // Records the login moment in epoch milliseconds.
                                PreferenceHelper.timerLogout = System.currentTimeMillis()

                                // Clearing the stack means Back from MainActivity does not return
                                // to this screen.
                                appUtils.openActivityAndClearPreviousStack(
                                    this,
                                    MainActivity::class.java
                                )


                            } else {
                                showLoader(false)
                                showMsg(
                                    ConstantManager.serverError + it.first!!.response!!.userLogin!!.userLogin!![0]?.responseReason!!,
                                    CustomToast.TYPE_ERROR
                                )



                            }

                        } else {
                            showLoader(false)
                            showMsg(
                                getString(R.string.something_went_wrong),
                                CustomToast.TYPE_ERROR
                            )

                        }
                    } else {
                        showLoader(false)
                        showMsg(
                            getString(R.string.something_went_wrong),
                            CustomToast.TYPE_ERROR
                        )

                    }

                }


                else -> {
                    showMsg(
                        ConstantManager.serverError + it.second.toString(),
                        CustomToast.TYPE_ERROR
                    )
                    showLoader(false)


                }
            }
        }


    }


    /**
     * Masks the password again whenever the screen returns to the foreground, so it never
     * reappears in plain text.
     */
    override fun onResume() {
        super.onResume()

        isPasswordHidePassword = true
        binding.ivLoginShowHidePassword.setImageResource(R.drawable.ic_hide)
        binding.mEdtPassword.transformationMethod = PasswordTransformationMethod()
    }

    // type: CustomToast.TYPE_SUCCESS for a success message, CustomToast.TYPE_ERROR for an error
    private fun showMsg(message: String, type: Int) {

        appUtils.showToast(
            this@LoginActivity, message, lifecycleScope, type
        )
    }

    // function for show progress dialog
    private fun showLoader(isShow: Boolean) {
        if (isShow) {
            appUtils.showSimpleProgressDialog(this, false)
        } else {
            appUtils.removeSimpleProgressDialog()
        }
    }


    /**
     * The press animation starts at once. The sound plays and the action runs only after
     * ConstantManager.clickSpeed elapses, inside lifecycleScope, so the action is dropped if the
     * activity is destroyed during the delay.
     */
    override fun onClick(v: View?) {

        if (v != null) {
            appUtils.initNextClickAnimation(
                v, ConstantManager.clickSpeed, 0.9F, 1F
            )
        }
        lifecycleScope.launch(Dispatchers.Main) {

            appUtils.playButtonSound(this@LoginActivity)

            delay(ConstantManager.clickSpeed)
            when (v?.id) {


                R.id.ivLoginShowHidePassword -> {

                    isPasswordHidePassword = !isPasswordHidePassword

                    if (isPasswordHidePassword) {
                        binding.ivLoginShowHidePassword.setImageResource(R.drawable.ic_hide)
                        binding.mEdtPassword.transformationMethod = PasswordTransformationMethod()
                    } else {
                        binding.ivLoginShowHidePassword.setImageResource(R.drawable.ic_show)
                        // A null transformation method shows the text as typed.
                        binding.mEdtPassword.transformationMethod = null
                    }

                }


                R.id.btnLogin -> {

                    // Runs before validation, so it applies even when a field turns out to be
                    // empty.
                    appUtils.disableViewForSeconds(binding.btnLogin)

                    val username = binding.mEdtUsername.text.toString().trim()
                    val password = binding.mEdtPassword.text.toString().trim()
                    val branchNo = binding.mEdtBranchNo.text.toString().trim()


                    // Checks run in this order and report only the first empty field. With both
                    // username and password blank, only enter_username is shown.
                    when {

                        TextUtils.isEmpty(username) -> {
                            showMsg(getString(R.string.enter_username), CustomToast.TYPE_ERROR)
                        }

                        TextUtils.isEmpty(password) -> {
                            showMsg(getString(R.string.enter_password), CustomToast.TYPE_ERROR)
                        }
                        TextUtils.isEmpty(branchNo) -> {
                            showMsg(getString(R.string.enter_branch_no), CustomToast.TYPE_ERROR)
                        }

                        else -> {
                            //check whether the user is connected to the internet or not
                            //if true then log in, otherwise show an error
                            if (appUtils.isNetworkConnected(this@LoginActivity)) {

                                // Shown only on this path; every observer branch hides it. The
                                // offline branch never shows it.
                                showLoader(true)

                                branchCode = branchNo.trim()
                                // Wraps a single UserLoginItem holding the trimmed username and
                                // the Base64 of the trimmed password. For the password "abc" the
                                // value sent is "YWJj" followed by a newline.
                                val pParams = LoginRequestModel(
                                    Request(
                                        com.weldera.model.loginReqModel.UserLogin(
                                            listOf(
                                                com.weldera.model.loginReqModel.UserLoginItem(
                                                    username.trim(),
                                                    encodeToBase64(password.trim())
                                                )
                                            )
                                        )
                                    )
                                )
                                apiViewModel.callLogin(pParams)


                            } else {
                                //show error if no internet
                                showMsg(
                                    resources.getString(R.string.no_internet),
                                    CustomToast.TYPE_ERROR
                                )
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * Encodes the UTF-8 bytes with Base64.DEFAULT, which wraps lines at 76 characters and ends the
     * output with a newline.
     */
    fun encodeToBase64(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * Reverses encodeToBase64 and ignores the line breaks. Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    fun decodeFromBase64(input: String): String {
        val decodedBytes = Base64.decode(input, Base64.DEFAULT)
        return String(decodedBytes, Charsets.UTF_8)
    }

}
