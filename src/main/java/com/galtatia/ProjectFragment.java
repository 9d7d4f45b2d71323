/*
 * Base fragment that, on creation, gets analytics handles, notes the creation time, records the
 * screen width and opts into the options menu; it also implements the skeleton-loading views. The
 * skeleton helper is built from the reference view's context on the first show and dropped on
 * hide, so each show-and-hide cycle uses a fresh one.
 */
package com.galtatia;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;
import com.galtatia.views.skeletonview.ISkeletonView;
import com.galtatia.views.skeletonview.SkeletonViewUtil;

public class ProjectFragment extends Fragment implements ISkeletonView{

    private static final String TAG = ProjectFragment.class.getSimpleName();

    public Tracker gaTracker;
    public AppEventsLogger appEventsLogger;
    private SkeletonViewUtil skeletonViewUtil;

    public long startTime = 0;
    public long endTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity must be non-null here, so the fragment must be attached, and its application
        // must be a Box8Application.
        gaTracker = ((Box8Application) getActivity().getApplication()).getGoogleAnalyticsTracker();
        appEventsLogger = FacebookAnalytics.getInstance(getActivity());
        // Wall-clock milliseconds at creation.
        startTime = System.currentTimeMillis();
        // Lets this fragment add items to the host activity's options menu.
        setHasOptionsMenu(true);
        Util.setScreenWidth(getActivity());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showSkeletonScreen(int layout, @Nullable View refView) {
        // Also skips when the view has no context, because the helper is built from that context.
        if(refView == null || refView.getContext() == null)
            return;
        if (skeletonViewUtil == null)
            skeletonViewUtil = SkeletonViewUtil.of(refView.getContext());
        skeletonViewUtil.show(layout, refView);
    }

    @Override
    public void hideSkeletonScreen() {
        if (skeletonViewUtil != null) {
            skeletonViewUtil.remove();
            // Cleared so the next show builds a helper from the new reference view's context.
            skeletonViewUtil = null;
        } else
            LogUtils.error(TAG, "No skeleton screen initialized.");
    }

    /**
     * Empty hook for subclasses to override.
     */
    protected void onPostCreateView(@NonNull View view) {

    }
}
