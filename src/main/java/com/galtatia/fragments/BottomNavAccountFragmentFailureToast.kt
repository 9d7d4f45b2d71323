/*
 * Wraps the account fragment's fixed short failure toast as a no-argument Kotlin function. invoke
 * only delegates to showToast, which reads the fragment's activity and toast each time it runs.
 */
package com.galtatia.fragments

import android.widget.Toast
import com.galtatia.util.Util
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that shows a short, generic failure toast using the fragment's activity
 * and toast field.
 */
internal class BottomNavAccountFragmentFailureToast(private val fragment: BottomNavAccountFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showToast()
    }
    fun showToast(){
        Util.intentCreateToast(fragment.activity, fragment.toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
    }
}
