/*
 * Lets a customer edit their name and email and save them to the server. defaultConfigurations
 * reads the stored customer JSON, and submitDetails validates the fields and sends the update
 * through ApiManager. The result comes back through onTaskComplete, which saves the returned
 * customer and hands off to getCartDetails to decide the next screen. That choice depends on the
 * intent flags read in onCreate and on the cart total. Separately, a chat bubble fragment can be
 * placed in or removed from an optional container.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fr.settings.AppSettings;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CartUtils;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the toolbar buttons and as the network callback for the profile
 * update.
 */
public class ActivityAccountDetails extends Hilt_ActivityAccountDetails implements View.OnClickListener, OkHttpTaskListener, LinkWalletCallback   {

	private static final String TAG = LogUtils.makeLogTag(ActivityAccountDetails.class.getSimpleName());

	private Toolbar toolbar;

	private TextView text_title;

	private LinearLayout button_back;

	private EditText edit_email, edit_name;

	private TextView text_submit, text_error_name, text_error_email;

	private RelativeLayout relative_progress;

	private CoordinatorLayout coordinatorLayout;

	private Customer customer;

	private View view_email, view_name;


	/**
	 * When true, a successful save returns RESULT_OK with ButtonId to the caller instead of
	 * opening another screen.
	 */
	private boolean isFromCorporate = false;

	/**
	 * Read only when isFromCorporate is set, so it stays 0 otherwise.
	 */
	private int offerButtonId = 0;

	/**
	 * When true and not corporate, a successful save simply closes this screen.
	 */
	private boolean isPayOnDelivery = false;

