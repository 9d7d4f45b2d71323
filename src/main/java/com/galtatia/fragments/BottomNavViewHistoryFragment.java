package com.galtatia.fragments;

import com.galtatia.ProjectFragment;

/**
 * Base of the fragments shown as tabs of the main screen's bottom navigation. It brings the
 * project fragment's set-up and the skeleton screen that the tab shows while its data loads.
 */
public abstract class BottomNavViewHistoryFragment extends ProjectFragment {
}
