/*
 * Loads outlet data for a brand by launching each repository request on the IO dispatcher in the
 * view model's scope. Results are relayed to the caller's callback. The local path forwards only
 * loaded data, while the remote path also forwards the data-unavailable result.
 */
package com.galtatia.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.galtatia.data.LocalDataSource
import com.galtatia.data.LocalRepository
import com.galtatia.models.outletStructured.SOutlet
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CategoryDataViewModel : AndroidViewModel {
    private val mLocalRepository: LocalRepository
    private val sOutletMediatorLiveData = MediatorLiveData<SOutlet>()

    /**
     * The application context is wrapped weakly and handed to both repository calls.
     */
    private val wrContext = WeakReference(getApplication<Application>().applicationContext)

    val outletData: LiveData<SOutlet>?
        get() = sOutletMediatorLiveData

    constructor(
        mApplication: Application, mLocalRepository: LocalRepository
    ) : super(mApplication) {
        this.mLocalRepository = mLocalRepository
    }

    /**
     * Returns the launched Job so the caller can cancel or join it. A null brandId becomes an
     * empty string before the lookup.
     */
    fun getLocalOutletData(brandId: String?, callback: LocalDataSource.GetOutletDataCallback): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            mLocalRepository.getLocalOutletData(wrContext, brandId.orEmpty(), object : 
                LocalDataSource.GetOutletDataCallback {
                override fun onOutletDataLoaded(outlet: String, meta: String?) {
                    callback.onOutletDataLoaded(outlet, meta)
                }

                // Unavailable local data is not forwarded, so the caller's callback receives no
                // call in that case.
                override fun onDataNotAvailable() {

                }

            })
        }

    }

    fun getRemoteOutletData(brandId: String?, callback: LocalDataSource.GetOutletDataCallback): Job {

        return viewModelScope.launch(Dispatchers.IO) {
            mLocalRepository.callRemoteDataSource(wrContext, brandId.orEmpty(), object : LocalDataSource.GetOutletDataCallback {
                override fun onOutletDataLoaded(sOutlet: String, meta: String) {
                    callback.onOutletDataLoaded(sOutlet, meta)

                }

                // Unlike the local path, a missing remote result reaches the caller.
                override fun onDataNotAvailable() {
                    callback.onDataNotAvailable()
                }
            })

        }
    }

}
