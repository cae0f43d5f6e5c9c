/*
 * Declares what the UI layer can ask of the account side: login, sign-in, phone verification,
 * buying credit, feedback, banners, alerts and toasts, on top of the account and alert contracts
 * it extends. The string constants come in groups: an identifier for a kind of update, followed by
 * the keys of the values sent with it. Long-running work is returned as request objects (credit
 * purchase, feedback, verification) that callers poll for their state, and
 * WasUserNotified/SetUserNotified record whether the user has been told the outcome. Nested enums
 * give their states fixed int ids, and their parse methods turn those ids back into constants.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAccount.UserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public interface UserControl extends IUserAccount, IUserAlert {

	/**
	 * These identifiers and keys are plain strings matched exactly, so a literal changed on one
	 * side only, or reused for a different update, stops sender and receiver from finding each
	 * other.
	 */
	public static final String BROADCASTID_ALERTDIALOG    	= "finarea.MobileApplication.Value.ALERTDIALOG";
	public static final String BROADCASTID_LISTVIEWDIALOG    	= "finarea.MobileApplication.Value.LISTVIEWDIALOG";

	/**
	 * A registration update carries three separate values: the state, the result and the error,
	 * under the three keys that follow.
	 */
	public static final String BROADCASTID_REGISTRATION_STATE 	= "finarea.Scydo.BroadCastId.REGISTRATION";

	public static final String VALUE_REGISTRATION_STATE 		= "finarea.Scydo.Value.REGISTRATION_STATE";
	public static final String VALUE_REGISTRATION_RESULT 		= "finarea.Scydo.Value.REGISTRATION_RESULT";
	public static final String VALUE_REGISTRATION_ERROR 		= "finarea.Scydo.Value.REGISTRATION_ERROR";

	/**
	 * VALUE_VERIFICATION_RESULT here, VALUE_VERIFICATION_RESULT_CODE and
	 * VALUE_PHONE_VERIFICATION_RESULT further down are three distinct keys, so a receiver must
	 * read the exact key its sender wrote.
	 */
	public static final String BROADCASTID_VERIFICATION_STATE 	= "finarea.Scydo.BroadCastId.VERIFICATION";

	public static final String VALUE_VERIFICATION_STATE 		= "finarea.Scydo.Value.VERIFICATION_STATE";
	public static final String VALUE_VERIFICATION_RESULT        = "finarea.Scydo.Value.VERIFICATION_RESULT";

	public static final String BROADCASTID_USERBALANCE_INFORMATION 	= "finarea.Scydo.BroadCastId.USERBALANCE_INFORMATION";

	public static final String VALUE_USERBALANCE_INFORMATION  	= "finarea.Scydo.Value.USERBALANCE_INFORMATION";


	/**
	 * Update about CURRENT ACCOUNT INFO
	 */
	public static final String BROADCASTID_CURRENT_ACCOUNT_INFO			= "com.mebtalk2.BroadCastId.CURRENT_ACCOUNT_INFO";

	/**
	 * The account-info update carries the username and the password as two separate values.
	 */
	public static final String VALUE_CURRENT_ACCOUNT_INFO_USERNAME		= "com.mebtalk2.Value.CURRENT_ACCOUNT_INFO_USERNAME";
	public static final String VALUE_CURRENT_ACCOUNT_INFO_PASSWORD 		= "com.mebtalk2.Value.CURRENT_ACCOUNT_INFO_PASSWORD";

	public static final String BROADCASTID_CREATION_STATE 		= "com.mebtalk2.BroadCastId.CREATION";

	/**
	 * A creation update carries both the state it left and the state it entered, so a receiver can
	 * react to a particular transition and not only to where it ended.
	 */
	public static final String VALUE_CREATION_FROM_STATE 			= "com.mebtalk2.Value.CREATION_FROM_STATE";
	public static final String VALUE_CREATION_TO_STATE 				= "com.mebtalk2.Value.CREATION_TO_STATE";

	public static final String BROADCASTID_PHONE_VERIFICATION_CODE 	= "com.mebtalk2.BroadCastId.PHONE_VERIFICATION_CODE";
	public static final String BROADCASTID_PHONE_VERIFICATION_CODE_RESULT 	= "com.mebtalk2.BroadCastId.PHONE_VERIFICATION_CODE_RESULT";
	public static final String VALUE_VERIFICATION_RESULT_CODE 		= "com.mebtalk2.Value.VERIFICATION_RESULT_CODE";

	/**
	 * An error update carries an error value and, under its own key, a description of it.
	 */
	public static final String BROADCASTID_PHONE_VERIFICATION_ERROR 		= "com.mebtalk2.BroadCastId.PHONE_VERIFICATION_ERROR";
	public static final String VALUE_PHONE_VERIFICATION_ERROR 				= "com.mebtalk2.Value.PHONE_VERIFICATION_ERROR";
	public static final String VALUE_PHONE_VERIFICATION_ERROR_DESCRIPTION 	= "com.mebtalk2.Value.PHONE_VERIFICATION_ERROR_DESCRIPTION";

	/** UI state component */
	public static final String BROADCASTID_UI_STATE 			= "com.mebtalk2.BroadCastId.UI_STATE";

	public static final String BROADCASTID_PROVIDER_LIST_STATE 		= "com.mebtalk2.BroadCastId.PROVIDER_LIST_STATE";
	public static final String VALUE_PROVIDER_LIST_STATE 			= "com.mebtalk2.Value.PROVIDER_LIST_STATE";

	public static final String BROADCASTID_CURRENT_USER_STATE 		= "com.mebtalk2.BroadCastId.CURRENT_USER_STATE";
	public static final String VALUE_CURRENT_USER_STATE 			= "com.mebtalk2.Value.CURRENT_USER_STATE";

	/**
	 * The toast update carries text and duration under VALUE_POPUP_TOAST_TEXT and
	 * VALUE_POPUP_TOAST_DURATION, the same two pieces PopupToast takes.
	 */
	public static final String BROADCASTID_POPUP_TOAST = "finarea.MobileApplication.Value.POPUP_TOAST";

	public static final String VALUE_ALERTDIALOG_ID    	= "finarea.MobileApplication.Value.ALERTDIALOG_ID";

	public static final String VALUE_POPUP_TOAST_TEXT = "finarea.MobileApplication.Value.POPUP_TOAST_TEXT";
	public static final String VALUE_POPUP_TOAST_DURATION = "finarea.MobileApplication.Value.POPUP_TOAST_DURATION";

	/**
	 * Update about verification and validation requests
	 */
	public static final String BROADCASTID_VERIFICATION_REQUEST_UPDATE = "com.mebtalk2.BroadCastId.VERIFICATION_REQUEST_UPDATE";
	public static final String BROADCASTID_VALIDATION_REQUEST_UPDATE = "com.mebtalk2.BroadCastId.VALIDATION_REQUEST_UPDATE";

	public static final String VALUE_VERIFICATION_PHONENR = "com.mebtalk2.Value.VERIFICATION_PHONENR";
	public static final String VALUE_PHONE_VERIFICATION_RESULT = "com.mebtalk2.Value.PHONE_VERIFICATION_RESULT";
	public static final String VALUE_VALIDATION_TYPE = "com.mebtalk2.Value.VALIDATION_TYPE";

	public static final String BROADCASTID_PHONE_VERIFICATION_UPDATE 		= "com.mebtalk2.BroadCastId.PHONE_VERIFICATION_UPDATE";

	public static final String VALUE_PHONE_VERIFICATION_TYPE 				= "com.mebtalk2.Value.PHONE_VERIFICATION_TYPE";
	public static final String VALUE_PHONE_VERIFICATION_PHONETYPE 			= "com.mebtalk2.Value.PHONE_VERIFICATION_PHONETYPE";
	public static final String VALUE_PHONE_VERIFICATION_PHONENR 			= "com.mebtalk2.Value.PHONE_VERIFICATION_PHONENR";
	public static final String VALUE_NEW_VALIDATE_CODE_REQUEST_RESULT		= "com.mebtalk2.Value.VALUE_NEW_VALIDATE_CODE_REQUEST_RESULT";

	public static final String BROADCASTID_SUBMIT_FEEDBACK_UPDATE 	= "com.mebtalk2.BroadCastId.SUBMIT_FEEDBACK_UPDATE";

	public static final String BROADCASTID_SIP_PROVIDERS_UPDATE = "com.mebtalk2.BroadCastId.SIP_PROVIDERS_UPDATE";

	public static final String BROADCASTID_BUY_CREDIT_UPDATE 	= "com.mebtalk2.BroadCastId.BUY_CREDIT_UPDATE";

	public static final String BROADCASTID_BANNER_CONTROL_UPDATE 	= "com.mebtalk2.BANNER_CONTROL_UPDATE";

	/**
	 * Returns the state type declared in the extended IUserAccount interface, not one of the enums
	 * declared in this interface.
	 */
	public IUserAccount.UserState GetCurrentUserState();

	/**
	 * Get callerId
	 */
	public String GetCallerId();

	/**
	 * Get SIP providers
	 */
	public String[] GetSIPProviders();

	/**
	 * Login SIP server.
	 * @param userName
	 * @param accountPassword
	 */
	public void SIPUserLogin(
			String userName, String accountPassword, 
			String proxy, String username, String provider, 
			int product);

	/**
	 * Logout SIP server.
	 */
	public void SipUserLogoff();

	public int StartSignIn(String phoneNumber);
	public int SetPhoneNumbers(UserAccount.PhoneInfo[] phoneNumbers);

	/**
	 * Seven values are passed by position, with the phone country code and the language as ints;
	 * the result is only a boolean.
	 */
	public boolean SetChangedUserAccount(
			String username,
			String password,
			String Email,
			String mobileTelephone,
			int    iPhoneCountryCode,
			String nickname,
			int language);

	public ECreationState GetCreationState();

	public UserAccount.PhoneNumberInfo GetPhoneNumberInfo();

	public IUserAccount.UserAccountInfo GetCurrentAccountInfo();
	public void SetCurrentAccountInfo(IUserAccount.UserAccountInfo info);

	/**
	 * The flag tells the implementation whether SMS verification of this number has already been
	 * completed.
	 */
	public int SetCallerId(String phoneNumber, boolean isSMSVerificationDone);

	public int CheckVerificationCode(String verificationCode);

	public int RequestNewVerificationCode();

	public RegistrationResult GetRegistrationState();

	public void ValidationCancelled();

	public boolean UserShouldProvideCredentials();

	/**
	 * Denial has a no-argument constructor and public, mutable fields, so a caller can pass an
	 * empty instance for the implementation to fill in; the overload below takes no Denial.
	 */
	public boolean IsUserPermittedTo(EPermission ePermission, Denial explainWhyDenied);

	public boolean IsUserPermittedTo(EPermission ePermission);

	public boolean authorisedAction(EPermission ePermission, final Runnable action);

	public void SignOut();

	public void StartBuyCredit();

	public String GetCurrencySymbol();

	public IConfigurationStorage.ApplicationType GetApplicationType();


	///////////////////////////////////////////////
	// payment in application
	///////////////////////////////////////////////

	public interface InAppProduct {

		/**
		 * The price is an integer count of cents, for example 499 for 4.99 in the main currency
		 * unit, which keeps amounts free of floating-point rounding.
		 */
		String GetId();

		int GetAmountInCents();
	}

	public interface BuyCreditRequest {

		/**
		 * GetState gives the exact phase, while IsBusy, IsCancelled, IsFinished, ShouldOpenWebsite
		 * and ShouldSelectInAppProduct each answer one yes/no question about it, and GetReason
		 * returns text explaining the outcome.
		 */
		void SelectProduct(int selected);

		boolean CanBuyInApp();

		State GetState();

		boolean IsBusy();

		boolean IsCancelled();

		boolean IsFinished();

		boolean ShouldOpenWebsite();

		boolean ShouldSelectInAppProduct();

		InAppProduct[] AllowedProducts();

		void SetUserNotified();

		boolean WasUserNotified();

		void Cancel();

		String GetReason();

		/**
		 * These states carry no explicit ids, so ordinal() is their only number and reordering the
		 * constants changes it.
		 */
		public enum State {

			Idle, ResolvingBillingSupported, RequestingProductsList, SelectProduct,
			InAppBillingNotPossible, CheckingProductAllowed, RequestingPurchase,
			PurchaseOk, PurchaseFailed,
			Error, Cancelled
		}
	}

	public boolean ShowBuyCreditDialog();

	public BuyCreditRequest GetBuyCredit();



	///////////////////////////////////////////////
	// submit feed back interfaces
	///////////////////////////////////////////////

	public interface SubmitFeedbackRequest {

		public enum State {

			Idle, WaitResponse, Submitted, Error
		};

		public void Cancel();

		public State GetState();

		public boolean WasUserNotified();

		public void SetUserNotified();

	};

	/**
	 * Returns nothing; GetFeedback returns a SubmitFeedbackRequest whose state and notified flag
	 * the caller polls.
	 */
	public void SubmitFeedback(String message, UserAccount.EIssueType eIssueType, String hint);

	public SubmitFeedbackRequest GetFeedback();


	///////////////////////////////////////////////
	// banners
	///////////////////////////////////////////////

	interface Banner {

		/**
		 * The type says which accessor applies: WebClient goes with getWebClientData, which gives
		 * content plus a base URL, ThirdParty with getThirdPartyExtraValue lookups by key, and
		 * None means no banner.
		 */
		Type getType();

		boolean isVisible();

		String getThirdPartyExtraValue(String key);

		WebClientData getWebClientData();

		static interface WebClientData {

			String getWebContent();

			String getBaseUrl();
		}

		public enum Type {
			ThirdParty, WebClient, None,
		}
	}

	/**
	 * Return the banner which will be shown.
	 */
	Banner getCurrentBanner();

	/**
	 * AdMob publisher id, used for display of AdMob ads.
	 */
	String getAdMobPublisherId();



	//////////////////////////////////////////////////////////
	//	Current UserInterfaceState,
	//////////////////////////////////////////////////////////

	/**
	 * This if for the Current Phone UI
	 */
	interface UserInterfaceState {

		/**
		 * Three modes: the login screen, the full app, or the full app while a notification is
		 * showing.
		 */
		enum UIState {
			LoginScreen,
			FullApp,
			NotifyingInFullApp
		}

		String 	getUsername();
		String 	getPassword();
		String 	getProxy();
		String 	getSipServer();
		int 	getPort();
		String 	getProvider();
		String 	getBlockingNotification();
		String 	getNotificationBar();
		boolean isLoginButtonEnabled();
		boolean allowedToRedraw();
		UIState getUIState();
	};

	UserInterfaceState getUIState();

	

	
	//////////////////////////////////////////////////////////
	//	Create/Change
	//////////////////////////////////////////////////////////

	enum ECreationState {

		/**
		 * Each state carries an explicit id, here equal to its position 0 to 5; parse lists each
		 * id by hand, so a new constant also needs a new case there.
		 */
		Idle(0),
		Creating(1),
		Asking_Validate_Code(2),
		Wait_Request_New_Validate_Code_Result(3),
		Validating(4),
		Created(5);
		
		
		private final int id;

		ECreationState(int id) { this.id = id; }
		public int getId() { return id; }

		/**
		 * For example parse(3) gives Wait_Request_New_Validate_Code_Result; any id outside 0 to 5,
		 * such as 6, throws java.security.InvalidParameterException, an unchecked exception, so
		 * this method never returns null.
		 */
		public static ECreationState parse(int id) {
			ECreationState creationState = null;
			switch (id) {
			case 0:
				creationState = Idle;
				break;
			case 1:
				creationState = Creating;
				break;
			case 2:
				creationState = Asking_Validate_Code;
				break;
			case 3:
				creationState = Wait_Request_New_Validate_Code_Result;
				break;
			case 4:
				creationState = Validating;
				break;
			case 5:
				creationState = Created;
				break;
			default:
				throw new java.security.InvalidParameterException();
			}
			return creationState;
		}
	}
	
	enum EProviderListState
	{
		/**
		 * Same id scheme with ids 0 to 2; parse throws for any other id, just as
		 * ECreationState.parse does.
		 */
		Idle(0),
		Receiving(1),
		Received(2),
		;
		
		
		private final int id;

		EProviderListState(int id) { this.id = id; }
		public int getId() { return id; }
		public static EProviderListState parse(int id)
		{
			EProviderListState iRet = null;
			switch (id)
			{
			case 0:
				iRet = Idle;
				break;
			case 1:
				iRet = Receiving;
				break;
			case 2:
				iRet = Received;
				break;
			default:
				throw new java.security.InvalidParameterException();
			}
			return iRet;
		}
		
	}

	/**
	 * Providers sort by description, ignoring case, and toString returns the description, which is
	 * what an ArrayAdapter shows by default.
	 */
	class CProvider implements Comparable<CProvider>
	{
	  public int    iProduct;
	  public int    iWxxProduct;
	  public String sDescription;
	  public int 	iBrand;
	  
	  @Override
	  public int compareTo(CProvider aProvider)
	  {
		  // Starting at 1 makes a null argument sort before this provider; otherwise
		  // compareToIgnoreCase decides, so "alpha" against "Beta" is negative and "SIP" against
		  // "sip" is 0, meaning two providers differing only in case tie.
		  int iRet = 1;
		  if (aProvider != null)
			  iRet = this.sDescription.compareToIgnoreCase(aProvider.sDescription);
		  
		return iRet;
	  }
	  
	  @Override
	  public String toString()
	  {
		 return this.sDescription;
	  }
		  
	}
	
	class UserBalance
	{
		/**
		 * BalanceTooLow is a plain flag and the balance arrives already formatted as text; the
		 * constructor sets only the click handler, so these two fields are assigned afterwards.
		 */
		public boolean BalanceTooLow;
		public String FormatedUserBalance;
		public OnClickHandler OnClickHandler;

		public interface OnClickHandler {

			public boolean onClicked();
		}

		public UserBalance(OnClickHandler onClickHandler)
		{
			this.OnClickHandler = onClickHandler;
		}
		
	}
	
	class PhoneNumber
	{
		public String Type;
		public String Number;
		public boolean Verified;
		
		/**
		 * Arguments come as type, number, verified; the fields are assigned in a different order,
		 * but each value still goes into its own field.
		 */
		public PhoneNumber(String aType, String aNr, boolean aVerified)
		{
			this.Number = aNr;
			this.Type = aType;
			this.Verified = aVerified;			
		}
	}
	
	class Alert
	{
	    /**
	     * Title, message and two buttons for one dialog; GetAlert and ShowAlertDialog both work
	     * with these pieces.
	     */
	    public String Title;
	    public String Message;
	    public Button PositiveButton;
	    public Button NegativeButton;
	    
	    public Alert(String aTitle, String aMessage, Button aPositiveButton, Button aNegativeButton)
	    {
	      this.Title = aTitle;
	      this.Message = aMessage;
	      this.PositiveButton = aPositiveButton;
	      this.NegativeButton = aNegativeButton;    
	    }
	    
	    public static class Button
	    {
	      /**
	       * Title and Listener have no access modifier, so only code in this package can read the
	       * button's text and click listener.
	       */
	      String Title;
	      DialogInterface.OnClickListener Listener;
	      
	      /**
	       *
	       * @param title
	       * @param onClickListener
	       */
	      public Button(String title, DialogInterface.OnClickListener onClickListener)
	      {
	        this.Title = title;
	        this.Listener = onClickListener;
	      }
	    }

	}
	
	class Alert_ListView
	{
	    public String Title;
	    /**
	     * The adapter is a raw ArrayAdapter, and the click listener field, spelled Listner, is
	     * package-private.
	     */
	    public ArrayAdapter Adapter;
	    AdapterView.OnItemClickListener Listner;

	    public Alert_ListView(String aTitle, ArrayAdapter aAdapter, AdapterView.OnItemClickListener aListener)
	    {
	    	this.Title = aTitle;
	    	this.Adapter = aAdapter;
	    	this.Listner = aListener;
	    }   
	}

	class Denial {

		public Denial() {}

		/**
		 * Arguments come as action, reason, suggestion; the third one is stored in
		 * PleaseSuggestion, and the no-argument constructor leaves all three fields null.
		 */
		public Denial(String WeAreTryingToAction, String YouCannotDoThatBecauseReason, String Suggestion) {
			this.YouCannotDoThatBecauseReason = YouCannotDoThatBecauseReason;
			this.PleaseSuggestion = Suggestion;
			this.WeAreTryingToAction = WeAreTryingToAction;
		}

		/**
		 * "We tried to load the App, because <reason>"
		 */
		public String WeAreTryingToAction;
		/**
		 * "we cannot do that because there is a temporarily problem on our servers.
		 */
		public String YouCannotDoThatBecauseReason;
		/**
		 * "Please try again in an hour"
		 */
		public String PleaseSuggestion;
	};


	/**
	 * Actions that can be checked with IsUserPermittedTo().
	 */
	public static enum EPermission {

		/**
		 * No explicit ids; these are the values checked by IsUserPermittedTo and authorisedAction.
		 */
		LogIn,
		LogOut,
		ManageCallerId,
		BuyCredit,
		ForgotPassword,
		CreateUser,
		SendMessage,
		CallVoip,
		CallBack,
		LocalAccess,
		ViewVOIPContacts,
		SendInvitations,
		ForgotUsername,
	}

	//////////////////////////////////////////////
	// phone verification
	//////////////////////////////////////////////

	public interface PhoneVerification {

		public UserAccount.PhoneInfo GetPhoneInfo();

		public String GetProvidedCode();

		public PhoneVerificationState GetState();

		public int GetTotalInvalidCodesProvided();

		public int GetVerificationType();
	}

	public enum PhoneVerificationState
	{
		/**
		 * Ids 0 to 4; parse has no default branch, so an unknown id such as 7 returns null rather
		 * than throwing, and callers must check for null.
		 */
		Unspecified(0),
		VerificationRequested(1),
		PromptingForCode(2),
		VerifyingCode(3),
		Finished(4),
		;

		private final int id;

		PhoneVerificationState(int id) { this.id = id; }
		public int getId() { return id; }
		public static PhoneVerificationState parse(int id)
		{
			PhoneVerificationState iRet = null;
			switch (id)
			{
			case 0:
				iRet = Unspecified;
				break;
			case 1:
				iRet = VerificationRequested;
				break;
			case 2:
				iRet = PromptingForCode;
				break;
			case 3:
				iRet = VerifyingCode;
				break;
			case 4:
				iRet = Finished;
				break;
			}
			return iRet;
		}
	}

	public interface VerificationRequestListener {

		/**
		 * The listener receives the finished request itself, so it can read getResultCode and
		 * isSuccess without any further lookup.
		 */
		public void OnFinished(VerificationRequest aRequest);
	}

	public interface VerificationRequest {

		public enum Type {
			/**
			 * Type.parse likewise has no default branch and returns null for any id other than 0,
			 * 1 and 2.
			 */
			Text(0), PhoneCall(1), Validate(2);
			private final int id;

			Type(int id) { this.id = id; }
			public int getId() { return id; }

			public static Type parse(int id) {
				Type aRequestType = null; // Default
				switch (id) {
				case 0:
					aRequestType = Text;
					break;
				case 1:
					aRequestType = PhoneCall;
					break;
				case 2:
					aRequestType = Validate;
					break;
				}
				return aRequestType;
			}
		}

		public enum ResultCode {

			/**
			 * Ids are grouped by range: 0 to 3 general outcomes, 100 to 108 account checks, 1000
			 * to 1004 narrator call outcomes, 10000 and 10001 SMS, and 100000 an invalid code. No
			 * constant has id 1001, so parse(1001) returns null, as does any id not listed.
			 */
			rcUnknown(0),
			rcSuccess(1),
			rcSystemError(2),
			rcAlreadyVerified(3), // Phone number was already verified.

			rcAccountCliInBlockedPrefixes(100), // Phone number is black listed.
			rcAccountCliInBnrFraudBlock(101),
			rcAccountCliInBlockedPRSPrefixes(102), // Phone number prefix is black listed.
			rcAccountCliInvalidNumber(103), // Phone number is invalid.
			rcAccountCliVelocityExceeded(104),
			rcAccountUsernameVelocityExceeded(105),
			rcAccountLockVelocityExceeded(106),
			rcAccountFraudDetectionByHitList(107),
			rcAccountCliInGmsBlockedPrefixes(108),

			// Possible NarratorServiceResults
			rcNarratorFailedToStartCall(1000),
			rcNarratorConnectedNoCodePlayed(1002),
			rcNarratorNoAnswer(1003),
			rcNarratorBusy(1004),

			rcSmsNotMobileNumber(10000),
			rcSmsFailed(10001),

			rcValidateInvalidCode(100000); // Verification code is invalid.

			private final int id;

			ResultCode(int id) { this.id = id; }
			public int getId() { return id; }
			public static ResultCode parse(int id)
			{
				ResultCode rc = null;
				switch (id)
				{
				case 0:
					rc = rcUnknown; break;
				case 1:
					rc = rcSuccess; break;
				case 2:
					rc = rcSystemError; break;
				case 3:
					rc = rcAlreadyVerified; break;
				case 100:
					rc = rcAccountCliInBlockedPrefixes; break;
				case 101:
					rc = rcAccountCliInBnrFraudBlock; break;
				case 102:
					rc = rcAccountCliInBlockedPRSPrefixes; break;
				case 103:
					rc = rcAccountCliInvalidNumber; break;
				case 104:
					rc = rcAccountCliVelocityExceeded; break;
				case 105:
					rc = rcAccountUsernameVelocityExceeded; break;
				case 106:
					rc = rcAccountLockVelocityExceeded; break;
				case 107:
					rc = rcAccountFraudDetectionByHitList; break;
				case 108:
					rc = rcAccountCliInGmsBlockedPrefixes; break;
				case 1000:
					rc = rcNarratorFailedToStartCall; break;
				case 1002:
					rc = rcNarratorConnectedNoCodePlayed; break;
				case 1003:
					rc = rcNarratorNoAnswer; break;
				case 1004:
					rc = rcNarratorBusy; break;
				case 10000:
					rc = rcSmsNotMobileNumber; break;
				case 10001:
					rc = rcSmsFailed; break;
				case 100000:
					rc = rcValidateInvalidCode; break;
				}
				return rc;
			}
		}

		public abstract String getPhoneNumber();


		public abstract Type getType();


		/** @return true if the request isn't running anymore, else false. */
		public abstract boolean isFinished();


		/**
		 * The result of the request. Only valid if the request is finished.
		 * See {@link #isFinished()}.
		 */
		public abstract boolean isSuccess();


		/** The result code of the request. Only valid if the request is finished. */
		public abstract ResultCode getResultCode();


	}

	/**
	 * Start validate request
	 * @param phoneNumber
	 * @param verificationCode
	 */
	public VerificationRequest StartValidateRequest(String phoneNumber, String verificationCode);

	/**
	 * Start text message request
	 * @param aPhoneNumber
	 */
	public VerificationRequest StartSmsRequest(String aPhoneNumber);

	/**
	 * Start narrator (phone call) request
	 * @param aPhoneNumber
	 */
	public VerificationRequest StartNarratorRequest(String aPhoneNumber);

	/**
	 * Return last VerificationRequest of type "Validate" that started.
	 */
	public VerificationRequest GetLastValidationRequest();

	public VerificationRequest GetLastVerificationRequest();

	/**
	 * Called when an SMS is received
	 * @param aPhonenumber
	 */
	public void onSmsReceived(String aPhonenumber);



    //////////////////////////////////////////////
    // public methods
    //////////////////////////////////////////////

	/**
	 * Callback for GetMobileTopUpUrl()
	 */
	interface IGetUrl {
		/**
		 * Failure carries no detail, while success carries the URL as a string.
		 */
		void IGetUrlFailed();
		void IGetUrlSuccess(String uri);
	}

	/**
	 * Request the mobile top-up url for the specified commandId; the result is passed to ui.
	 * @param ui
	 * @param aCommandId
	 */
	public int GetMobileTopUpUrl(IGetUrl ui, String aCommandId);

	/**
	 * Shutdown the whole application.
	 */
	public void RequestExit();
	
	public void OpenWebsite();

	/**
	 * Show a toast to the user.
	 *
	 * @param text
	 * @param duration
	 */
	public void PopupToast(String text, int duration);

	/**
	 * Notify the user with a popup.
	 *
	 * @param title
	 * @param message
	 * @param positiveButton
	 * @param negativeButton
	 */
	public void ShowAlertDialog(String title, String message, Alert.Button positiveButton, Alert.Button negativeButton);

	/**
	 * Get local access phone numbers
	 */
	public ArrayList<String> GetLocalAccessPhoneNumbers();

	/**
	 * Get callback phone numbers
	 */
	public ArrayList<String> GetCallBackPhoneNumbers();

	public boolean SendInvitationSMS(String phoneNumber);

	public boolean SendInvitationEMail(String email);

	/**
	 * Returns the Alert, with title, message and buttons, for the given int id.
	 */
	public Alert GetAlert(int alertId);

	public UserBalance GetUserBalance();
}