	/**
	 * Passed to ChatBubbleFragment so the bubble knows which screen it sits on.
	 */
	private String screenName = "Account Details Screen";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_details);

		// The extras are read before any view work because getCartDetails branches on them after a
		// save.
		isFromCorporate = getIntent().getBooleanExtra("isFromCorporate", false);
		isPayOnDelivery = getIntent().getBooleanExtra("isPayOnDelivery", false);
		if(isFromCorporate) offerButtonId  = getIntent().getIntExtra("ButtonId", 0);

		// The order matters: setEventForViews attaches listeners to views that initializeViews
		// looks up, and defaultConfigurations then styles those same views.
		initializeViews();
		setEventForViews();
		defaultConfigurations();
	}


	private void setUpToolBar(){
		
		toolbar = Util.genericView(this, R.id.toolBar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setElevation(0f);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setShowHideAnimationEnabled(true);
	}



	@Override
	public void initializeViews() {
		super.initializeViews();

		setUpToolBar();

		// These views are searched inside the toolbar, so setUpToolBar must already have assigned
		// toolbar.
		button_back = Util.genericView(toolbar , R.id.button_back);

		text_title = Util.genericView(toolbar , R.id.text_title);

		text_submit = Util.genericView(toolbar, R.id.text_save);

		text_error_name = Util.genericView(ActivityAccountDetails.this, R.id.text_error_name);

		text_error_email = Util.genericView(ActivityAccountDetails.this, R.id.text_error_email);

		edit_email = Util.genericView(ActivityAccountDetails.this, R.id.edit_email);

		edit_name = Util.genericView(ActivityAccountDetails.this, R.id.edit_name);

		view_email = Util.genericView(ActivityAccountDetails.this, R.id.view_email);

		view_name = Util.genericView(ActivityAccountDetails.this, R.id.view_name);

		relative_progress = Util.genericView(ActivityAccountDetails.this, R.id.relative_progress);

		coordinatorLayout = Util.genericView(this, R.id.coordinate_layout);
	}

	@Override
	public void setEventForViews() {
		super.setEventForViews();

		text_submit.setOnClickListener(this);

		button_back.setOnClickListener(this);
	}

	@Override
	public void defaultConfigurations() {
		super.defaultConfigurations();

		// Gson returns null for an empty string, so customer is null when no user data is stored;
		// later code falls back for that case.
		customer = new Gson().fromJson(AppSettings.getValue(this, "PREF_USER_DATA", ""), Customer.class);

		FontUtils.setCustomFont(this, edit_email, "Regular");

		FontUtils.setCustomFont(this, edit_name, "Regular");

		FontUtils.setCustomFont(this, text_error_email, "Light");

		FontUtils.setCustomFont(this, text_error_name, "Light");

		FontUtils.setDefaultFont(this, text_title);

		// The name field uses the text class with word capitalisation.
		edit_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		text_title.setText(R.string.title_account_details);


		// Tints the underline view blue while the field has focus and grey otherwise.
		edit_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)view_email.setBackgroundResource(R.color.blue_login_hint);

				else view_email.setBackgroundResource(R.color.grey4);
			}
		});

		// Hides the email error in beforeTextChanged, so it disappears on the first edit after a
		// failed submit.
		edit_email.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				text_error_email.setVisibility(View.GONE);
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override public void afterTextChanged(Editable s) {}
		});

		edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)view_name.setBackgroundResource(R.color.blue_login_hint);

				else view_name.setBackgroundResource(R.color.grey4);
			}
		});

		// Works like the email watcher, clearing the name error as soon as typing starts.
		edit_name.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				text_error_name.setVisibility(View.GONE);
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public void showChatBubble(String question, int type, String customerId, String storeId) {
		super.showChatBubble(question, type,customerId, storeId);
		// Uses the stored customer's id when there is one, else the passed id; e.g. id 42,
		// question "hi", type 1 gives "$42$hi$1$".
		String chat_key = "$" + (this.customer != null ? this.customer.getCustomer_id() : customerId) + "$" + question + "$" + type + "$";
		// To show chat bubble
		if(findViewById(R.id.chat_bubble)!=null){
			ChatBubbleFragment chatBubbleFragment = ChatBubbleFragment.newInstance(question, type, customerId,storeId,chat_key, screenName);
			// replace keeps at most one bubble under the tag; commitAllowingStateLoss lets this
			// run even after state is saved.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.chat_bubble, chatBubbleFragment, ChatBubbleFragment.TAG)
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void dismissChatBubble() {
		super.dismissChatBubble();
		// To dismiss chat bubble
		dismissChatBubbleFragment();
	}

	private void dismissChatBubbleFragment(){
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(ChatBubbleFragment.TAG);
		if(fragment!=null){
			// Looks the bubble up by the same tag used in showChatBubble, so both methods act on
			// the same fragment.
			fragmentManager.beginTransaction().remove(fragment).commit();
		}
	}

	@Override public void onClick(View v) {

		int id = v.getId();

		// The save button was looked up as R.id.text_save and stored in text_submit, so this id
		// matches it.
		if (id == R.id.text_save) {
			submitDetails();
		} else if (id == R.id.button_back) {
			getOnBackPressedDispatcher().onBackPressed();
		}
	}

	private void submitDetails(){

		// Checks the name first and returns at the first failure, so each tap shows only one
		// error.
		if(edit_name.getText().toString().trim().isEmpty()){
			text_error_name.setVisibility(View.VISIBLE);
			edit_name.requestFocus();
			return;
		}
		else if(!Util.isValidEmail(edit_email.getText().toString().trim())){
			text_error_email.setVisibility(View.VISIBLE);
			// Moves the cursor to the end of the email before focusing it, so the user can correct
			// it at once.
			edit_email.setSelection(edit_email.getText().length());
			edit_email.requestFocus();
			return;
		}

		// The progress overlay stays until onTaskComplete or noAvailableInternetConnection hides
		// it.
		relative_progress.setVisibility(View.VISIBLE);

		// Appending "" turns each Editable into a String; with a null customer the phone sent is
		// "".
		ApiManager.putProfileDetails(ActivityAccountDetails.this, edit_name.getText() + "",
				(customer != null ? customer.getPhone_no() : "") + "", edit_email.getText() + "");
	}

	@Override
	public void onTaskComplete(final OkHttpTask task, final String response, final int response_code, String tag) {

		// The overlay is hidden for every response, although getCartDetails may show it again for
		// the cart fetch.
		relative_progress.setVisibility(View.GONE);

		try {

			switch (response_code){

				case ApiManager.ASYNC_EDIT_PROFILE:

					JSONObject jsonObjectCustomer = new JSONObject(response);

					// A missing "meta" or "customer" key throws JSONException and lands in the
					// catch; a null meta shows nothing.
					Meta meta = new Gson().fromJson(jsonObjectCustomer.getJSONObject("meta").toString(), Meta.class);

					if(meta!=null&&!meta.isError()){
						LogUtils.verbose(TAG," Got customer data " + jsonObjectCustomer.getJSONObject("customer").toString());
						// Saves under the same key that defaultConfigurations reads, so the next
						// visit loads the updated details.
						AppSettings.setValue(ActivityAccountDetails.this, "PREF_USER_DATA", jsonObjectCustomer.getJSONObject("customer").toString());
						this.customer = new Gson().fromJson(jsonObjectCustomer.getJSONObject("customer").toString(), Customer.class);
						getCartDetails();

					} else if(meta!=null){
						Snackbar.make(coordinatorLayout, meta.getMessage(), Snackbar.LENGTH_LONG).show();
					}

					break;

			}


		}

		catch (JSONException e){

			e.printStackTrace();
			// The error snackbar and crash report apply only to the profile update code.
			switch (response_code){

				case ApiManager.ASYNC_EDIT_PROFILE:

					Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!", Snackbar.LENGTH_LONG).show();
					FirebaseCrashlytics.getInstance().recordException(e);
					break;
			}
		}

		// Handled outside the try, so a 498 is acted on whether or not parsing failed: the token
		// is refreshed, then the same task is restarted with new headers on a worker thread.
		switch (response_code){
			case 498:

				new Thread(() -> {
					SessionUtil.getRefreshAuthToken(this);
					task.restartTask(SessionUtil.getHeaders(this));
				}).start();


				break;
		}

	}


	@Override
	public void noAvailableInternetConnection(String tag, int codeTag) {
		relative_progress.setVisibility(View.GONE);
	}

	/**
	 * Chooses the next step in priority order: corporate result, pay-on-delivery close, cart fetch
	 * when the gross total is above 0, otherwise the address list.
	 */
	private void getCartDetails(){
		if(isFromCorporate){
			Intent confirmationIntent = new Intent();
			confirmationIntent.putExtra("ButtonId", offerButtonId);
			setResult(RESULT_OK, confirmationIntent);
			finish();
		} else if(isPayOnDelivery) {
			finish();
		} else if(CartUtils.getCartPayables(this)!=null && CartUtils.getCartPayables(this).getGross_total() > 0){
			relative_progress.setVisibility(View.VISIBLE);
			LogUtils.verbose(TAG," Calling getCartDetails after login");
			// Util.getCart runs off the main thread, and its result returns through runOnUiThread
			// because it changes views.
			new Thread(()-> {
				boolean isCartSuccess = Util.getCart(this);

				this.runOnUiThread(()-> {
					relative_progress.setVisibility(View.GONE);
					if(isCartSuccess) {
						// Opens the address screen only when the cart fetch succeeded; on failure
						// the user stays here with a snackbar.
						Navigator.addressActivity(ActivityAccountDetails.this);
						finish();
					} else Snackbar.make(coordinatorLayout, "Oops. Something went wrong!", Snackbar.LENGTH_LONG).show();
				});
			}).start();
		} else {
			Navigator.customerChooseAddressListActivity(this,false);
			finish();
		}
	}

	@Override
	public void onWalletLinking(String status, LinkWalletResponse linkWalletResponse) {

	}
}
