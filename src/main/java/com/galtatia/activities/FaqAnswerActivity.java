/*
 * Shows one FAQ answer: the question, the answer and a list of UiElement entries are read from the
 * launching Intent and shown on screen. Each entry becomes either an underlined link or an
 * inflated button, and its action type decides what a click does: dial, email, open the chat web
 * view or view a URI. onCreate calls initializeViews, defaultConfigurations and setEventForViews
 * in that order, so views are found before Intent data fills them. The fields ques and ui_elements
 * are shared state that click handlers, the chat URL and email composition read later.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fr.settings.AppSettings;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.UiElement;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;

import java.util.List;

/**
 * Also a View.OnClickListener so the toolbar back button can use this activity as its listener;
 * every other view gets a lambda.
 */
public class FaqAnswerActivity extends ProjectActivity implements View.OnClickListener {

    /*
     *
     * Initialization of variables, Class members, UI components, locals etc.
     *
     * */

    /* Log tag */
    private static final String TAG = FaqAnswerActivity.class.getSimpleName();

    /* Intent data local variables */
    private String ans, ques, contact_no;
    /**
     * Parcelable list from the "ui_elements" extra; it stays null when the extra is absent, and
     * both createUiElements and the email button check for null before iterating.
     */
    private List<UiElement> ui_elements;

    /* Activity local variables */
    private Toast toast;

    /* Views */
    private Toolbar toolbar;
    private LinearLayout button_back, linear_ui_elements, linear_ui_button_elements, linear_ui_buttons;
    private TextView text_title, text_ques, text_ans;
    /**
     * Anchor for the snackbars shown when an action's target fails validation.
     */
    private CoordinatorLayout container;

