/*
 * The base class for the payment activities. A subclass supplies the layout, which must contain
 * the citrus_container view. A list of screen ids is kept in step with the fragment back stack, so
 * back closes one screen at a time and finishes the activity from the first. addFragment pushes
 * onto both the list and the back stack, while replaceFragment pushes onto neither. The class also
 * offers a progress dialog and a connectivity check.
 */
package com.fenrorio.sdkui.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrorio.sdkui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the payment screens: the payer, the amount, a progress dialog and a stack of screens,
 * each a fragment tagged with its screen id in the layout's container.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected int style;
    protected String amount;
    protected String email;
    protected String mobile;
    /**
     * Holds screen ids in the order they were added. Its size, not the fragment manager's, decides
     * whether back pops a screen or finishes the activity.
     */
    protected final List<Integer> screenStack = new ArrayList<>();
    /**
     * Never created in this class; a subclass must assign it before setProgress is used, while
     * hideProgress accepts null.
     */
    protected ProgressDialog progressDialog;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, so any fragment transaction must come after super.onCreate for
        // the container to exist.
        setContentView(getLayoutResource());
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setScreenTitle(String title) {
        setTitle(title);
    }

    /**
     * Only the id list grows; no fragment or back stack entry is added.
     */
    public void addScreen(int screen) {
        screenStack.add(screen);
    }

    /**
     * Forgets every screen, so the next one added is the first and back from it closes the activity.
     */
    public void clearPendingScreens() {
        screenStack.clear();
        // A null name with the inclusive flag pops every back stack entry at once, so the list and
        // the fragment back stack are both emptied.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Shows the fragment in place of the current screen's.
     */
    public void replaceFragment(Fragment fragment, int screen) {
        // Neither screenStack nor the back stack gains an entry, so back cannot return to the
        // replaced screen. commitAllowingStateLoss commits even after the state has been saved,
        // and the change may then be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.citrus_container, fragment, String.valueOf(screen))
                .commitAllowingStateLoss();
    }

    /**
     * Shows the fragment as a new screen over the current one; back returns to it.
     */
    public void addFragment(Fragment fragment, int screen) {
        addScreen(screen);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.citrus_container, fragment, String.valueOf(screen))
                .addToBackStack(String.valueOf(screen))
                .commitAllowingStateLoss();
    }

    /**
     * Back closes the top screen; from the first it closes the activity.
     */
    @Override
    public void onBackPressed() {
        // For example, after two addFragment calls the size is 2. Back removes the second id and
        // pops its entry, and the next back finds a size of 1 and finishes.
        if (screenStack.size() > 1) {
            screenStack.remove(screenStack.size() - 1);
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void setProgress(boolean cancelable, String message) {
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void showProgressMessage(String message) {
        // Always non-cancelable, so back cannot close this dialog.
        setProgress(false, message);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable(Context context) {
        // The active network is null when there is no connection, which gives false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
