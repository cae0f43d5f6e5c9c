/*
 * Interface for the app's communication service. It extends the codebase callback interfaces for
 * calls, P2P sessions, charging, phone-to-phone calls, SMS and local access. It adds the calls the
 * UI uses to start, accept, reject and end calls, send SMS and DTMF, and query state. It also
 * fixes the broadcast action names and intent extra keys that implementations and screens must
 * share, plus the enums whose int ids travel in those extras. Each enum pairs getId with a static
 * parse that maps ids back and throws InvalidParameterException on unknown values.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;

import android.content.Context;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;

public interface CommunicationControl extends ICallControl, IP2P, ICharge, IPhone2PhoneControl, ISms, ILocalAccess {
    public static final int END_CAUSE_NO_CREDIT = 7;

    /**
     * Has the same text as VALUE_PHONE_BUSY, so one string serves both as an action and as an
     * extra key.
     */
    public static final String BROADCASTID_PHONE_BUSY = "com.mebtalk2.Value.PHONE_BUSY";

    public static final String BROADCASTID_P2P_STATE = "com.mebtalk2.BroadCastId.P2P";

    /**
     * Uses a different prefix from the other ids. Intent filters match the exact string, so always
     * refer to this constant rather than building the text.
     */
    public static final String BROADCASTID_CHARGE = "finerae.MobileVoip.BroadcastId.CHARGE";

    /**
     * Action names for phone-to-phone calls. The VALUE_PHONE2PHONE_ keys below come in matching A
     * and B sets, plus an end cause and an end location.
     */
    public static final String BROADCAST_PHONE2PHONE_END = "com.mebtalk2.Phone2Phone.END";
    public static final String BROADCAST_PHONE2PHONE_UPDATE = "com.mebtalk2.Phone2Phone.UPDATE";

    public static final String VALUE_PHONE2PHONE_ACHARGEVALID = "com.mebtalk2.Phone2Phone.ACHARGEVALID";
    public static final String VALUE_PHONE2PHONE_ACONNECTEDSECS = "com.mebtalk2.Phone2Phone.ACONNECTEDSECS";
    public static final String VALUE_PHONE2PHONE_AINTERVAL = "com.mebtalk2.Phone2Phone.AINTERVAL";
    public static final String VALUE_PHONE2PHONE_ANR = "com.mebtalk2.Phone2Phone.ANR";
    public static final String VALUE_PHONE2PHONE_ASETUP = "com.mebtalk2.Phone2Phone.ASETUP";
    public static final String VALUE_PHONE2PHONE_ASTATE = "com.mebtalk2.Phone2Phone.ASTATE";
    public static final String VALUE_PHONE2PHONE_ATARIF = "com.mebtalk2.Phone2Phone.ATARIF";
    public static final String VALUE_PHONE2PHONE_BCHARGEVALID = "com.mebtalk2.Phone2Phone.BCHARGEVALID";
    public static final String VALUE_PHONE2PHONE_BCONNECTEDSECS = "com.mebtalk2.Phone2Phone.BCONNECTEDSECS";
    public static final String VALUE_PHONE2PHONE_BINTERVAL = "com.mebtalk2.Phone2Phone.BINTERVAL";
    public static final String VALUE_PHONE2PHONE_BNR = "com.mebtalk2.Phone2Phone.BNR";
    public static final String VALUE_PHONE2PHONE_BSETUP = "com.mebtalk2.Phone2Phone.BSETUP";
    public static final String VALUE_PHONE2PHONE_BSTATE = "com.mebtalk2.Phone2Phone.BSTATE";
    public static final String VALUE_PHONE2PHONE_BTARIF = "com.mebtalk2.Phone2Phone.BTARIF";
    public static final String VALUE_PHONE2PHONE_ENDCAUSE = "com.mebtalk2.Phone2Phone.ENDCAUSE";
    public static final String VALUE_PHONE2PHONE_ENDLOCATION = "com.mebtalk2.Phone2Phone.ENDLOCATION";

    /**
     * The action ids here name what changed, and the VALUE_ keys further down name extras. Senders
     * and receivers must use the same constants, because intents match by exact string.
     */
    public static final String BROADCASTID_CURRENT_CALLSTATE = "com.mebtalk2.BroadCastId.CURRENT_CALLSTATE";
    public static final String BROADCASTID_SELECTED_PHONENUMBER = "com.mebtalk2.BroadCastId.SELECTED_PHONENUMBER";
    public static final String BROADCAST_SMS_REQUESTED = "com.mebtalk2.BroadcastId.SMS_REQUESTED";
    public static final String VALUE_SMS_BNR = "com.mebtalk2.Sms.BNR";
    public static final String VALUE_SMS_FULLNAME = "com.mebtalk2.Sms.FULLNAME";

    public static final String BROADCAST_START_CALL_REQUESTED = "com.mebtalk2.BroadcastId.CALL_REQUESTED";

    public static final String VALUE_P2P_EVENT_BNR = "com.mebtalk2.Value.P2P_EVENT_BNR";
    public static final String VALUE_P2P_EVENT_OTHER_PARTY_NAME = "com.mebtalk2.Value.P2P_OTHER_PARTY_NAME";
    public static final String VALUE_P2P_EVENT_OTHER_PARTY_NR = "com.mebtalk2.Value.P2P_OTHER_PARTY_NR";
    public static final String VALUE_P2P_EVENT_INFO = "com.mebtalk2.Value.P2P_EVENT_INFO";
    public static final String VALUE_P2P_EVENT_TYPE = "com.mebtalk2.Value.P2P_EVENT_TYPE";
    public static final String VALUE_P2P_EVENT_SESSION_TYPE = "com.mebtalk2.Value.P2P_SESSION_TYPE";
    public static final String VALUE_P2P_FROM_STATE = "com.mebtalk2.Value.P2P_FROM_STATE";
    public static final String VALUE_P2P_TO_STATE = "com.mebtalk2.Value.P2P_TO_STATE";

    public static final String VALUE_SELECTED_PHONENUMBER = "com.mebtalk2.Value.SELECTED_PHONENUMBER";

    public static final String VALUE_CHARGE = "com.mebtalk2.Value.CHARGE";

    //Call control related
    public static final String VALUE_PHONE_BUSY = "com.mebtalk2.Value.PHONE_BUSY";
    public static final String VALUE_CURRENT_PHONENUMBER = "com.mebtalk2.Value.CURRENT_PHONENUMBER";
    public static final String VALUE_CURRENT_CALLSTATE = "com.mebtalk2.Value.CURRENT_CALLSTATE";
    public static final String VALUE_CURRENT_CALLTYPE = "com.mebtalk2.Value.CURRENT_CALLTYPE";

    public static final String VALUE_CURRENT_END_CAUSE = "com.mebtalk2.Value.CURRENT_END_CAUSE";
    public static final String VALUE_SETUP_CHARGE = "com.mebtalk2.Value.SETUP_CHARGE";

    /**
     * Marks that no end cause is set, as an int beside END_CAUSE_NO_CREDIT.
     */
    public static final int VALUE_NO_END_CAUSE = -1;

    public enum ECallType {
        P2PIncoming(0),
        P2POutgoing(1),
        VoIPOut(2),
        None(3);

        private final int id;
        ECallType(int id) { this.id = id; }
        public int getId() { return id; }
        /**
         * Ids follow declaration order, so parse(2) gives VoIPOut and parse(4) throws. getId and
         * parse must stay in step whenever constants change.
         */
        public static ECallType parse(int id) {
            ECallType eRetval = null; // default
            switch(id) {
                case 0:
                    eRetval = P2PIncoming;
                    break;
                case 1:
                    eRetval = P2POutgoing;
                    break;
                case 2:
                    eRetval = VoIPOut;
                    break;
                case 3:
                    eRetval = None;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return eRetval;
        }

    }
    ECallType GetCurrentCallType();

    /**
     * Session states with ids 0 to 5. For example, parse(4) gives wakingupdevice, and any id
     * outside 0 to 5 throws.
     */
    public enum EP2PState {
        idle(0),
        incomming(1),
        connected(2),
        dialing(3),
        wakingupdevice(4),
        ringing(5);

        private final int id;
        EP2PState(int id) { this.id = id; }
        public int getId() { return id; }
        public static EP2PState parse(int id) {
            EP2PState eRetval = null; // default
            switch(id) {
                case 0:
                    eRetval = idle;
                    break;
                case 1:
                    eRetval = incomming;
                    break;
                case 2:
                    eRetval = connected;
                    break;
                case 3:
                    eRetval = dialing;
                    break;
                case 4:
                    eRetval = wakingupdevice;
                    break;
                case 5:
                    eRetval = ringing;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return eRetval;
        }
    }

    /**
     * Call states with ids 0 to 4. Ended has its own id, so it is distinct from Idle.
     */
    public enum ECallState {
        Idle(0),
        Dialing( 1),
        Ringing(2 ),
        Connected(3 ),
        Ended( 4);

        private final int id;
        ECallState(int id) { this.id = id; }
        public int getId() { return id; }
        public static ECallState parse(int id) {
            ECallState eRetval = null; // default
            switch(id) {
                case 0:
                    eRetval = Idle;
                    break;
                case 1:
                    eRetval = Dialing;
                    break;
                case 2:
                    eRetval = Ringing;
                    break;
                case 3:
                    eRetval = Connected;
                    break;
                case 4:
                    eRetval = Ended;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return eRetval;
        }
    }
    EP2PState GetP2PState();

    String GetIncommingPhoneNumber();
    String GetIncommingName();

    boolean CheckSMSRequested();

    boolean CheckRequestCall();
    String GetRequestCallPhoneNumber();

    /**
     * Test setting returned by GetTestCallUdpDisruptionSetting, holding a delay and a duration as
     * ints.
     */
    interface CallUdpDisruptionSetting {
        int GetDelay();
        int GetDuration();
    }
    CallUdpDisruptionSetting GetTestCallUdpDisruptionSetting();

    /**
     * Plain holder with public fields and no constructor, so all three fields start null until the
     * caller fills them. RequestSMS takes one and GetRequestedSMS returns one.
     */
    class RequestedSMS {
        public String phoneNumber;
        public String fullName;
        public String message;

    }
    public RequestedSMS GetRequestedSMS();


    Date GetCallStartTime();

    String GetDefaultLocalAccessNumber(); //Get the number that the user will be default be asked for during a local access call.
    void SetDefaultLocalAccessNumber(String phoneNumber); //set the number that the user will be default be asked for during a local access call.
    void StartLocalAccessCall(Context context, String phoneNumber);
    void StartLocalAccessCall(String phoneNumber);

    class ContactNumber {
        public ContactNumber(String name, String nr) {
            Name = name;
            PhoneNumber = nr;
        }
        public String Name;
        public String PhoneNumber;
    }

    /**
     * Result holder for the SmsInfo method below. That method returns void, so it writes its
     * counts into the object the caller passes. The method and the class may share a name because
     * Java keeps method and type names apart.
     */
    public class SmsInfo {
        public int MaxCharacterCount;
        public int CurrentCharacterCount;
        public int VirtualCharacterCountForCurrentPartCount;
        public int CurrentPartCount;
    }
    void SmsInfo(String message, int nNonAcknowledgedSms, SmsInfo sms);
    /**
     * Reports its outcome through the VCCBError result and takes the calling activity, as
     * StartCall and StartSMS do.
     */
    public VCCBError SendSms(ArrayList<ContactNumber> arContacts, String message, MobileApplicationActivity uiActivity);

    boolean IsACallInProgress();
    boolean ShouldCallBeBlocked();

    /**
     * Each session call takes the session id string and returns an int.
     */
    int RejectSession(String sessionID);
    int EndSession(String sessionID);
    void AbortAllCalls();

    int AcceptSession(String sessionID);
    int StartCallSession(String phoneNumber, String phoneInformation);

    void EndPhone2PhoneCall();
    CallInformation GetPhone2PhoneInformation();
    /**
     * There are two entry points, one taking phone information text and one taking an Android
     * Context; StartLocalAccessCall has the same split.
     */
    void StartPhone2PhoneCall(String phoneNumber, String phoneInformation);
    void StartPhone2PhoneCall(Context context, String phoneNumber);

    void SetCallBlock(boolean bBlock);

    void SendDTMF(String aCharDTMF);

    String GetSIMCountryName();
    String GetCallIsoCountryName();

    boolean IsEndCauseNoBalance();

    void ResetCallStates();

    void StartCall(String phoneNumber, MobileApplicationActivity uiActivity);

    String GetSelectedPhoneNumber();
    void SetSelectedPhoneNumber(String phoneNumber);

    void StartAnyTypeCall(String phoneNumber);
    void StopCall();

    String GetOwnNumber();
    void SetOwnNumber(String ownNumber);

    void StartSMS(String phoneNumber, String fullName, String message, MobileApplicationActivity uiActivity);

    void RequestSMS(CommunicationControl.RequestedSMS requestedSMS);
    void SetNewCallAndSimCountry();

    boolean GetPhoneBusy();
    boolean GetLocalAccessWizardCompleted();
    void SetLocalAccessWizardCompleted();

    /**
     * Its two int arguments line up with GetDelay and GetDuration of CallUdpDisruptionSetting.
     */
    void SetTestCallUdpDisruption(int nDelayForRtpMsInterval100Ms, int nMsForRtpMsInterval100Ms);

}
