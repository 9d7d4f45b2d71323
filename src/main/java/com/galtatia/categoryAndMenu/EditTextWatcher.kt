/*
 * Debounces text input: each edit cancels the pending timer and starts a new one in the given
 * lifecycle scope. onCompleteFunction runs on the main thread with the final text only after
 * typing pauses for delay milliseconds.
 */
package com.galtatia.categoryAndMenu

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditTextWatcher(private val lifecycleScope: LifecycleCoroutineScope) : TextWatcher {

    private var pendingTimer: Job? = null
    var delay: Long = 5000
    var onCompleteFunction: ((identifier: String) -> Unit) = {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // TextWatcher calls this before afterTextChanged for each edit, so the previous wait is
        // dropped before the next one is launched.
        pendingTimer?.cancel()
    }

    override fun afterTextChanged(searchString: Editable?) {
        pendingTimer = lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                delay(delay)
            }
            withContext(Dispatchers.Main) {
                onCompleteFunction(searchString.toString())
            }
        }
    }
}
