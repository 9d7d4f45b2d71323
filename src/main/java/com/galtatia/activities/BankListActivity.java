/*
 * Shows a list of payment options received through the launching intent's payment_option extra,
 * skipping the first six, in a RecyclerView backed by AllBankRecycleAdapter. onCreate copies the
 * rest of the list, sets up the toolbar and close button, then calls init, which needs mBankList
 * and sPaymentOption already set. Any click handled here closes the screen with a downward slide.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.AllBankRecycleAdapter;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends ProjectActivity implements View.OnClickListener {

    private LinearLayout button_back;
    private TextView text_title;
    private Toolbar toolbar;
    private ImageView button_back_icon;

    private RecyclerView mBankList;
    private AllBankRecycleAdapter allBankRecycleAdapter;
    private List<PaymentOption> paymentOptionList;
    /**
     * The options from index 6 onward; this is the list handed to the adapter.
     */
    private List<PaymentOption> sPaymentOption;


    private void init()
    {
        allBankRecycleAdapter = new AllBankRecycleAdapter(sPaymentOption);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mBankList.setLayoutManager(mLayoutManager);
        mBankList.setItemAnimator(new DefaultItemAnimator());
        mBankList.setAdapter(allBankRecycleAdapter);
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0F);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        paymentOptionList = getIntent().getParcelableArrayListExtra("payment_option");


        // the first six options are skipped; the rest are listed here
        sPaymentOption = new ArrayList<>();
        // With ten options, indices 6 to 9 give four rows; with six or fewer the list stays empty.
        for (int i = 6; i < paymentOptionList.size(); i++) {
            sPaymentOption.add(paymentOptionList.get(i));
        }

        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, R.id.text_title);
        button_back_icon = Util.genericView(toolbar,R.id.button_back_icon);
        text_title.setText(getString(R.string.title_all_bank_list));
        // The back button shows a close icon instead of an arrow.
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white);
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);


        mBankList =(RecyclerView) Util.genericView(this,R.id.list_view);
        button_back.setOnClickListener(this);


        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_all_bank_list));
        init();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Only the back button registers this listener, so every click closes the screen.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();
    }

}
