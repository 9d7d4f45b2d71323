package com.belretia.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.classes.UpdateMobileResponse;
import com.belretia.sdk.classes.VerifyMobileResponse;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.views.CitrusProgressBar;

/**
 * Class to handle the life-cycle of the login flow. Each new object will have its own presenter.
 */

public class CitrusLoginApi implements LoginEventListener {

	private LoginProcessor loginProcessor;
	private CitrusProgressBar citrusProgressBar;
	private CitrusLoginApiListener listener = null;
	private LoginApiPresenter loginApiPresenter = null;
	private final Activity activity;
	private final AccessType accessType;
	private final boolean showLoginDialog;
	private String email;
	private String mobile;

	/**
	 * Account manager and gateway come from shared getInstance/getManager calls. Only the
	 * presenter and default processor are per object.
	 */
	private CitrusLoginApi(Activity activity, String email, String mobile, AccessType accessType,
	                       boolean showLoginDialog, Environment environment) {
		if (activity == null) {
			throw new IllegalArgumentException("Activity should not be null.");
		}

		this.email = email;
		this.mobile = mobile;
		this.accessType = accessType;
		this.activity = activity;
		this.showLoginDialog = showLoginDialog;

		LoginGateway loginGateway = LoginGateway.getInstance(activity, environment);
		BaseAccountManager accountManager = BaseAccountManager.getManager(activity);
		loginProcessor = new DefaultLoginProcessor(activity);
		loginApiPresenter = new LoginApiPresenter(this, loginGateway, accountManager);
	}

	/**
	 * The dialog reference is cleared, so repeated hides after success or error do nothing.
	 */
	private void hideProgressBar() {
		if (showLoginDialog) {
			if (citrusProgressBar != null) {
				citrusProgressBar.hide();
				citrusProgressBar.dismiss();
				citrusProgressBar = null;
			}
		}
	}

	private void showProgressBar() {
		if (showLoginDialog) {
			citrusProgressBar = new CitrusProgressBar(activity);
			citrusProgressBar.setCancelable(false);
			citrusProgressBar.setCanceledOnTouchOutside(false);
			citrusProgressBar.setMessage("Logging in...");
			citrusProgressBar.show();
		}
	}

	/**
	 * Full access needs a mobile number only when an email is given. With both empty, the request
	 * still goes to the presenter.
	 */
	public void doLogin() {
		if (accessType == AccessType.FULL && TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(email)) {
			CitrusLogger.e("Mobile number is required for full access type.");
			sendError(new CitrusError("Mobile number is required for full access type."));
			return;
		}

		loginApiPresenter.login(mobile, email, accessType);
		// The dialog is shown after the request is handed off. The early error return above never
		// shows it.
		showProgressBar();
	}

	void forgotPassword(final CitrusUser citrusUser) {
		if (citrusUser != null) {
			loginApiPresenter.forgotPassword(citrusUser.getEmailId());
		}
	}

