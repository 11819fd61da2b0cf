package com.weldera.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.weldera.R

/**
 * Toast with a background colour chosen by type and an optional icon
 *
 * Usage
 *         CustomToast.makeText(
 *           context,
 *           "Simple ",
 *           CustomToast.LENGTH_SHORT,
 *           CustomToast.TYPE_INFO,
 *           true
 *       ).show()
 *
 */
class CustomToast private constructor(context: Context) : Toast(context) {

    private var mView: View? = null
    /**
     * Set type toast
     *
     * TYPE_SUCCESS = set success type
     * TYPE_ERROR   = set error type
     * TYPE_WARNING = set warning type
     * TYPE_INFO    = set info type
     */
    var type: Int = TYPE_INFO

    override fun setText(resId: Int) {
        val mTv = mView?.context?.getString(resId) ?: return
        setText(mTv)
    }


    override fun setText(s: CharSequence) {
        (mView?.findViewById<TextView>(R.id.textLable))?.text = s
    }


    /**
     * Set icon in toast
     *
     * @param iconId id of the icon
     */
    fun setIcon(@DrawableRes iconId: Int) {
        mView?.context?.let {
            setIcon(ContextCompat.getDrawable(it, iconId) ?: return)
        }
    }

    /**
     * Set icon in toast
     *
     * @param icon icon to be used
     * @throws RuntimeException if the Toast was not created with
     * [CustomToast.makeText]
     */
    fun setIcon(icon: Drawable) {
        mView?.findViewById<ImageView>(R.id.icon)?.setImageDrawable(icon)
            ?: throw RuntimeException("This Toast was not created with Toast.makeText()")
    }

    companion object {
        //TYPES
        const val TYPE_SUCCESS = 1
        const val TYPE_ERROR = 2
        const val TYPE_WARNING = 3
        const val TYPE_INFO = 4

        //DURATION
        const val LENGTH_SHORT = 0

        fun makeText(context: Context, message: String): CustomToast {
            return makeText(context, message, LENGTH_SHORT, TYPE_INFO, true)
        }

        fun makeText(context: Context, message: String, duration: Int): CustomToast {
            return makeText(context, message, duration, TYPE_INFO, true)
        }

        /**
         * Make a standard toast with custom type
         *
         * @param context    context
         * @param message    toast message
         * @param duration   toast display duration
         * @param type       toast custom type, one of the TYPE_ constants
         * @param isIcon     show icon if `true`
         */
        @SuppressLint("ShowToast")
        fun makeText(
            context: Context,
            message: String,
            duration: Int,
            type: Int,
            isIcon: Boolean
        ): CustomToast {
            val mdToast = CustomToast(context)
            try {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                @SuppressLint("InflateParams") val mView: View =
                    inflater.inflate(R.layout.custom_toast_container, null)
                //Find id of the xml
                val imageView = (mView.findViewById(R.id.icon) as ImageView)
                val mTextView = (mView.findViewById(R.id.textLable) as TextView)
                val mllBg = (mView.findViewById(R.id.mLlBgView) as LinearLayout)


                /**
                 * Set resource.
                 */
                val mColorInt = when (type) {
                    TYPE_SUCCESS -> R.color.colorGreen
                    TYPE_ERROR -> R.color.colorError
                    TYPE_WARNING -> R.color.colorWarning
                    else -> R.color.colorThemes
                }

                mllBg.setBackgroundTintList(ContextCompat.getColorStateList(context, mColorInt))

                //Set visibility of icon
                imageView.visibility = View.GONE
                if (isIcon) {
                    imageView.visibility = View.VISIBLE
                }

                //Set text
                mTextView.text = message

                //Set duration
                mdToast.duration = duration

                //Set view
                mdToast.view = mView

                //Keep the view for later setText/setIcon calls
                mdToast.mView = mView
                mdToast.type = type
            } catch (e: Exception) {

            }

            return mdToast
        }
    }


}
