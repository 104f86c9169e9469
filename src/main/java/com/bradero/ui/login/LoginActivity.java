/*
 * Login screen that lets the user sign in, register, or use Google sign-in, and sends the
 * credentials to the account service. Its views are not built in onCreate: setupViews runs when
 * PermissionHelper invokes the StateSaver callback passed to it. While a request is pending, a
 * status overlay fades in and the active login or register fragment is hidden. On success it adds
 * the account, records the current device on first sign-in, requests a sync, sets RESULT_OK and
 * finishes. Failures are routed to whichever of the register or login fragment exists, or shown as
 * a toast.
 */
package com.bradero.ui.login;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralio.commons.UiHelper;
import com.alralio.serverlib.api.ErrorCode;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.callback.CompletionCallback;
import com.alralio.serverlib.model.Device;
import com.alralio.serverlib.model.User;
import com.parse.GcmBroadcastReceiver;
import com.bradero.main.App;
import com.bradero.main.AnimRes;
import com.bradero.main.AppResourceIds;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.Feature;
import com.bradero.ui.KeyboardResizer;
import com.bradero.ui.activity.CustomBackgroundFragmentActivity;
import com.bradero.ui.fragments.FeaturesFragment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.BatteryAlert;
import com.bradero.utils.GooglePlusConnector;
import com.bradero.utils.PermissionCallback;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.PlusListener;
import com.bradero.utils.StateSaver;
import com.bradero.utils.SyncHelper;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;

