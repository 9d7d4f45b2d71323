/*
 * Runs a phone-number login and sign-up flow. Each UI call starts a repository request and stores
 * which request is in flight in runningCallCode, and handleResponse uses that code to route the
 * accounts repository's single response stream. Results reach the screen through LiveData streams:
 * toasts, numeric navigation codes on the action stream, referral messages, OTP text from the SMS
 * retriever broadcast and a 30-second resend countdown. A successful sign-in fetches customer
 * details, and the customer repository's task-done flag then either finishes login or, once
 * getCustomerUpdated has been called, goes to customer-update observers. Google and Truecaller
 * sign-in use the same response path, so runningCallCode must match the request whose response
 * comes next.
 */
package com.galtatia.viewmodels;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galtatia.FCMMessagingService;
import com.galtatia.R;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.analytics.Events;
import com.galtatia.bottomStripDetails.BottomStripRepository;
import com.galtatia.launcher.SplashActivity;
import com.galtatia.models.meta.Meta;
import com.galtatia.repositories.AccountsRepository;
import com.galtatia.repositories.CustomerRepository;
import com.galtatia.util.LogUtils;
import com.galtatia.util.LoginFlowUtil;
import com.galtatia.util.SessionUtil;
import com.galtatia.viewmodels.abs.AbsViewModel;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class AccountsViewModel extends AbsViewModel {

	/**
	 * Values stored in runningCallCode; CALL_RESEND_OTP_SMS and CALL_TRUE_CALLER_OTP are never
	 * stored there, and metaCheck only reports them with failure events.
	 */
	public static final int CALL_IDLE = 0;
	public static final int CALL_PHONE_STATUS = 1;
	public static final int CALL_SIGN_UP = 2;
	public static final int CALL_SIGN_IN_OTP = 3;
	public static final int CALL_GENERATE_OTP = 4;
	public static final int CALL_GOOGLE_LOGIN = 5;
	public static final int CALL_GENERATE_OTP_WHATSAPP = 6;
	public static final int CALL_RESEND_OTP_SMS = 7;
	public static final int CALL_TRUE_CALLER_OTP = 8;

	/**
	 * Wraps the Application passed to the constructor; AccountsRepository.getInstance receives the
	 * wrapper itself, not the context.
	 */
	private WeakReference<Context> mContext;
	/**
	 * Only one resend countdown exists at a time, because restartResendOTPTimer cancels the
	 * previous timer before it starts a new one.
	 */
	private CountDownTimer countDownTimer;
	private SmsRetrieverClient smsRetrieverClient;

	private MutableLiveData<String> toastLiveData, otpLiveData;
	private MutableLiveData<Integer> otpTimerLiveData;
	/**
	 * Starts false and changes only through setTrueSDKInstance.
	 */
	private MutableLiveData<Boolean> trueCallerUsableLiveData = new MutableLiveData<>(false);
	private MutableLiveData<Pair<String, String>> referralMessageLiveData = new MutableLiveData<>();
	/**
	 * Navigation stream: handleResponse and the task-done source post the codes 2, 3, 4 and 6, and
	 * handleNavigation can post any value.
	 */
	private MediatorLiveData<Integer> actionMedLiveData;
	/**
	 * customerUpdateLiveData and the action stream both observe the same task-done source;
	 * isCustomerUpdate decides which of them reacts.
	 */
	private MediatorLiveData<Boolean> isNewCustomerLiveData, customerUpdateLiveData;
	private MediatorLiveData<Integer> lastOrderDaysLiveData;


	/**
	 * Built by signUp and returned as-is by getSignUpParams; it stays null until signUp runs.
	 */
	private HashMap<String, String> signUpParams;

	private final AccountsRepository accountsRepository;
	private final CustomerRepository customerRepository;
	private final BottomStripRepository bottomStripRepository;

	private String email, phone_no;
	private boolean isEmailSignUp, isCustomerUpdate;
	/**
	 * String resource id for the OTP screen, or -1 when there is none; only a 200 phone-status
	 * response sets it to R.string.login_with_password.
	 */
	private int otpScreenTextId = -1;
	/**
	 * Tells handleResponse which request the next repository response belongs to; postHandleCall
	 * resets it to CALL_IDLE.
	 */
	private int runningCallCode;
	private GoogleSignInClient googleSignInClient;

	//True Caller
	private TruecallerSDK trueSDKInstance;
	private boolean isTrueCallerUsable;
	/**
	 * isResending changes the call code that metaCheck reports; the Truecaller success callback
	 * sets isTrueCallerRunning and signInWithOTP clears it.
	 */
	private Boolean isResending = false, isTrueCallerRunning = false;



	@Inject
	public AccountsViewModel(@NonNull Application application, BottomStripRepository bottomStripRepository, CustomerRepository customerRepository) {
		super(application);

		mContext = new WeakReference<>(application);

		// The client is started after each SMS OTP request, and the code it retrieves arrives
		// through SmsRetrieverListener.
		smsRetrieverClient = SmsRetriever.getClient(mContext.get());

		accountsRepository = AccountsRepository.getInstance(mContext);
		this.customerRepository = customerRepository;
		this.bottomStripRepository = bottomStripRepository;

		toastLiveData = new MutableLiveData<>();
		otpLiveData = new MutableLiveData<>();
		otpTimerLiveData = new MutableLiveData<>();
		customerUpdateLiveData = new MediatorLiveData<>();

		actionMedLiveData = new MediatorLiveData<>();
		isNewCustomerLiveData = new MediatorLiveData<>();
		lastOrderDaysLiveData = new MediatorLiveData<>();

		isCustomerUpdate = false;

		isNewCustomerLiveData.addSource(bottomStripRepository.isNewCustomer(), isNewCustomerLiveData::setValue);
		lastOrderDaysLiveData.addSource(bottomStripRepository.getLastOrderDays(), lastOrderDaysLiveData::setValue);

		// Every accounts response goes through handleResponse, which acts on it according to
		// runningCallCode.
		actionMedLiveData.addSource(accountsRepository.getResponseMutableLiveData(), data -> {
			handleResponse(data);
		});

		// Login path, active only while isCustomerUpdate is false: true finishes login through
		// handleGetCustomer and false posts 6. Setting the flag back to null consumes the value,
		// and the null emission that follows is ignored by the null check.
		actionMedLiveData.addSource(customerRepository.getTaskDone(), isTaskDone -> {
			if (isTaskDone != null && !isCustomerUpdate) {
				if (isTaskDone) {
					handleGetCustomer();
				} else
					actionMedLiveData.setValue(6);
				customerRepository.setTaskDoneValue(null);
			}
		});

		// Update path: once getCustomerUpdated has set isCustomerUpdate, the flag is forwarded
		// unchanged and then consumed by resetting it to null.
		customerUpdateLiveData.addSource(customerRepository.getTaskDone(), isTaskDone -> {
			if (isTaskDone != null && isCustomerUpdate) {
				customerUpdateLiveData.setValue(isTaskDone);
				customerRepository.setTaskDoneValue(null);
			}
		});


	}

	/**
	 * Stores the number that the OTP or sign-up request following the status response will use.
	 */
	public void checkPhoneStatus(String phone_no) {
		accountsRepository.checkPhoneStatus(phone_no);
		setPhone_no(phone_no);
		runningCallCode = CALL_PHONE_STATUS;
	}

	public void signInWithOTP(String otp) {

		// Only codes of exactly six characters are sent; any other length shows a toast and hides
		// progress with no request. Clearing isTrueCallerRunning makes a failure here report the
		// normal call code instead of the Truecaller one.
		if(otp.length() != 6){
			toastLiveData.setValue("Please enter a valid otp");
			showProgress(false);
		}
		else {
			isTrueCallerRunning = false;
			runningCallCode = CALL_SIGN_IN_OTP;
			accountsRepository.signInWithOTP(phone_no, otp);
		}
	}

	/**
	 * Sends the phone_no stored by the earlier status check together with the entered details; the
	 * referral code is added only when it is non-empty.
	 */
	public void signUp(String name, String email, String referralCode) {
		signUpParams = new HashMap<>();
		signUpParams.put("phone_no", phone_no);
		signUpParams.put("name", name);
		signUpParams.put("email", email);
		if (referralCode != null && !referralCode.isEmpty())
			signUpParams.put("referral_code", referralCode);

		otpScreenTextId = -1;
		runningCallCode = CALL_SIGN_UP;
		accountsRepository.signUp(signUpParams);

	}

	/**
	 * Fresh SMS OTP: true selects SMS in the repository call, the same flag the two-argument
	 * overload passes as isSMS, and the retriever is started to catch the code.
	 */
	public void generateOTP(String phone_no) {

		this.phone_no = phone_no;
		showProgress(true);

		runningCallCode = CALL_GENERATE_OTP;
		otpScreenTextId = -1;
		accountsRepository.generateOTP(phone_no, true);
		smsRetrieverClient.startSmsRetriever();
	}

	/**
	 * Missing fields default to empty strings and a missing meta stays null, which metaCheck turns
	 * into a generic toast.
	 */
	private void handleResponse(JsonObject response) {
		String referralMessage = "";
		String auth_token = "";
		String customer_token = "";

		Meta meta = null;

		if (response != null) {
			if (response.has("meta"))
				meta = new Gson().fromJson(response.get("meta"), Meta.class);

			if (response.has("auth_token"))
				auth_token = response.get("auth_token").getAsString();

			if (response.has("customer_token"))
				customer_token = response.get("customer_token").getAsString();

			if (response.has("referral_message"))
				referralMessage = response.get("referral_message").getAsString();

		}

		// Example: with CALL_PHONE_STATUS and meta code 202, isEmailSignUp becomes false, the
		// referral message is shown in normal style and action 2 is posted.
		switch (runningCallCode) {
			case CALL_PHONE_STATUS:
				// On a failed meta, metaCheck shows a toast and the stored number is cleared.
				if (metaCheck(meta)) {
					// Success codes other than 200, 201 and 202 do nothing, leaving both progress
					// and runningCallCode unchanged.
					switch (meta.getCode()) {
						case 200:
							otpScreenTextId = R.string.login_with_password;
							runningCallCode = CALL_GENERATE_OTP;
							// Passing isSMS as true keeps runningCallCode at CALL_GENERATE_OTP, so
							// the OTP response is handled in that case; isResending keeps its
							// current value.
							generateOTP(true, isResending);
							break;
						case 201:
							otpScreenTextId = -1;
							postHandleCall();
							actionMedLiveData.setValue(3);
							break;
						case 202:
							isEmailSignUp = false;
							postHandleCall();
							referralMessageLiveData.setValue(new Pair<>(referralMessage, "message_normal"));

							// Only the first referral message is kept as the original, and it is
							// restored after a sign-up response that is not 409.
							if(referral_message_original.isEmpty()){
								setReferral_message_original(referralMessage);
							}

							actionMedLiveData.setValue(2);
							break;
					}
				} else
					setPhone_no("");
				break;
			case CALL_SIGN_UP:
				// A 409 shows the server message as an error-styled referral message and stops.
				// Any other meta restores the original message and falls through, so a 200 also
				// posts action 3. A null meta also falls through, and metaCheck then shows the
				// generic toast.
				if (meta != null) {
					if (meta.getCode() == 409) {
						referralMessageLiveData.setValue(new Pair<>(meta.getMessage(), "message_error"));
						postHandleCall();
						break;
					}
					referralMessageLiveData.setValue(new Pair<>(referral_message_original, "message_normal"));
					postHandleCall();
				}
				// continues with the generate OTP handling
			case CALL_GENERATE_OTP:
				// Posts action 3 only for a non-error meta with code 200; progress is hidden in
				// every case.
				if (metaCheck(meta) && meta.getCode() == 200)
					actionMedLiveData.setValue(3);

				postHandleCall();
				break;
			case CALL_SIGN_IN_OTP:
				// On success the tokens go to getCustomerDetails, and the outcome arrives later
				// through the task-done flag rather than here. Progress is not hidden on that
				// path.
				if (metaCheck(meta) && meta.getCode() == 200)
					getCustomerDetails(auth_token, customer_token);
				runningCallCode = CALL_IDLE;
				break;
			case CALL_GOOGLE_LOGIN:
				// 405 leads to email sign-up with action 2, 200 fetches customer details, and any
				// other result goes through metaCheck for its toast.
				if (meta != null && meta.getCode() == 405) {
					isEmailSignUp = true;
					postHandleCall();
					actionMedLiveData.setValue(2);
				} else if (meta != null && meta.getCode() == 200) {
					getCustomerDetails(auth_token, customer_token);
				} else {
					metaCheck(meta);
					postHandleCall();
				}
				break;
			case CALL_GENERATE_OTP_WHATSAPP:
				postHandleCall();
				break;
		}
	}


	/**
	 * Returns true only for a non-null meta without its error flag; progress is hidden only when
	 * it returns false. Example: an error while resending with CALL_SIGN_IN_OTP reports
	 * CALL_RESEND_OTP_SMS, and isTrueCallerRunning outranks both resend cases.
	 */
	private boolean metaCheck(Meta meta) {
		if (meta != null) {
			if (!meta.isError()) {
				LogUtils.verbose("otp resend", "meta true");
				return true;
			} else {
				int callCode = runningCallCode;

				if (isTrueCallerRunning) {
					callCode = CALL_TRUE_CALLER_OTP;
				} else if (isResending && runningCallCode == CALL_GENERATE_OTP_WHATSAPP) {
					callCode = CALL_GENERATE_OTP_WHATSAPP;
				} else if (isResending && runningCallCode == CALL_SIGN_IN_OTP) {
					callCode = CALL_RESEND_OTP_SMS;
				}

				Events.phoneNumberSubmittedEvent(meta.getMessage(), callCode);
				LogUtils.verbose("otp resend", "meta false");
				toastLiveData.setValue(meta.getMessage());
			}
		} else
			toastLiveData.setValue("Oops! Something is beyond our control!");

		LogUtils.verbose("otp resend", "meta false");
		showProgress(false);
		return false;
	}

	/**
	 * Triggered when the customer task succeeds on the login path. The background thread runs the
	 * bottom-strip fetch, address selection and putCustomerDevice, while the shortcuts and action
	 * 4 run on the calling thread.
	 */
	private void handleGetCustomer() {

		new Thread(() -> {
			// fetch bottom strip data after customer details are saved
			getBottomStripData();

			// select an address after fetching customer details
			AddressUtils.INSTANCE.selectAddressBasedOnLocation(mContext.get());
			FCMMessagingService.putCustomerDevice(mContext.get());
		}).start();

		generateAppShortcuts();
		actionMedLiveData.setValue(4);
	}

	/**
	 * The Continuation uses the viewModelScope context and discards its result; the outcome is
	 * observed through getTaskDone in the constructor.
	 */
	public void getCustomerDetails(String auth_token, String customer_token) {
		customerRepository.getCustomerDetails(auth_token, customer_token, new Continuation<Unit>() {
			@NonNull
			@Override
			public CoroutineContext getContext() {
				return ViewModelKt.getViewModelScope(AccountsViewModel.this).getCoroutineContext();
			}

			@Override
			public void resumeWith(@NonNull Object o) {

			}
		});
	}

	public void getBottomStripData() {

		// Nothing is requested when no session is logged in, and the empty resumeWith discards the
		// result.
		if (SessionUtil.isUserLoggedIn(mContext.get())) {

			bottomStripRepository.getBottomStripDetails(new Continuation<Unit>() {
				@NonNull
				@Override
				public CoroutineContext getContext() {
					return ViewModelKt.getViewModelScope(AccountsViewModel.this).getCoroutineContext();
				}

				@Override
				public void resumeWith(@NonNull Object o) {
				}
			});
		}
	}

	public void restartResendOTPTimer() {

		if (countDownTimer != null)
			countDownTimer.cancel();

		// A 30-second countdown that ticks each second and posts whole seconds left, for example
		// 12 when 12500 ms remain, then 0 from onFinish.
		countDownTimer = new CountDownTimer(30000, 1000) {
			public void onTick(long millisUntilFinished) {
				otpTimerLiveData.setValue((int) (millisUntilFinished / 1000));
			}

			public void onFinish() {
				otpTimerLiveData.setValue(0);
			}
		}.start();
	}

	/**
	 * Resend entry: SMS restarts the retriever and keeps the current call code, while WhatsApp
	 * switches to CALL_GENERATE_OTP_WHATSAPP, whose response only hides progress.
	 */
	public void generateOTP(Boolean isSMS, Boolean isResending) {
		this.isResending = isResending;
		accountsRepository.generateOTP(phone_no, isSMS);

		if (isSMS)
			smsRetrieverClient.startSmsRetriever();
		else
			runningCallCode = CALL_GENERATE_OTP_WHATSAPP;
	}

	/**
	 * setDynamicShortcuts replaces any existing dynamic shortcuts with the track-order one, and
	 * addDynamicShortcuts then appends share, so repeated logins leave only these two. Both open
	 * SplashActivity with an appShortcut extra.
	 */
	private void generateAppShortcuts() {

		Context context = mContext.get();
		ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
		if (shortcutManager != null) {

			// track order and share & earn app shortcuts
			shortcutManager.setDynamicShortcuts(Collections.singletonList(new ShortcutInfo.Builder(context, "id2")
					.setShortLabel(context.getString(R.string.title_track_order))
					.setIcon(Icon.createWithResource(context, R.drawable.trackorder))
					.setIntents(new Intent[]{
							new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, SplashActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("appShortcut", "trackorder")})
					.build()));


			shortcutManager.addDynamicShortcuts(Collections.singletonList(new ShortcutInfo.Builder(context, "id3")
					.setShortLabel("Share & Earn")
					.setIcon(Icon.createWithResource(context, R.drawable.ic_share))
					.setIntents(new Intent[]{
							new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, SplashActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("appShortcut", "share")})
					.build()));
		}
	}

	/**
	 * getResult throws ApiException when sign-in failed; the exception is recorded and progress
	 * ends. setGoogleSignInClient must run first, because the client is signed out after either
	 * handled outcome.
	 */
	public void handleGoogleSignIn(Task<GoogleSignInAccount> task) {
		try {
			GoogleSignInAccount account = task.getResult(ApiException.class);
			if (account != null) {
				email = account.getEmail();
				runningCallCode = CALL_GOOGLE_LOGIN;
				accountsRepository.googleLogin(account.getIdToken());
			} else {
				showProgress(false);
			}

		} catch (ApiException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			showProgress(false);
		}
		googleSignInClient.signOut();

	}

	/**
	 * Lets the UI post any navigation code to the same stream that handleResponse uses.
	 */
	public void handleNavigation(int actionState) {
		actionMedLiveData.setValue(actionState);
	}

	/**
	 * Closes a request by returning to CALL_IDLE and hiding progress.
	 */
	private void postHandleCall() {

		runningCallCode = CALL_IDLE;
		showProgress(false);
	}

	/*=============================================== Getters and Setters ==========================================*/

	public LiveData<String> getToastLiveData() {
		return toastLiveData;
	}

	public LiveData<String> getOtpLiveData() {
		return otpLiveData;
	}

	public LiveData<Pair<String, String>> getReferralMessageLiveData() {
		return referralMessageLiveData;
	}

	/**
	 * The first referral message from a 202 phone-status response, also passed to LoginFlowUtil.
	 */
	private String referral_message_original="";

	private void setReferral_message_original(String referral_message){
		referral_message_original = referral_message;
		LoginFlowUtil.setReferralMessageOriginal(referral_message);
	}

	public LiveData<Integer> getAction() {
		return actionMedLiveData;
	}

	public LiveData<Integer> getOtpTimerLiveData() {
		return otpTimerLiveData;
	}

	public LiveData<Boolean> getIsNewCustomerLiveData() {
		return isNewCustomerLiveData;
	}

	/**
	 * From the first call on, task-done results go to this stream and no longer drive login; the
	 * flag stays set for the rest of this view model's life.
	 */
	public LiveData<Boolean> getCustomerUpdated() {
		isCustomerUpdate = true;
		return customerUpdateLiveData;
	}

	public LiveData<Integer> getLastOrderDaysLiveData() {
		return lastOrderDaysLiveData;
	}

	public String getPhone_no() {
		return phone_no;
	}

	private void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getEmail() {
		return email;
	}

	public HashMap<String, String> getSignUpParams() {
		return signUpParams;
	}

	public boolean isEmailSignUp() {
		return isEmailSignUp;
	}

	public int getOtpScreenTextId() {
		return otpScreenTextId;
	}

	public boolean isTrueCallerUsable() {
		return isTrueCallerUsable;
	}

	/**
	 * Success sends the signed payload under CALL_SIGN_IN_OTP, so its response is handled like an
	 * OTP login; isTrueCallerRunning marks any failure for reporting.
	 */
	private final ITrueCallback trueSdkCallback = new ITrueCallback() {

		@Override
		public void onSuccessProfileShared(@NonNull TrueProfile trueProfile) {
			isTrueCallerRunning = true;
			runningCallCode = CALL_SIGN_IN_OTP;
			accountsRepository.truecallerLogin(trueProfile.payload, trueProfile.signature);
		}

		@Override
		public void onFailureProfileShared(@NonNull TrueError trueError) {
			LogUtils.debug("TrueCaller", trueError.toString());

			// Truecaller error types
			switch (trueError.getErrorType()) {
				// Only error types 3, 4, 5 and 10 show a toast; any other type is only logged.
				case 4:
				case 10:
					toastLiveData.setValue("User Not Verified on Truecaller");

					break;
				case 5:
					toastLiveData.setValue("Truecaller App Internal Error");

					break;
				case 3:
					toastLiveData.setValue("Incorrect Partner Key");

					break;
			}
		}

		// Only logged; no step of the flow follows.
		@Override
		public void onVerificationRequired(@Nullable TrueError trueError) {
			LogUtils.debug("TrueCaller", "Verification Required");
		}
	};

	public TruecallerSDK getTrueSDKInstance() {
		return trueSDKInstance;
	}

	/**
	 * postValue allows calls from any thread; usable is true only for a non-null instance whose
	 * isUsable returns true.
	 */
	public void setTrueSDKInstance(TruecallerSDK trueSDKInstance) {
		this.trueSDKInstance = trueSDKInstance;
		trueCallerUsableLiveData.postValue(trueSDKInstance != null && trueSDKInstance.isUsable());
	}

	public LiveData<Boolean> getTrueCallerUsable() {
		return trueCallerUsableLiveData;
	}

	public ITrueCallback getTrueSdkCallback() {
		return trueSdkCallback;
	}

	public GoogleSignInClient getGoogleSignInClient() {
		return googleSignInClient;
	}

	public void setGoogleSignInClient(GoogleSignInClient googleSignInClient) {
		this.googleSignInClient = googleSignInClient;
	}

	/**
	 * Reads the "otp" extra and publishes it to otpLiveData; it acts only after the caller
	 * registers it through getSmsRetrieverListener.
	 */
	private final BroadcastReceiver SmsRetrieverListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getExtras() != null)
				otpLiveData.setValue(intent.getExtras().getString("otp"));

		}
	};

	public BroadcastReceiver getSmsRetrieverListener() {
		return SmsRetrieverListener;
	}
}
