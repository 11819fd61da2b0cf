package com.weldera.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.weldera.R

class GradientSpinnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val gradientColors = intArrayOf(
        Color.parseColor("#000000"),
        Color.parseColor("#FFFFFF")
    )

    private val gradientRect = RectF()

    private val matrix = Matrix()
    private var rotationAngle = 0f
    private var strokeWidth = 12f
    private var animationDuration = 1500L // Animation duration in milliseconds
    private var isAnimating = false


    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = animationDuration // Set duration from attributes or default
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            rotationAngle = animation.animatedValue as Float
            invalidate()
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientSpinnerView, defStyleAttr, 0)
        try {
            strokeWidth = typedArray.getDimension(
                R.styleable.GradientSpinnerView_spinnerStrokeWidth, 12f
            )
            rotationAngle = typedArray.getFloat(
                R.styleable.GradientSpinnerView_initialRotationAngle, 0f
            )
            animationDuration = typedArray.getInteger(
                R.styleable.GradientSpinnerView_animationDuration, 1500
            ).toLong()
        } finally {
            typedArray.recycle()
        }

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GradientSpinnerView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            isDither = true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Adjusting the RectF to make the circle smaller
        val radius = (Math.min(w, h) - strokeWidth) / 2f
        gradientRect.set(
            width / 2f - radius,
            height / 2f - radius,
            width / 2f + radius,
            height / 2f + radius
        )

        val sweepGradient = SweepGradient(
            gradientRect.centerX(), gradientRect.centerY(), gradientColors, null
        )
        paint.shader = sweepGradient
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Save the canvas state before rotation
        canvas.save()

        // Rotate the canvas around the center
        canvas.rotate(rotationAngle, gradientRect.centerX(), gradientRect.centerY())

        // Draw the arc on the rotated canvas
        canvas.drawArc(gradientRect, 0f, 360f, false, paint)

        // Restore the canvas state to remove rotation for the next frame
        canvas.restore()

        startAnimating()
    }

    private fun startAnimating() {
        if (!isAnimating) {
            isAnimating = true
            animator.duration = animationDuration // Use the customizable duration
            animator.start()
        }
    }

    // The next draw after the view is attached again starts the animation once more
    override fun onDetachedFromWindow() {
        stopAnimating()
        super.onDetachedFromWindow()
    }

    fun stopAnimating() {
        if (isAnimating) {
            isAnimating = false
            animator.cancel()
        }
    }

    // Public method to adjust the stroke width dynamically if needed
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        paint.strokeWidth = width
        invalidate()
    }

    // Method to adjust rotation angle
    fun setRotationAngle(angle: Float) {
        rotationAngle = angle
        invalidate()
    }

    // Method to update the animation duration
    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
        animator.duration = duration
    }
}