    /*
     *
     * Activity life cycle methods
     *
     * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set content view
        setContentView(R.layout.activity_faq_answer);

        /* Operate */
        initializeViews();
        // defaultConfigurations reads the Intent and writes into views found by initializeViews,
        // so these calls must keep this order.
        defaultConfigurations();
        setEventForViews();
    }

    /**
     * Called from defaultConfigurations, not onCreate; a missing extra leaves its field null, and
     * setText then shows empty text.
     */
    private void getDataFromIntent() {
        ans = getIntent().getStringExtra("answer");
        ques = getIntent().getStringExtra("question");
        ui_elements = getIntent().getParcelableArrayListExtra("ui_elements");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate has finished, so text_ques has already been found and filled; the
        // answer gets its light font in defaultConfigurations.
        FontUtils.setCustomFont(this, text_ques, "Bold");
    }

    /*
     *
     * ASSIST COMPONENTS
     *
     * */

    private void setUpToolBar() {
        // Set up Toolbar
        toolbar = Util.genericView(this,R.id.toolBar);
        // Must run before getSupportActionBar below, which returns the bar backed by this toolbar.
        setSupportActionBar(toolbar);

        // Get reference to Action Bar from Toolbar and set Elevation
        getSupportActionBar().setElevation(8);

        //Set actionbar configuration
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        // Set up Toolbar
        setUpToolBar();

        /* Views */
        button_back = toolbar.findViewById(R.id.button_back);
        // Like button_back, the title is searched within the toolbar, so setUpToolBar must have
        // assigned toolbar first.
        text_title = toolbar.findViewById(R.id.text_title);
        text_ques = Util.genericView(this,R.id.text_ques);
        text_ans = Util.genericView(this,R.id.text_ans);
        container = Util.genericView(this,R.id.container);
        linear_ui_elements = Util.genericView(this,R.id.linear_ui_link_elements);
        linear_ui_button_elements = Util.genericView(this,R.id.linear_ui_button_elements);
        linear_ui_buttons = Util.genericView(this,R.id.linear_ui_buttons);

        MaterialButton btn_whatsapp_green_chat = Util.genericView(this,R.id.btn_whatsapp_green_chat);
        // The email button is looked up inside linear_ui_buttons, not the whole layout.
        LinearLayout btn_email = linear_ui_buttons.findViewById(R.id.btn_email);

        /* Btn whatsapp green chat */
        btn_whatsapp_green_chat.setOnClickListener(v -> {
            // Any exception, such as no app able to open the link, is logged and recorded instead
            // of crashing the screen.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.whatsapp_link)));
                startActivity(intent);
            } catch (Exception e) {
                LogUtils.info(TAG, "Whatsapp unavailable");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        /* Btn email */
        btn_email.setOnClickListener(v -> {
            // ui_elements is read at click time, so it holds the value set later by
            // defaultConfigurations. Each element with action type "email" in any case and a valid
            // address calls sendEMail; the flag only records whether any matched.
            boolean emailfound = false;
            //Email find
            if (ui_elements != null) {
                for (UiElement ui_element: ui_elements) {
                    if (ui_element.getAction_type().toLowerCase().equals("email") && Util.isValidEmail(ui_element.getAction())) {
                        sendEMail(ui_element.getAction());
                        emailfound = true;
                    }
                }
            }
            // A null list or no valid email entry falls back to a snackbar.
            if (!emailfound) {
                //Show service unavailable snackbar
                ViewUtils.showSnackBar(container, "Service currently unavailable");
            }
        });
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();

        getDataFromIntent();

        FontUtils.setCustomFont(this, text_ans, "Light");


        text_title.setText(getResources().getString(R.string.title_help_support));

        text_ques.setText(ques);
        text_ans.setText(ans);

        // Without ui_elements no dynamic links or buttons are added and both containers stay as
        // inflated.
        if(this.ui_elements!=null)
            createUiElements(this.ui_elements);
    }

    /**
     * Routes each element by its type string, compared case-sensitively, unlike action types,
     * which are lowercased: "link" adds underlined text to linear_ui_elements, "button" adds an
     * inflated row to linear_ui_button_elements.
     */
    private void createUiElements(List<UiElement> ui_elements) {
        for (UiElement ui_element: ui_elements) {
            // Elements with a null type are skipped; any other unknown type is only logged by the
            // default branch.
            if(ui_element.getUi_element_type() != null)
            switch (ui_element.getUi_element_type()) {
                case "link":{
                    TextView linkTextView = getTextViewForUiElement(ui_element);
                    linear_ui_elements.addView(linkTextView);
                    setClickActionForUiElement(linkTextView, ui_element);
                    break;
                }
                case "button":{
                    View buttonView = getButtonForUiElement(ui_element);
                    linear_ui_button_elements.addView(buttonView);
                    setClickActionForUiElement(buttonView, ui_element);
                    break;
                }
                default:
                    LogUtils.warn(TAG, "createUiElements: No specified log tag"+ui_element.toString());
            }
        }
    }

    /**
     * Picks the listener by lowercased action type, so "Email" and "email" behave the same; an
     * unrecognised type leaves the view with no listener. The action string is validated when
     * clicked, not when the view is built.
     */
    private void setClickActionForUiElement(View uiElement, UiElement ui_element) {
        switch (ui_element.getAction_type().toLowerCase()) {
            case "dialer":{ //Dialer
                uiElement.setOnClickListener(v -> {
                    if (Util.isValidPhoneNumber(ui_element.getAction())) {
                        // ACTION_DIAL with "tel:" plus the action opens the dialer with the number
                        // filled in; the user still places the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ui_element.getAction())));
                    } else {
                        //Show service unavailable snackbar
                        ViewUtils.showSnackBar(container, "Service currently unavailable");
                    }
                });
                break;
            }
            case "email":{ //Email
                uiElement.setOnClickListener(v -> {
                    if (Util.isValidEmail(ui_element.getAction())) {
                        sendEMail(ui_element.getAction());
                    } else {
                        //Show service unavailable snackbar
                        ViewUtils.showSnackBar(container, "Service currently unavailable");
                    }
                });
                break;
            }
            case "chat": { //Chat
                uiElement.setOnClickListener(v -> {
                    try {
                        // The action string becomes the chat intent value in openChatWindow;
                        // failures are recorded rather than shown.
                        openChatWindow(ui_element.getAction());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                });
                break;
            }
            case "screen": { //Open screen
                uiElement.setOnClickListener(v -> {
                    try {
                        // The action is parsed as a URI and handed to any app that can view it; an
                        // exception, such as no handler, is recorded.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ui_element.getAction())));
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                });
                break;
            }
        }
    }

    /**
     * Builds the chat URL from the chat endpoint, a details parameter and, only when intent is
     * non-empty, a context parameter with the current question and intent, then opens it in the
     * web view with POST.
     */
    private void openChatWindow(String intent) {
        Customer customer = Util.getCustomer(this);
        // Stays empty when no customer is stored, so the URL carries "&details=" with no value.
        String cxtdetails="";
        if(customer!=null)
            cxtdetails = "name:"+Uri.encode(customer.getName())+",email:"+Uri.encode(customer.getEmail())+",phone:"+Uri.encode(customer.getPhone_no());
        // Each value is encoded before it is joined into the URL, so characters such as "&" or
        // "," in a value do not change how the parameters split.
        Navigator.activityGaltatiaWebViewUsingPostRequest(this, Constants.ENDPOINT_GALTATIA_CHAT()+"&details="+cxtdetails+ (intent!=null && !intent.isEmpty() ? "&context=text:"+Uri.encode(ques)+",intent:"+Uri.encode(intent) : ""), getString(R.string.title_help_support), GaltatiaWebViewActivity.HTTP_METHOD_POST);
    }

    /**
     * Builds a link-style row: full width, height wrapping the text, label in caps and coloured.
     */
    private TextView getTextViewForUiElement(UiElement ui_element) {
        TextView textView = new TextView(this);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ui_element.getLabel());
        textView.setLayoutParams(getLayoutParams(true));
        // OR keeps the existing paint flags and adds underline.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setAllCaps(true);
        textView.setTextColor(getResources().getColor(R.color.button_add_normal));
        // setPadding takes pixels, not dp.
        textView.setPadding(0,8,8,0);
        return textView;
    }

    private View getButtonForUiElement(UiElement ui_element) {
        //Buttons
        LinearLayout buttonLinearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.linear_faq_button, null);
        buttonLinearLayout.setLayoutParams(getLayoutParams(false));
        // The layout must keep an ImageView at child 0 and a TextView at child 1, since both are
        // fetched by index and cast.
        TextView buttonTextView = (TextView) buttonLinearLayout.getChildAt(1);
        buttonTextView.setText(ui_element.getLabel());

        //Choose icon
        switch (ui_element.getAction_type().toLowerCase()) {
            case "dialer": //Dialer call
                ((ImageView)buttonLinearLayout.getChildAt(0)).setImageResource(R.drawable.ic_call_us);
                break;
            case "email": //Email
                ((ImageView)buttonLinearLayout.getChildAt(0)).setImageResource(R.drawable.ic_email_new);
                break;
            case "chat": //Chat
                ((ImageView)buttonLinearLayout.getChildAt(0)).setImageResource(R.drawable.ic_chat);
                break;
            case "screen": //Web view
                ((ImageView)buttonLinearLayout.getChildAt(0)).setImageResource(R.drawable.ic_info);
                break;
            default: //Default
                ((ImageView)buttonLinearLayout.getChildAt(0)).setImageResource(R.drawable.ic_info);
        }
        return buttonLinearLayout;
    }

    /**
     * Full width in both cases; true gives text height, false a fixed height from Util.px2dp(this,
     * 55) for buttons. Weight 1 lets siblings share leftover space equally, and each child is
     * centred horizontally.
     */
    private LinearLayout.LayoutParams getLayoutParams(boolean wrapContentHeight) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, wrapContentHeight ? LinearLayout.LayoutParams.WRAP_CONTENT : Util.px2dp(this,55));
        layoutParams.weight=1.0f;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();

        // Only the back button uses this activity's onClick.
        button_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Analytics & Behaviour tracing events
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_help_support));
    }

    /*
     *
     * On click event
     *
     * */

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back) { //Back button
            // Goes through the dispatcher so any registered back callbacks run before default back
            // handling.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Opens a chooser of email apps addressed to mailto. The customer is parsed with Gson from the
     * "PREF_USER_DATA" setting; when it is null, subject and body carry no contact details.
     */
    private void sendEMail(String mailto){
        Gson gson = new Gson();
        Customer customer = gson.fromJson(AppSettings.getValue(this, "PREF_USER_DATA", ""), Customer.class);
        Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        // SENDTO with a mailto URI limits the chooser to apps that handle email.
        emailSelectorIntent.setData(Uri.fromParts("mailto",mailto, null));
        emailSelectorIntent.putExtra(Intent.EXTRA_SUBJECT, "[Android] Feedback" + (customer != null ? (" Email: "+customer.getEmail() + " Mobile: "+customer.getPhone_no()) : ""));
        String device_name = "";
        // getPackageInfo can throw; because device_name is assigned in one statement, a failure
        // leaves the body empty and the exception is recorded.
        try {
            device_name = "\n\n\n"+"\n"+"App Version: "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName+"; Android Version: "+Build.VERSION.RELEASE+"; Device Name: "+Util.getDeviceName()+"\n";
            // Name, email and mobile are appended only when the user is logged in and customer
            // data was found.
            if (SessionUtil.isUserLoggedIn(this) && customer != null)
                device_name += "Name: "+customer.getName()+"; Email: "+customer.getEmail()+"; Mobile: "+customer.getPhone_no()+"\n\n";
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        emailSelectorIntent.putExtra(Intent.EXTRA_TEXT, device_name);
        startActivity(Intent.createChooser(emailSelectorIntent, "Send email..."));
        LogUtils.verbose(TAG," Device name "+Util.getDeviceName());
    }
}
