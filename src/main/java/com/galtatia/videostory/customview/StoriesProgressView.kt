/*
 * A LinearLayout that holds a story's progress strip. StoriesListener declares the next, previous
 * and complete callbacks that a listener of this view implements.
 */
package com.galtatia.videostory.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The progress strip of a story; a story screen listens to it to move between stories.
 */
class StoriesProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()

        fun onPrev()

        fun onComplete()
    }
}
