/*
 * Exposes two tracking banner streams, a single banner and a scrolling list, each a mediator over
 * the matching CctRepository stream that passes a response on only when it succeeded. The two
 * fetch methods ask the repository for new data at the given coordinates, and results reach the UI
 * only through those mediators. A mediator watches its source only while it has an active
 * observer.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.CctBanner;
import com.galtatia.models.ScrollingAnnouncementsList;
import com.galtatia.repositories.CctRepository;
import com.galtatia.viewmodels.abs.AbsViewModel;

public class ActivityTrackOrderViewModel extends AbsViewModel {

    private CctRepository cctRepository;
    private MediatorLiveData<CctBanner> cctBannerLiveData;
    private MediatorLiveData<ScrollingAnnouncementsList> cctBannerListLiveData;

    public ActivityTrackOrderViewModel(Application application) {
        super(application);
        cctRepository = CctRepository.getInstance(application);
        //track order banner
        cctBannerLiveData = new MediatorLiveData<>();
        // Each repository emission is filtered by handleCctApiResponse before observers see it.
        cctBannerLiveData.addSource(cctRepository.getCctBannerTrackingLiveData(), cctBanner -> handleCctApiResponse(cctBanner));

        //track order banner list
        cctBannerListLiveData = new MediatorLiveData<>();
        cctBannerListLiveData.addSource(cctRepository.getCctBannerTrackingListLiveData(), scrollingAnnouncementsList -> handleLiveTrackingBannerApiResponse(scrollingAnnouncementsList));
    }

    private void handleCctApiResponse(CctBanner cctBanner) {
        if (cctBanner != null) {
            // A banner passes only when meta reports no error, the code is 200 and the id is
            // positive; for example, a 200 response with id 0 becomes null.
            if (!cctBanner.getMeta().isError() && cctBanner.getMeta().getCode() == 200 && cctBanner.getId() > 0) {
                cctBannerLiveData.setValue(cctBanner);
            } else
                cctBannerLiveData.setValue(null);
        } else {
            cctBannerLiveData.setValue(null);
        }
    }

    private void handleLiveTrackingBannerApiResponse(ScrollingAnnouncementsList scrollingAnnouncementsList) {
        if (scrollingAnnouncementsList != null) {
            // Same rule as the single banner, without the id check.
            if (!scrollingAnnouncementsList.getMeta().isError() && scrollingAnnouncementsList.getMeta().getCode() == 200) {
                cctBannerListLiveData.setValue(scrollingAnnouncementsList);
            } else
                cctBannerListLiveData.setValue(null);
        } else {
            cctBannerListLiveData.setValue(null);
        }
    }

    public LiveData<ScrollingAnnouncementsList> getCctBannerListLiveData() {
        return cctBannerListLiveData;
    }

    public LiveData<CctBanner> getCctBannerLiveData() {
        return cctBannerLiveData;
    }

    public void getTrackingCctBanners(String latitude, String longitude) {
        // Passes the fixed value 19 for both leading arguments; what they select is up to the
        // repository.
        cctRepository.getTrackingBanner(19, 19, latitude, longitude);
    }

    public void getTrackingCctBannersList(String latitude, String longitude) {
        cctRepository.getTrackingBannersList(19, 19, latitude, longitude);
    }
}
