/*
 * Material button that sets its own corner radius, colours and elevation in code. Its init runs
 * after the MaterialButton constructor has applied any XML attributes, so these fixed values
 * replace them.
 */
package com.weldera.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

class CustomMaterialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialButtonStyle) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        applyCustomStyle()
    }

    private fun applyCustomStyle() {
        // The value is in pixels, so the rounding looks smaller on denser screens.
        cornerRadius = 20
        setBackgroundColor(resources.getColor(android.R.color.holo_blue_light, null))
        setTextColor(resources.getColor(android.R.color.white, null))
        elevation = 6f
    }
}
