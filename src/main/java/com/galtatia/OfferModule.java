/*
 * Exposes native actions to React Native JavaScript under the module name returned by getName: a
 * toast, opening app screens, sharing the customer's referral code, asking an on-screen
 * ReferAndEarn fragment to show more, and saving a contest choice. Each bridge method works from
 * the ReactApplicationContext kept at construction, either starting an activity from its
 * application context or reaching the activity currently in front. Screens are picked by plain
 * string matching on the names or URL passed in, so an unrecognised string does nothing.
 * whatsappRefer falls back to show("refer_page") when the customer has no referral code.
 */
package com.galtatia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.activities.ActivityEatclubCredit;
import com.galtatia.activities.LoginActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.ShareReferralCodeActivity;
import com.galtatia.fragments.ReferAndEarn;
import com.galtatia.models.ContestInfo;
import com.galtatia.referral.ReferralUtil;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

public class OfferModule extends ReactContextBaseJavaModule {
    /**
     * Kept so every bridge method can reach the application context and the current activity; it
     * is the same object handed to super.
     */
    private ReactApplicationContext reactContext;

    OfferModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so renaming it breaks every caller
        // on that side.
        return "OfferModule";
    }

    @ReactMethod
    public void showToast(String msg){
        Toast.makeText(reactContext.getApplicationContext(),msg,Toast.LENGTH_LONG).show();
    }

    @ReactMethod
    public void navigateScreen(String screenName, String filterType){
        // Only "credit_page" is handled; filterType is passed through unchanged as the
        // "filter_type" extra.
        if(screenName.equals("credit_page")){
            Intent intent = new Intent(reactContext.getApplicationContext(), ActivityEatclubCredit.class);
            intent.putExtra("filter_type", filterType);
            // Starting an activity from the application context rather than from an activity
            // requires FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            reactContext.getApplicationContext().startActivity(intent);
        }
    }

    @ReactMethod
    public void show(String pageName){
        // The three checks are independent lower-case substring matches, so a name such as
        // "refer_page_back_clicked" both presses back and opens the referral screen.
        if(pageName.toLowerCase().contains("back_clicked")) {
            ProjectActivity activity = (ProjectActivity) reactContext.getCurrentActivity();
            // The bridge calls this method off the main thread, so the back press is posted to the
            // UI thread; when no activity is in front getCurrentActivity returns null and nothing
            // happens.
            if(activity != null)
                activity.runOnUiThread(() -> activity.getOnBackPressedDispatcher().onBackPressed());
        }

        if(pageName.toLowerCase().contains("category") || pageName.toLowerCase().contains("landing_page"))
            Navigator.opeMainActivityAndClearAllStackedActivity(reactContext.getApplicationContext(), "homefragment");

        if(pageName.toLowerCase().contains("refer_page")) {
            Intent intent = new Intent(reactContext.getApplicationContext(), ShareReferralCodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            reactContext.getApplicationContext().startActivity(intent);
        }
    }

    @ReactMethod
    public void whatsappRefer(){
        String myReferralCode = Util.getCustomer(reactContext.getApplicationContext()).getReferral_code();
        // Without a code there is nothing to share, so the user is sent to the referral screen
        // instead.
        if(myReferralCode == null || myReferralCode.isEmpty()){
            show("refer_page");
            return;
        }
        Intent whatsAppRefer = ReferralUtil.getWhatsappShareIntent(reactContext.getApplicationContext(), myReferralCode);
        // If no installed app can handle the share intent, the exception is reported to
        // Crashlytics and the call ends with no visible effect.
        try {
            reactContext.getApplicationContext().startActivity(whatsAppRefer);
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    @ReactMethod
    public void referText(){
        Activity act = reactContext.getCurrentActivity();
        // The fragment is found in the tree of whichever activity is in front: in MainActivity it
        // is looked for one level down, as a child of a top-level fragment; in
        // ShareReferralCodeActivity it is looked for among the top-level fragments.
        if(act instanceof MainActivity) {
            for (Fragment frag : ((MainActivity) act).getSupportFragmentManager().getFragments()) {
                for (Fragment child : frag.getChildFragmentManager().getFragments()) {
                    if (child instanceof ReferAndEarn) {
                        ((ReferAndEarn) child).showMore();
                        // This break ends only the scan of the current parent's children; the
                        // outer loop goes on to the remaining top-level fragments.
                        break;
                    }
                }
            }
        }else if(act instanceof ShareReferralCodeActivity){
            for (Fragment frag : ((ShareReferralCodeActivity)act).getSupportFragmentManager().getFragments()) {
                if (frag instanceof ReferAndEarn) {
                    ((ReferAndEarn) frag).showMore();
                    break;
                }
            }
        }
    }

    @ReactMethod
    public void setData(String id,ReadableMap map){
        if(map == null)
            return;
        String gameId = map.getString("game_code");
        String selected_choice = map.getString("selected_choice");
        // Both "game_code" and "selected_choice" must be present; the pair is then serialised with
        // Gson and stored as JSON under PREF_CONTEST_INFO.
        if(gameId != null && selected_choice != null) {
            ContestInfo contestInf = new ContestInfo(selected_choice, gameId);
            AppSettings.setValue(reactContext.getApplicationContext(), "PREF_CONTEST_INFO", new Gson().toJson(contestInf));
        }
    }

    @ReactMethod
    public void navigateToUrl(String url){
        // Any URL whose text contains "/account", e.g. "/user/account/edit", opens the login
        // screen with isFromCorporate set to true; other URLs are ignored.
        if(url.contains("/account")) {
            Intent intent = new Intent(reactContext.getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isFromCorporate",true);
            reactContext.getApplicationContext().startActivity(intent);
        }
    }
}
