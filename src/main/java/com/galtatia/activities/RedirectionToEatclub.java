/*
 * Fills a fixed heading and button label, then routes the single click to a store listing for the
 * package in EATCLUB_PACKAGE. It tries a store-app URI first and, if no app handles that, a web
 * URI.
 */
package com.galtatia.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityRedirectionToEatclubBinding;

/**
 * Shown instead of the app when it cannot go on here: the device is older than the remote-config
 * minimum, or the catalog answers 308. Its one action opens the EatClub app's store page.
 */
public class RedirectionToEatclub extends ProjectActivity implements View.OnClickListener {

    /**
     * Appended to both store URI prefixes read from string resources.
     */
    private static final String EATCLUB_PACKAGE = "com.galtatia.eatclub";
    private ActivityRedirectionToEatclubBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedirectionToEatclubBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        // Heading and button text are set in code from resources rather than left to the layout.
        binding.mainheading.setText(R.string.app_name);
        binding.buttonPassEatclubInstall.setText(R.string.install);
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        binding.buttonPassEatclubInstall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_pass_eatclub_install) {
            // The store app is tried first, then the web store page.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_details_id) + EATCLUB_PACKAGE)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.http_play_google_com_store_apps_details_id) + EATCLUB_PACKAGE)));
            }
        }
    }
}
