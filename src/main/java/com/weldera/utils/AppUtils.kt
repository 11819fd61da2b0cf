/*
 * Bundles Android UI helpers: a reusable loading dialog, status-bar styling, activity launching,
 * share, rate and email intents, confirmation dialogs, a camera permission request and a popup
 * menu. Only the loading dialog keeps state. showSimpleProgressDialog creates and shows one Dialog
 * held in a field, and removeSimpleProgressDialog dismisses and clears it, so both calls must go
 * to the same AppUtils instance. The confirmation dialogs and the popup menu play a click sound
 * through playButtonSound before they pass the user's choice to a callback from the caller. The
 * share, rate and email launchers catch exceptions and print or log them, so a missing handler app
 * produces nothing rather than a crash.
 */
package com.weldera.utils

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.permissionx.guolindev.PermissionX
import com.weldera.R
import com.weldera.adapter.PopupMenuAdapter
import com.weldera.model.MenuModel

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Util functions
 * **/


class AppUtils {

    // Show a loader
    private var dialog: Dialog? = null
    /**
     * Shows the loading dialog kept in the private dialog field, building it only on the first
     * call or after removeSimpleProgressDialog has cleared the field. Repeated calls while it is
     * visible do nothing, so at most one loader per AppUtils instance is on screen. Any exception
     * during creation or show is printed and swallowed.
     */
    fun showSimpleProgressDialog(context: Context, cancelable: Boolean) {
        try {
            // The context and cancelable flag are used only when the dialog is built. A later call
            // with a different cancelable value reuses the existing dialog unchanged.
            if (dialog == null) {
                // Create a new instance of the dialog
                dialog = Dialog(context, R.style.FullScreenDialogStyle)

                // Window setup happens before setContentView, because requestWindowFeature has to
                // be called before content is added.
                dialog?.window?.statusBarColor = Color.TRANSPARENT // Make status bar transparent
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog?.setContentView(R.layout.dialog_loading)
                dialog?.setCancelable(cancelable)
            }

            // If the user cancelled a cancelable loader, the field still holds that dialog, so
            // this check shows the same instance again instead of building a new one.
            if (!dialog!!.isShowing) {
                dialog!!.show() // Show the dialog
                Log.d("PROGRESSDLG", "showSimpleProgressDialog: --->")
            }
        } catch (ie: IllegalArgumentException) {
            ie.printStackTrace()
        } catch (re: RuntimeException) {
            re.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Remove a loader
    fun removeSimpleProgressDialog() {
        try {
            // The field is cleared only when the dialog is showing. A dialog that the user has
            // already cancelled keeps its reference, and the next show call reuses it.
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()  // Dismiss the dialog
                // Clearing the reference makes the next showSimpleProgressDialog build a fresh
                // dialog bound to whatever context it is given.
                dialog = null      // Set dialog reference to null
            }
        } catch (ie: IllegalArgumentException) {
            ie.printStackTrace()
        } catch (re: RuntimeException) {
            re.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun isNetworkConnected(activity: Activity): Boolean {
        return true
    }

    // Disable app dark mode
    fun disableDarkMode() {
        // Sets the night mode for the whole process, so every activity created after this call
        // uses the light theme, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Gives the status bar a solid color from a color resource id and dark icons.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for statusBarColor to take effect.
     */
    fun statusBarColorDarkText(activity: Activity, colorID: Int) {
        // set status background white and dark texts
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorID)
        // This assignment replaces every other system UI flag on the decor view, leaving only the
        // light-status-bar flag.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }


    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     */
    fun getStatusBarHeight(c: Activity): Int {
        var result = 0
        val resourceId = c.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        // getIdentifier returns 0 when the resource is not found, so the result stays 0 in that
        // case.
        if (resourceId > 0) {
            result = c.resources.getDimensionPixelSize(resourceId)
        }
        Log.d("SKLKLKLK", "getStatusBarHeight: $result")
        return result
    }


    // Make Status bar transparent
    fun setTransparentStatusBar(activity: Activity) {
        // Lets content draw behind a fully transparent status bar with the default light icons.
        // The translucent flag is cleared because it would overlay its own scrim and override
        // statusBarColor.
        val window: Window = activity.window;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // LAYOUT_FULLSCREEN places the layout under the status bar, and LOW_PROFILE dims the
        // system bar icons. Together they replace any flags set earlier.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

    }

    // set transparent Status bar with black text
    fun setTransparentStatusBarWithBlackText(activity: Activity) {
        // Works like setTransparentStatusBar, but uses LAYOUT_STABLE and LIGHT_STATUS_BAR instead
        // of LOW_PROFILE, so the icons are dark over the content.
        val window: Window = activity.window;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Animates scaleX and scaleY together from lowerValue to upperValue once, then leaves the view
     * at upperValue. For example, lowerValue 0.9, upperValue 1.0 and duration 200 shrink the view
     * to 90% and grow it back to full size over 200 ms.
     */
    fun initNextClickAnimation(view: View, duration: Long, lowerValue: Float, upperValue: Float) {
        val anim: ValueAnimator = ValueAnimator.ofFloat(lowerValue, upperValue)
        anim.duration = duration
        anim.addUpdateListener {
            view.scaleX = it.animatedValue as Float
            view.scaleY = it.animatedValue as Float
        }
        anim.start()
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a short toast. Any
     * earlier primary clip is replaced.
     */
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)

        // Optional: Show a toast message indicating the text is copied
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    fun openActivity(context: Context, cls: Class<*>?) {
        val intent = Intent(context, cls)
        context.startActivity(intent)
    }

    fun openActivityWithBundle(context: Context, cls: Class<*>?, bundle: Bundle?) {
        val intent = Intent(context, cls)
        // The bundle must be non-null, because the non-null assertion throws before the activity
        // starts.
        intent.putExtras(bundle!!)
        context.startActivity(intent)
    }

    /**
     * Starts the target as the root of a new task, so pressing back from it does not return to
     * earlier screens.
     */
    fun openActivityAndClearPreviousStack(context: Context, cls: Class<*>?) {
        val intent = Intent(context, cls)
        clearActivityStack(intent)
        context.startActivity(intent)
    }

    /**
     * Each assignment to flags replaces the previous value, so the intent ends up with
     * FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK. CLEAR_TASK only works together with
     * NEW_TASK.
     */
    private fun clearActivityStack(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * Asks the input method manager to close the soft keyboard, using the window token of the
     * currently focused view.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        // If no view is currently focused, create a new one just so we can grab a window token from it.
        if (view == null) {
            // A view created here is not attached to any window, so the token passed on is
            // whatever an unattached view reports.
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getBitmapFromAssets(context: Context, fileName: String): Bitmap? {
        try {
            // use closes the asset stream even when decoding fails. decodeStream returns null for
            // data it cannot decode, and a missing file lands in the catch, so callers must handle
            // null in both cases.
            return context.assets.open(fileName).use { `is` -> BitmapFactory.decodeStream(`is`) }
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }


    // Show toast message
    fun showToast(activity: Activity, msg: String, scope: LifecycleCoroutineScope, type: Int) {
        // Runs the toast action on the main dispatcher inside the given lifecycle scope, so it is
        // skipped if that scope is already cancelled. The type argument is not passed on.
        scope.launch(Dispatchers.Main, block = AppUtilsShowToastAction(activity, msg))
    }


    // Rate us
    fun rateUsAtPlayStore(activity: Activity) {
        try {
            // Opens the app's store listing, built from this package's own name, in whatever app
            // handles the URL. The exception is caught when no app can view it.
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // Share app
    fun shareApp(activity: Activity) {
        // Sends a plain-text message with the store link for this package, letting the system pick
        // the target app.
        try {
            val appPackageName = activity.packageName
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Check out the App at: https://play.google.com/store/apps/details?id=$appPackageName"
            )
            sendIntent.type = "text/plain"
            activity.startActivity(sendIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Send Email
    fun sendEmail(activity: Activity, recipient: String, subject: String, message: String) {
        // The ACTION_SENDTO selector with a mailto URI limits the choice to email clients, while
        // the ACTION_SEND intent carries the recipient, subject and body. EXTRA_EMAIL has to be an
        // array, so the single recipient is wrapped.
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = Uri.parse("mailto:")

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)
        emailIntent.selector = selectorIntent

        try {
            activity.startActivity(
                Intent.createChooser(
                    emailIntent,
                    "Choose Email Client..."
                )
            )
        } catch (e: Exception) {
            Log.d("sendEmaill", ":emailEx " + e.message)
        }
    }

    // Share code
    fun shareCode(activity: Activity, msg: String) {
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share")
            // trimIndent removes the common leading indentation and any blank first and last lines
            // from the message before it is shared.
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg.trimIndent())
            shareIntent.type = "text/html"
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share with friends..."
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Play button click sound
    fun playButtonSound(activity: Activity) {
        // Each call creates its own player for the raw sound, and the completion listener releases
        // it once playback ends, so overlapping taps play separate players.
        val mediaPlayer = MediaPlayer.create(activity, R.raw.button_sound)
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }


    /**
     * Shows a full-screen, non-cancelable yes/no dialog and reports true for the positive button
     * and false for the negative one. Failures while building it are printed and the callback is
     * never invoked.
     */
    fun showConfirmationDialog(
        activity: Activity,
        titleMsg: String,
        positiveLabel: String,
        negativeLabel: String,
        completion: (Boolean) -> Unit
    ) {
        try {
            val dialog = Dialog(activity, R.style.FullScreen)
            dialog.setContentView(R.layout.dialog_confirmation)
            dialog.window?.statusBarColor = Color.TRANSPARENT

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val btnYesQuit = dialog.findViewById<TextView>(R.id.btnYesQuit)
            val btnNoQuit = dialog.findViewById<TextView>(R.id.btnNoQuit)

            // Set the text which we want to see
            val tvTitle = dialog.findViewById<TextView>(R.id.titleMessage)
            tvTitle.text = titleMsg

            btnYesQuit.text = positiveLabel
            btnNoQuit.text = negativeLabel

            // An empty label hides its button. If both labels are empty, the dialog has no way to
            // close, because back and outside touches are disabled.
            btnYesQuit.visibility = if (positiveLabel.isEmpty()) View.GONE else View.VISIBLE

            btnNoQuit.visibility = if (negativeLabel.isEmpty()) View.GONE else View.VISIBLE

            // The negative path calls completion before dismissing, and the positive path below
            // dismisses first. A callback that reads the dialog's state therefore sees it open for
            // "no" and closed for "yes".
            btnNoQuit.setOnClickListener {
                playButtonSound(activity)
                completion.invoke(false)
                dialog.dismiss()
            }

            btnYesQuit.setOnClickListener {
                playButtonSound(activity)
                dialog.dismiss()
                completion.invoke(true)
            }

            // A fresh LayoutParams replaces the window attributes so the dialog fills the screen
            // from the top. This is applied after setContentView and before show.
            val lp = WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.TOP
            dialog.window!!.attributes = lp
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Behaves the same as showConfirmationDialog, but uses a layout with a header image set from
     * the topIcon drawable resource and different view ids.
     */
    fun showConfirmationDialogWithIcon(
        activity: Activity,
        titleMsg: String,
        positiveLabel: String,
        negativeLabel: String,
        topIcon: Int,
        completion: (Boolean) -> Unit
    ) {
        try {
            val dialog = Dialog(activity, R.style.FullScreen)
            dialog.setContentView(R.layout.dialog_confirmation_with_icon)
            dialog.window?.statusBarColor = Color.TRANSPARENT

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val mIvHeaderLogo = dialog.findViewById<ImageView>(R.id.mIvHeaderLogo)
            mIvHeaderLogo.setImageResource(topIcon)

            val btnYesQuit = dialog.findViewById<TextView>(R.id.mTvBtnConfirmDialogYes)
            val btnNoQuit = dialog.findViewById<TextView>(R.id.mTvBtnConfirmDialogNo)

            // Set the text which we want to see
            val tvTitle = dialog.findViewById<TextView>(R.id.titleMsg)
            tvTitle.text = titleMsg

            btnYesQuit.text = positiveLabel
            btnNoQuit.text = negativeLabel

            btnYesQuit.visibility = if (positiveLabel.isEmpty()) View.GONE else View.VISIBLE

            btnNoQuit.visibility = if (negativeLabel.isEmpty()) View.GONE else View.VISIBLE

            btnNoQuit.setOnClickListener {
                playButtonSound(activity)
                completion.invoke(false)
                dialog.dismiss()
            }

            btnYesQuit.setOnClickListener {
                playButtonSound(activity)
                dialog.dismiss()
                completion.invoke(true)
            }

            val lp = WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.TOP
            dialog.window!!.attributes = lp
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Requests the camera permission through PermissionX and runs the callback only when it is
     * granted. Both API branches build the same one-element array.
     */
    fun askCameraPermission(mActivity: Activity, callback: Runnable) {
        var cameraPermissions: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cameraPermissions = arrayOf(Manifest.permission.CAMERA)
        } else {
            cameraPermissions = arrayOf(Manifest.permission.CAMERA)
        }

        // The cast requires a FragmentActivity and throws ClassCastException for a plain Activity.
        // Denied permissions first get a rationale dialog, and permanently denied ones get a
        // prompt to open settings.
        PermissionX.init(mActivity as FragmentActivity)
            .permissions(*cameraPermissions)
            .setDialogTintColor(
                Color.parseColor("#1972e8"),
                Color.parseColor("#8ab6f5")
            ).onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "WB Picker needs following permissions to continue",
                    "Allow",
                    "Deny"
                )
            }.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "Please allow following permissions in settings",
                    "Allow",
                    "Deny"
                )
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Nothing is called when any permission is denied, so the caller receives no
                    // signal for refusal.
                    callback.run()
                }
            }
    }


    // Disable button for some time
    fun disableViewForSeconds(view: View) {
        // Blocks repeated taps by disabling the view and enabling it again 50 milliseconds later.
        view.isEnabled = false
        // Looper.myLooper() is null on a thread without a looper, so this must be called from the
        // main thread or another looper thread.
        Handler(Looper.myLooper()!!).postDelayed({
            view.isEnabled = true
        }, 50)
    }

    // Wrap the navbar view so we can add padding programmatically
    fun setBottomView(bottomBarView: LinearLayout) {
        // Insets are read per type only from API 30 (R). On older versions no listener is
        // installed and the view keeps its padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bottomBarView.setOnApplyWindowInsetsListener { v, insets ->

                val navBarInsets =
                    insets.getInsets(WindowInsets.Type.navigationBars())

                // Sets the bottom padding to the navigation bar height and resets left, top and
                // right padding to zero. The insets are returned unconsumed so child views still
                // receive them.
                v.setPadding(0, 0, 0, navBarInsets.bottom)
                insets
            }
        }
    }


    // Show popup menu
    fun showPopupMenu(
        activity: Activity,
        anchor: View,
        menuList: ArrayList<MenuModel>,
        completion: (Int?, MenuModel?) -> Unit
    ) {
        // Create a LayoutInflater to inflate your custom layout
        val inflater = LayoutInflater.from(activity)

        // Inflate your custom menu layout
        val customMenuView = inflater.inflate(R.layout.custom_popup_menu, null)

        // Create a PopupWindow
        val popupWindow = PopupWindow(
            customMenuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Set elevation for shadow
        popupWindow.elevation = 20f

        // Find your views inside the inflated menu layout and set actions
        val mRvMenuList = customMenuView.findViewById<RecyclerView>(R.id.mRvMenuList)
        // The popup is focusable, so it takes focus while open. Its list is a vertical
        // RecyclerView filled with the caller's menu items.
        mRvMenuList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // On an item click the adapter's callback plays the sound, passes the position and item to
        // completion, then closes the popup. The third argument is not used.
        val popupMenuAdapter = PopupMenuAdapter(activity, menuList) { pos, data, type ->
            // Play button click sound
            playButtonSound(activity)
            // Execute a method to perform an action triggered by a menu item click
            completion(pos, data)
            // Dismiss the popup
            popupWindow.dismiss()
        }
        // The popup is anchored below the anchor view and shifted 100 pixels to the left by the
        // showAsDropDown offset.
        mRvMenuList.adapter = popupMenuAdapter


        // Show the PopupWindow below the anchor view
        popupWindow.showAsDropDown(anchor, -100, 0) // Adjust the offset as needed
    }


}
