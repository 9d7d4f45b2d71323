/*
 * Inflates a layout holding the rncontainer view and places a new ReferAndEarn fragment in it.
 */
package com.galtatia.activities;

import android.os.Bundle;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityShareReferralCodeBinding;
import com.galtatia.fragments.ReferAndEarn;

/**
 * Hosts the refer-and-earn screen outside the bottom navigation; the ReferAndEarn fragment sits at
 * the top level of this activity's fragment manager.
 */
public class ShareReferralCodeActivity extends ProjectActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShareReferralCodeBinding binding = ActivityShareReferralCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // replace runs on every onCreate, so after recreation a restored fragment in rncontainer
        // is swapped for a fresh one instead of being stacked under it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rncontainer, new ReferAndEarn())
                .commit();
    }
}