public class LoginActivity extends CustomBackgroundFragmentActivity
		implements	PlusListener
	{
		/**
		 * True from onStart until onSaveInstanceState. setProgressVisible commits fragment
		 * transactions only while it is true, because a support-library commit after state is
		 * saved throws IllegalStateException.
		 */
		private boolean started;
		private ImageView logoView;
		
		IntentFilter photoBlurredFilter;
		LoginFragment loginFragment;
		RegisterFragment registerFragment;
		private FeaturesFragment featuresFragment;
		private LoginOptionsFragment loginOptionsFragment;
		private String email;
		/**
		 * Stored by signIn alongside the email; email also starts as the intent's EMAIL extra in
		 * setupViews.
		 */
		private String password;
		private GooglePlusConnector googleSignInHelper;
		private PermissionHelper permissionHelper;

		
		/**
		 * Reloads the background only when the intent's package equals this app's package, so
		 * broadcasts with the same action from elsewhere are ignored.
		 */
		private final BroadcastReceiver photoBlurredReceiver = new BroadcastReceiver()
			{
				@Override public void onReceive(Context context, Intent intent)
				{
					String action = intent.getAction();
					App.log("LoginActivity - onReceive " + action, LogType.LOG_TYPE_V);
					if("com.alralio.action.photo_blurred".equals(action))
					{
						if(App.getInstance().getAppPackage().equals(intent.getPackage())) reloadBackground();
					}
				}};
		
		// Login status:
		private boolean showingProgress = false;
		View loginStatusView;
		private TextView loginStatusMessage;
		
		@Override protected void onCreate(Bundle savedInstanceState)
		{
			// The theme is chosen before super.onCreate so that it applies before any view is
			// inflated.
			if(UiUtils.supportsTransparentTheme)
			{
				if(App.isDarkTheme()) setTheme(AppResourceIds.AlarmAlertFullScreenThemeTransparent_Dark);
				else setTheme(AppResourceIds.AlarmAlertFullScreenThemeTransparent);
			}
			
			super.onCreate(savedInstanceState);
			
			// Stays the result unless onLoginSuccess replaces it with RESULT_OK, so backing out
			// reports cancellation.
			setResult(RESULT_CANCELED);
			
			photoBlurredFilter = new IntentFilter("com.alralio.action.photo_blurred");
			registerReceiver(photoBlurredReceiver, photoBlurredFilter);
			
			this.googleSignInHelper = new GooglePlusConnector(this, this);
			// Views are built through this callback rather than directly, receiving whatever
			// bundle PermissionHelper passes.
			this.permissionHelper = new PermissionHelper(this, new String[] { Manifest.permission.GET_ACCOUNTS }, new StateSaver()
			{ @Override public void saveState(Bundle b)
			{setupViews(b);
			} }
			);
			permissionHelper.onCreate(savedInstanceState);
			
		}
		
		@Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
		{			
			// Results the helper does not handle go to the default implementation. Any denied
			// GET_ACCOUNTS permission closes the activity, and full grant needs no action here.
			if (!permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults,
					new PermissionCallback()
					{
						@Override public void onAllGranted(String[] permissionsGranted)
						{
						}

						@Override public void onPartiallyDenied(String[] permissionsGranted,
								String[] permissionsNotGranted)
						{
							finish();
						} }))
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		
		private void setupViews(Bundle savedInstanceState)
			{
				setContentView(LayoutIds.activity_login);
				KeyboardResizer.assist(this);
				
				this.email = getIntent().getStringExtra("com.alralio.login.extra.EMAIL");
				
				loginStatusView = findViewById(ResourceIds.login_status);
				loginStatusMessage = (TextView)findViewById(ResourceIds.login_status_message);
				logoView = (ImageView)findViewById(ResourceIds.logo_with_text);
				
				if(logoView != null) logoView.setImageResource(getLogoResId());
				
				// Fragments are added only on first creation; after recreation the fragment
				// manager restores them, so only the references are looked up again by tag.
				if (savedInstanceState == null)
				{
					// During initial setup, add the options and features fragments.
					loginOptionsFragment = LoginOptionsFragment.newInstance();
					featuresFragment = FeaturesFragment.newInstance(getFeatures());
                    getSupportFragmentManager().beginTransaction()
                    			.add(ResourceIds.fragment_features_container, featuresFragment, "features_fragment_tag")
                    			.add(ResourceIds.fragment_container, loginOptionsFragment, "login_options_fragment_tag")
                    			.commit();
				}
				else
				{
					featuresFragment = (FeaturesFragment)getSupportFragmentManager().findFragmentByTag("features_fragment_tag");
					loginOptionsFragment = (LoginOptionsFragment)getSupportFragmentManager().findFragmentByTag("login_options_fragment_tag");
					loginFragment = (LoginFragment)getSupportFragmentManager().findFragmentByTag("login_fragment_tag");
					registerFragment = (RegisterFragment)getSupportFragmentManager().findFragmentByTag("register_fragment_tag");
				}
				
				// On small devices the features panel is hidden, leaving room for the login
				// options.
				if(featuresFragment != null && AndroidUtils.isSmallDevice())
					getSupportFragmentManager().beginTransaction().hide(featuresFragment).commit();
				
				ImageView normalImage = (ImageView) findViewById(ResourceIds.normal_image);
				ImageView blurredImage = (ImageView) findViewById(ResourceIds.blurred_image);
				TextView copyright = (TextView) findViewById(ResourceIds.flickr_copyright);
				
				setupBackgroundViews((ViewGroup) findViewById(ResourceIds.layout_main), null, normalImage, blurredImage, "clear", copyright);
			}
		
		@Override protected void onResume()
			{
				super.onResume();
				permissionHelper.onResume(false);
			}

		/**
		 * Overridable hook for the logo drawn at the top of the layout.
		 */
		protected int getLogoResId()
		{
			return DrawableIds.alarmpad_logo_text;
		}

		protected ArrayList<Feature> getFeatures()
			{
				ArrayList<Feature> features = new ArrayList<Feature>();
				
				// The extra free-unlock feature is listed first, and only when
				// App.isPlayStoreOnlyUnlicensed returns true for this context.
				if(App.isPlayStoreOnlyUnlicensed(this))
		        {
		        	features.add(new Feature(
		        			"", getString(StringResources.feature_backup_unlock_features_free)));
		        }
		        
		        features.add(new Feature(
		        		"", getString(StringResources.feature_backup_alarms)));
		        features.add(new Feature(
		        		"", getString(StringResources.feature_synchronize_alarms)));
		        return features;
			}
		
		@Override protected void onDestroy()
			{
				// A failure to unregister is logged instead of thrown, so the references are still
				// cleared and the Google helper detached.
				try { unregisterReceiver(photoBlurredReceiver); }
				catch(Exception e)
				{ App.log("LoginActivity - Error unregistering receiver: " + e.getMessage(), LogType.LOG_TYPE_E); }
				
				loginFragment = null;
				featuresFragment = null;
				registerFragment = null;
				loginOptionsFragment = null;
				googleSignInHelper.detachActivity();
				super.onDestroy();
			}
		
		@Override protected void onStart()
			{
				super.onStart();
				started = true;
				googleSignInHelper.connect();
			}

		@Override protected void onStop()
			{
				super.onStop();
				googleSignInHelper.disconnect();
			}
			
		/**
		 * Cleared after the state is saved so that later progress changes skip fragment
		 * transactions.
		 */
		@Override protected void onSaveInstanceState(Bundle outState)
			{
				permissionHelper.onSaveInstanceState(outState);
				super.onSaveInstanceState(outState);
				started = false;
			}
		
		/**
		 * Every result goes to the Google helper whatever the request code, and the default
		 * implementation is not called.
		 */
		@Override protected void onActivityResult(int requestCode, int responseCode, Intent intent)
			{ googleSignInHelper.handleActivityResult(requestCode, responseCode); }
		
		/**
		 * Fades the status overlay to alpha 1 or 0 over the platform short animation time; when
		 * hiding, it is set GONE only once the fade ends. While progress shows, the given fragment
		 * is hidden and is shown again on hide. Example: show=true with the login fragment gives
		 * overlay visible and fragment hidden; show=false then fades the overlay out and shows the
		 * fragment again.
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
		private void setProgressVisible(final boolean show, Fragment fragment)
			{
				showingProgress = show;
				
				// On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
				// for very easy animations. If available, use these APIs to fade-in
				// the progress spinner.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
					{
						int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
						
						loginStatusView.setVisibility(View.VISIBLE);
						loginStatusView.animate()
								.setDuration(shortAnimTime)
								.alpha(show ? 1 : 0)
								.setListener(new AnimatorListenerAdapter()
								{
									@Override public void onAnimationEnd(Animator animation)
										{
											loginStatusView.setVisibility(
													show ? View.VISIBLE : View.GONE);
										}
								});
						
					}
				else
					{
						// The ViewPropertyAnimator APIs are not available, so simply show
						// and hide the relevant UI components.
						loginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
					}
				
				if(started && fragment != null)
				{
					android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(AnimRes.alpha_show, AnimRes.alpha_hide);
                    if (show) ft.hide(fragment);
                    else ft.show(fragment);
                    ft.commit();
				}
			}
		
		@Override public void onBackPressed()
			{
				// Pops the login or register fragment first; only with an empty back stack does
				// the default back behaviour run. Progress is always cleared, with null so that no
				// fragment transaction is made.
				if(!getSupportFragmentManager().popBackStackImmediate()) super.onBackPressed();
				setProgressVisible(false, null);
			}
	
		/**
		 * Is the login attempt showing progress?
		 */
		public boolean isShowingProgress()
		{
			return showingProgress;
		}

		public CharSequence getEmail()
			{ return this.email; }
		
		/**
		 * Builds a User from the form fields and registers it with an empty id. The
		 * account-service call chosen in performRegistration depends on user.getUserSource().
		 */
		public void registerUser(String fullName, String email, String password, String location,
				int source)
			{
				User user = new User(email, password);
				user.setName(fullName);
				user.setLatestReferralCodeUsed(location);
				user.setSubscriptionStatus(source);
				performRegistration(user, "");
			}
		
		/**
		 * Hook called just before the user is sent to the account service.
		 */
		protected void onUserSubmitting(User user) {}
		
		/**
		 * Hides the options and features views so that only the progress overlay remains, then
		 * registers the Google user with the given id.
		 */
		@Override public void onSignedIn(User user, String id)
			{
				App.log("LoginActivity - Google authorization granted", LogType.LOG_TYPE_I);
				
				if(loginOptionsFragment != null && (loginOptionsFragment.getView() != null))
					loginOptionsFragment.getView().setVisibility(View.GONE);
 
				if(featuresFragment != null && (featuresFragment.getView() != null))
					featuresFragment.getView().setVisibility(View.GONE);
				
				performRegistration(user, id);
			}
		
		private void performRegistration(final User user, String id)
			{
				loginStatusMessage.setText(StringResources.login_progress_registering);
				setProgressVisible(true, registerFragment);
				ServiceFactory factory = App.getInstance().getServiceFactory();
				
				// Without a service factory the overlay is removed and the register fragment, if
				// any, shows an unknown error.
				if(factory != null)
				{
					// The GCM receiver is enabled before the request and reset to its default
					// state on failure, so it stays enabled only after a successful request.
					setGcmReceiverEnabled(true);
					
					onUserSubmitting(user);
					
					// Source 1 saves the user; source 2 signs up with the Google id. Other values
					// make no service call.
					if(user.getUserSource() == 1)
						factory.getAccountService().saveUser(user, createRegistrationCallback(user));
					else if(user.getUserSource() == 2)
						factory.getAccountService().signUp(id, user, createRegistrationCallback(user));
				}
				else
				{
					setProgressVisible(false, registerFragment);
					
					if(registerFragment != null)
						registerFragment.showRegisterError(ErrorCode.ERROR_UNKNOWN);
				}
			}
		
		private CompletionCallback createRegistrationCallback(final User user)
			{
				return new CompletionCallback()
					{
						@Override public void onComplete()
							{
								App.log("LoginActivity - successfully registered", LogType.LOG_TYPE_D);
								
								// If registration already left a session, the photo is loaded for
								// the account service's current user and login completes.
								// Otherwise a normal sign-in runs with the submitted username and
								// password.
								if(App.getInstance().getServiceFactory().getAccountService().isLoggedIn())
								{
									User realUser = App.getInstance().getServiceFactory().getAccountService().getCurrentUser();
									SyncHelper.loadFlickrPhoto(LoginActivity.this, realUser, null);
									onLoginSuccess(user);
								}
								else
									// Sign in taking the created username:
									signIn(user.getUsername(), user.getPassword());
							}
						
						@Override public void onFailure(Exception e, ErrorCode error)
							{
								App.logThrowable("LoginActivity - Error registering user: " + e.getMessage(),
										e, false);
								
								setProgressVisible(false, registerFragment);
								setGcmReceiverEnabled(false);
								
								if(registerFragment != null)
									registerFragment.showRegisterError(error);
								
								// A failed Google registration also restores the options views and
								// signs out of Google.
								if(user.getUserSource() == 2)
                                    onGoogleSignInFailed(error);
							} };
			}
		
		private void setGcmReceiverEnabled(boolean enable)
			{
				// Disabling sets the DEFAULT state, which restores the manifest setting rather
				// than forcing the receiver off.
				AndroidUtils.setComponentEnabled(this, new ComponentName(this, GcmBroadcastReceiver.class),
						enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
									PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
			}

		final void onLoginSuccess(final User user)
			{
				App.log("LoginActivity - onLoginSuccessInternal - " + user.getUsername(), LogType.LOG_TYPE_D);
				
				SyncHelper.addAccount(this, user);
				
				// The current device is inserted only when the device table is empty, so later
				// sign-ins keep the stored list untouched.
				if(App.getDatabase().getDevices().size() == 0) // Add current device only on first sign in
				{
					ServiceFactory factory = App.getInstance().getServiceFactory();
					Device device = factory.getDeviceService(this).getCurrentDevice();
					App.getDatabase().insertDevice(device);
				}
				
				// The sync request includes device sync so the stored device list goes to the
				// server right after login.
				Bundle bundle = SyncHelper.syncExtras(true);
				bundle.putBoolean("com.alralio.extra.synchronize_devices", true);
				SyncHelper.requestSync(bundle);
				
				onUserAuthenticated(user);
				
				// The result is set before finish so the caller receives RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}
		
		// This method is to be overwritten by subclasses in order to perform additional,
		// subclass-specific actions after the user has been authenticated.
		protected void onUserAuthenticated(User user)
			{}
		
		/**
		 * Stores the credentials, shows progress over the login fragment and sends an
		 * unauthenticated User to updateUser; completion hands that same object to onLoginSuccess.
		 */
		public void signIn(String email, String password)
			{
				this.email = email;
				this.password = password;
				
				// Show a progress spinner, and kick off a background task to
				// perform the user login attempt.
				loginStatusMessage.setText(StringResources.login_progress_signing_in);
				setProgressVisible(true, loginFragment);
				ServiceFactory factory = App.getInstance().getServiceFactory();
				
				if(factory != null)
				{
					setGcmReceiverEnabled(true);
					
					final User unauthenticatedUser = new User(email, password);
					
					factory.getAccountService().updateUser(unauthenticatedUser, new CompletionCallback()
					{
						@Override public void onComplete()
							{ onLoginSuccess(unauthenticatedUser); }
						
						@Override public void onFailure(Exception e, ErrorCode error)
							{
								setGcmReceiverEnabled(false);

								// The error goes to the register fragment when one exists,
								// otherwise to the login fragment. Only one is normally held,
								// because creating either one clears the other.
								if(registerFragment != null)
								{
									setProgressVisible(false, registerFragment);
									registerFragment.showRegisterError(error);
								}
								else if(loginFragment != null)
								{
									setProgressVisible(false, loginFragment);
									loginFragment.showLoginError(error);
								}


								// When the connection fails and an app from the battery-killer
								// list is installed, a dialog about that app is shown as well as
								// the error.
								BatteryAlert batteryAlert = new BatteryAlert(LoginActivity.this, BatteryAlert.batteryKillerApps);
								boolean isBatterySaverInstalled = batteryAlert.detectInstalledApp();
								if (error == ErrorCode.ERROR_CONNECTION_FAILED && isBatterySaverInstalled) {
									batteryAlert.showAlertDialog();
								}
							} });
				}
			}
		
	    public void showLoginFragment()
	        {
	        	// An existing login fragment is reused; creating a new one drops the register
	        	// reference so that signIn's errors are routed to the login fragment.
	        	if(loginFragment == null)
	        	{
	            	loginFragment = LoginFragment.newInstance();
					registerFragment = null;
				}
	        	
	        	// Added to the back stack so that a back press restores the options fragment and
	        	// undoes the hiding of the features panel.
	        	getSupportFragmentManager().beginTransaction()
	        			.setCustomAnimations(AnimRes.translate_from_right_fast, AnimRes.alpha_hide, AnimRes.alpha_show_slow, AnimRes.translate_to_right_fast)
	        			.hide(featuresFragment)
	                	.replace(ResourceIds.fragment_container, loginFragment, "login_fragment_tag")
	                	.addToBackStack((String)null)
	                	.commit();
	        }
	    
	    /**
	     * Mirrors showLoginFragment, reusing or creating the register fragment and dropping the
	     * login reference when a new one is made.
	     */
	    public void showRegisterFragment()
        {
        	if(registerFragment == null)
        	{
            	registerFragment = RegisterFragment.newInstance();
				loginFragment = null;
        	}
        	
        	getSupportFragmentManager().beginTransaction()
        			.setCustomAnimations(AnimRes.translate_from_right_fast, AnimRes.alpha_hide, AnimRes.alpha_show_slow, AnimRes.translate_to_right_fast)
        			.hide(featuresFragment)
                	.replace(ResourceIds.fragment_container, registerFragment, "register_fragment_tag")
                    .addToBackStack((String)null)
                    .commit();
        }
	    
	    public void startGoogleSignIn()
	    {
	    	this.googleSignInHelper.requestSignIn();
	    }

		@Override
		public void onSignInStarted()
		{
			// Google sign-in shows the same registering message and hides the register fragment,
			// if one exists.
			loginStatusMessage.setText(StringResources.login_progress_registering);
			setProgressVisible(true, registerFragment);
		}

		@Override
		public void onSignInFailed()
		{
			App.log("LoginActivity - Google authorization failed", LogType.LOG_TYPE_E);
			setProgressVisible(false, registerFragment);
			onGoogleSignInFailed(ErrorCode.ERROR_CONNECTION_FAILED);
		}
		
		/**
		 * Declining the account resolution only removes the overlay; no error is shown.
		 */
		@Override public void onResolutionDeclined()
		{
			setProgressVisible(false, registerFragment);
		}
		
		/**
		 * Restores the views hidden in onSignedIn, signs out of Google and shows a toast for the
		 * code.
		 */
		private void onGoogleSignInFailed(ErrorCode code)
		{
			App.log("LoginActivity - Google SignIn failed: " + code, LogType.LOG_TYPE_E);
			loginOptionsFragment.getView().setVisibility(View.VISIBLE);
			featuresFragment.getView().setVisibility(View.VISIBLE);
			googleSignInHelper.signOut(null);
			showSignInError(this, code);
		}
		
		/**
		 * Username-taken and email-taken give the same message, object-not-found means wrong
		 * credentials, and every other code gets the general could-not-login message built by
		 * AndroidUtils.
		 */
		public static void showSignInError(Context context, ErrorCode error)
		{
			String message = "";
			switch(error)
			{
				case ERROR_USERNAME_TAKEN:
				case ERROR_EMAIL_TAKEN:
					message = context.getString(StringResources.error_email_taken);
					break;
				case ERROR_OBJECT_NOT_FOUND:
					message = context.getString(StringResources.error_wrong_credentials);
					break;
				default:
					message = AndroidUtils.getErrorMessage(context, StringResources.error_could_not_login);
			}
			
			UiHelper.showLongToast(message, context);
		}
	}
