/*
 * Provides a scale animation that can freeze at its current progress and later continue from
 * there. pause only sets a flag, and the elapsed time is captured on the next frame. Every paused
 * frame then moves the start time so the superclass keeps computing the same progress.
 */
package com.galtatia.videostory.utils

import android.view.animation.ScaleAnimation
import android.view.animation.Transformation

class PausableScaleAnimation : ScaleAnimation {
    private var mElapsedAtPause: Long = 0
    private var mPaused = false

    constructor(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        pivotXType: Int,
        pivotXValue: Float,
        pivotYType: Int,
        pivotYValue: Float
    ) : super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue)

    override fun getTransformation(currentTime: Long, outTransformation: Transformation, scale: Float): Boolean {
        // Example: with a start of 1000, the first paused frame at 1400 stores 400, and a frame at
        // 1500 then sets the start to 1100.
        if (mPaused && mElapsedAtPause == 0L) {
            mElapsedAtPause = currentTime - startTime
        }
        // While paused, keep shifting the start time so the animation stays at the same progress
        if (mPaused) {
            startTime = currentTime - mElapsedAtPause
        }
        return super.getTransformation(currentTime, outTransformation, scale)
    }

    fun pause() {
        if (mPaused) {
            return
        }
        mElapsedAtPause = 0
        mPaused = true
    }

    fun resume() {
        mPaused = false
    }
}
