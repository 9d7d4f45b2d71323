/*
 * Requests a category strip banner for the current address and republishes the repository's answer
 * through a mediator. Only a successful banner passes; observers see null for failed or empty
 * responses.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.CctBanner;
import com.galtatia.models.customer.Address;
import com.galtatia.repositories.CctRepository;
import com.galtatia.util.AddressUtil;
import com.galtatia.viewmodels.abs.AbsViewModel;

public class CategoryStripBannerViewModel extends AbsViewModel {

    private CctRepository cctRepository;
    private MediatorLiveData<CctBanner> stripBannerLiveData;

    public CategoryStripBannerViewModel(Application application) {
        super(application);
        cctRepository = CctRepository.getInstance(application);
        stripBannerLiveData = new MediatorLiveData<>();
        stripBannerLiveData.addSource(cctRepository.getCategoryStripBannerLiveData(), cctBanner -> handleStripBannerApiResponse(cctBanner));
    }

    private void handleStripBannerApiResponse(CctBanner cctBanner) {
        if (cctBanner != null) {
            // Kept only when meta has no error, the code is 200 and the id is above zero; anything
            // else becomes null.
            if (!cctBanner.getMeta().isError() && cctBanner.getMeta().getCode() == 200 && cctBanner.getId() > 0) {
                stripBannerLiveData.setValue(cctBanner);
            } else
                stripBannerLiveData.setValue(null);
        } else {
            stripBannerLiveData.setValue(null);
        }
    }

    public LiveData<CctBanner> getStripBannerLiveData() {
        return stripBannerLiveData;
    }

    public void getStripBanners(int categoryId) {
        // The string "0.0" is sent for both coordinates when AddressUtil returns no address. The
        // second argument is always the fixed value 19.
        String lat = "0.0";
        String lon = "0.0";
        Address address = AddressUtil.getAddress();
        if (address != null) {
            lat = address.getLat();
            lon = address.getLon();
        }
        cctRepository.getCategoryStripBanner(categoryId, 19, lat, lon);
    }
}
