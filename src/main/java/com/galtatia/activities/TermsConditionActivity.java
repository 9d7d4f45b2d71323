/*
 * Shows the terms and conditions as a list loaded through FaqViewModel. onCreate obtains the view
 * model first, because defaultConfigurations shows the progress overlay and calls getTnC on it.
 * The observers attach afterwards, and because LiveData hands its latest value to a new observer,
 * a result posted before that is still shown. The terms observer hides the overlay and either
 * fills the RecyclerView with a TermsRecycleAdapter or shows an error toast. The internet observer
 * hides the overlay when no connection is reported.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.adapters.TermsRecycleAdapter;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.abs.FaqViewModel;

public class TermsConditionActivity extends Hilt_TermsConditionActivity implements View.OnClickListener {
private static final String TAG = LogUtils.makeLogTag(TermsConditionActivity.class.getSimpleName());
    private Toolbar toolbar;
    private LinearLayout button_back;
    private TextView text_title;
    private ImageView button_back_icon;
    private RecyclerView terms_list;
    private TermsRecycleAdapter adapter;
    private RelativeLayout relative_progress;
    private Toast toast;
    private FaqViewModel viewModel;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_terms);
    viewModel = new ViewModelProvider(this).get(FaqViewModel.class);

    initializeViews();
    setEventForViews();
    defaultConfigurations();

    attachObservers();

    // A screen event is logged once per creation under a fixed label.
    Util.behaviourAnalytics(firebaseAnalytics,Constants.CUSTOM_SCREEN_EVENT,Constants.PREVIOUS_SCREEN,
            "TERMS & CONDITIONS");
}

private void setUpToolBar() {
    toolbar = Util.genericView(this, R.id.toolBar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setElevation(0);
    getSupportActionBar().setHomeButtonEnabled(false);
}

private void attachObservers() {
    viewModel.getTermsRequestLiveData().observe(this, termsRequestLiveData -> {
        relative_progress.setVisibility(View.GONE);

        // A null result, a missing meta and an error flag all count as failure; getTerms is only
        // called once all three checks pass.
        if (termsRequestLiveData != null && termsRequestLiveData.getMeta() != null && !termsRequestLiveData.getMeta().isError()) {
            LogUtils.debug(TAG, " Size is " + termsRequestLiveData.getTerms().size());
            // Each successful emission installs a fresh adapter, layout manager and animator, so a
            // repeated result replaces the list instead of adding to it.
            adapter = new TermsRecycleAdapter(termsRequestLiveData.getTerms());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            terms_list.setLayoutManager(mLayoutManager);
            terms_list.setItemAnimator(new DefaultItemAnimator());
            terms_list.setAdapter(adapter);
        } else {
            Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
        }

    });

    viewModel.getInternetAccessLD().observe(this, isInternet -> {
        // Only a false value acts; on true, the overlay is left for the terms observer to hide.
        if (!isInternet) {
            relative_progress.setVisibility(View.GONE);
        }
    });
}

@Override
public void initializeViews() {
    this.button_back = Util.genericView(this, R.id.button_back);
    this.text_title = Util.genericView(this, R.id.text_title);
    this.button_back_icon = Util.genericView(this, R.id.button_back_icon);
    this.relative_progress = Util.genericView(this, R.id.relative_progress);
    this.terms_list = Util.genericView(this, R.id.list_terms);
    text_title.setText(getString(R.string.title_terms_and_conditions));
    button_back_icon.setBackgroundResource(R.drawable.ic_close_white);
    Util.setTouchDeligate(button_back,button_back.getRootView(),30, 50, 20, 10);

}

@Override
public void defaultConfigurations() {
    // The overlay stays visible until one of the observers in attachObservers hides it.
    relative_progress.setVisibility(View.VISIBLE);
    viewModel.getTnC();
}

@Override
public void setEventForViews() {
    this.button_back.setOnClickListener(this);
}

@Override
public void onClick(View view) {
    switch (view.getId()) {
        case R.id.button_back:
            onBackPressed();
            break;
    }
}
}
