package com.galtatia.launcher

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.launcher.data.SplashRepository
import com.galtatia.launcher.models.DubTrackResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [SplashViewModel] is a [ViewModel] class used by the splash screen of the application.
 * It interacts with the [SplashRepository] to track deep link opens asynchronously.
 *
 * @property repository Instance of [SplashRepository] provided through dependency injection.
 *
 * The [SplashViewModel.trackDeepLink] method launches a coroutine that reports the deep link
 * to the repository and posts the response to [trackingResult]; failures are recorded in Crashlytics.
 */
class SplashViewModel @Inject constructor(
    private val repository: SplashRepository
) : ViewModel() {

    private val _trackingResult = MutableLiveData<Result<DubTrackResponse>>()
    val trackingResult: LiveData<Result<DubTrackResponse>> get() = _trackingResult

    /**
     * Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
     */
    fun trackDeepLink(deepLink: Uri) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // host is null for URIs without an authority and is passed on as is.
            val host = deepLink.host
            val response = repository.trackOpen(deepLink, host)
            // postValue is required because this runs on the IO dispatcher, not the main thread.
            _trackingResult.postValue(Result.success(response))
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