	public AccessType getAccessType() {
		return accessType;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	void onLoginCancelled() {
		if (listener != null) {
			listener.onLoginCancelled();
		}
	}

	@Override
	public void onLoginError(PasswordType type, CitrusError error) {
		hideProgressBar();
		loginProcessor.onLoginError(type, error);
	}

	@Override
	public void onShowLoginScreen(FindUserResponse findUserResponse) {

		hideProgressBar();
		loginProcessor.onShowLoginScreen(findUserResponse, this);
	}

	/**
	 * Password and its type are read from whichever processor is installed when the user proceeds.
	 */
	public void proceed(FindUserResponse findUserResponse) {
		String password = loginProcessor.getPasswordOrOTP();
		PasswordType passwordType = loginProcessor.getPasswordType();
		loginApiPresenter.proceed(findUserResponse, password, passwordType);
	}

	/**
	 * The listener is notified before the dialog is hidden, and hiding happens even with no
	 * listener.
	 */
	@Override
	public void sendError(final CitrusError error) {

		if (listener != null) {
			listener.onError(error);
		}

		hideProgressBar();
	}

	void sendMobileVerificationCode(final String mobile, Callback<UpdateMobileResponse> callback) {
		loginApiPresenter.sendMobileVerificationCode(mobile, callback);
	}

	/**
	 * A verified mobile receives the OTP directly. Otherwise the OTP is requested by UUID.
	 */
	void sendOTP(final CitrusUser citrusUser, final Callback<SendOTPResponse> sendOTPResponse) {
		if (citrusUser.isMobileVerified()) {
			loginApiPresenter.sendOtpToMobile(citrusUser.getMobileNo(), sendOTPResponse);
		} else {
			loginApiPresenter.sendOtpToUuid(citrusUser.getUuid(), sendOTPResponse);
		}
	}

	/**
	 * The login screen is hidden only for FULL access, because onShowLoginScreen is where that
	 * screen gets shown.
	 */
	@Override
	public void sendResponse() {
		hideProgressBar();
		if (accessType == AccessType.FULL) {
			loginProcessor.onHideLoginScreen();
		}

		if (listener != null) {
			listener.onLoginSuccess();
		}
	}

	void setEmail(String email) {
		this.email = email;
	}

	public void setListener(CitrusLoginApiListener listener) {
		this.listener = listener;
	}

	/**
	 * Null is ignored, so the default processor stays in place.
	 */
	public void setLoginProcessor(LoginProcessor loginProcessor) {
		if (loginProcessor != null) {
			this.loginProcessor = loginProcessor;
		}
	}

	void setMobile(String mobile) {
		this.mobile = mobile;
	}

	void verifyMobile(final String otp, final Callback<VerifyMobileResponse> callback) {
		loginApiPresenter.verifyMobile(otp, callback);
	}

	/**
	 * Interface to provide callback from the Login API to be used by the application
	 */
	@Keep
	public interface CitrusLoginApiListener {
		void onError(CitrusError error);

		void onLoginCancelled();

		void onLoginSuccess();
	}

	/**
	 * An abstract class to inject the screen design supplied by the application. The application
	 * can override any methods.
	 */
	@Keep
	public static abstract class LoginProcessor {

		protected Context context;

		protected LoginProcessor(Context context) {
			this.context = context;
		}

		/**
		 * Method to get password/OTP from screen, whatever provided by the screen.
		 *
		 * @return PasswordOrOTP String
		 */
		public abstract String getPasswordOrOTP();

		/**
		 * Returns the type of the secret entered on the screen.
		 *
		 * @return PasswordType of the entered secret
		 */
		public abstract PasswordType getPasswordType();

		/**
		 * Method to hide the login screen on success
		 */
		public void onHideLoginScreen() {
		}

		/**
		 * Method to be executed on error from API
		 *
		 * @param passwordType Type of login : PASSWORD/OTP
		 * @param error        error {@link CitrusError}
		 */
		public void onLoginError(PasswordType passwordType, CitrusError error) {
		}

		/**
		 * Method to be executed for screen design corresponding to the user status
		 *
		 * @param loggedInUser  User
		 * @param citrusLoginApi citrusLoginApi
		 */
		public abstract void onShowLoginScreen(FindUserResponse loggedInUser, CitrusLoginApi citrusLoginApi);
	}

	/**
	 * This is the keep annotation to prevent the methods/classes from being obfuscated by ProGuard.
	 * Please refer the ProGuard docs for details on the keep option.
	 */
	@Keep
	public static class Builder {
		/**
		 * Defaults are empty email and mobile, FULL access and a visible dialog. A null activity
		 * makes build() throw IllegalArgumentException.
		 */
		private Activity activity;
		private String email = "";
		private String mobile = "";
		private Environment environment;
		private AccessType accessType = AccessType.FULL;
		private boolean showLoginDialog = true;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		/**
		 * A null access type keeps the previous value.
		 */
		public Builder accessType(AccessType accessType) {
			if (accessType != null) {
				this.accessType = accessType;
			}
			return this;
		}

		public CitrusLoginApi build() {
			return new CitrusLoginApi(activity, email, mobile, accessType, showLoginDialog, environment);
		}

		public Builder email(String email) {
			this.email = email;
			return this;
		}

		public Builder environment(Environment environment) {
			this.environment = environment;
			return this;
		}

		public Builder mobile(String mobile) {
			this.mobile = mobile;
			return this;
		}

		public Builder showLoginDialog(boolean showLoginDialog) {
			this.showLoginDialog = showLoginDialog;
			return this;
		}
	}
}
