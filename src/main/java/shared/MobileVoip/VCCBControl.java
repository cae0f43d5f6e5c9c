/*
 * Declares starting and stopping of a component that is handed every service interface it works
 * with, and reports its lifecycle state. Start receives fourteen collaborators in one call and
 * returns a boolean, as Stop does. The current state is read through GetVCCBState and has an
 * identifier and a value key declared for state updates.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.Chat.IChat;
import JavaVoipCommonCodebaseItf.Chat.IStorage;
import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.Connections.IConnections;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.Media.IMedia;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;
import JavaVoipCommonCodebaseItf.Test.ITest;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

public interface VCCBControl 
{
	public static final String BROADCASTID_VCCB_STATE 	= "com.mebtalk2.Value.VCCB_STATE";
	public static final String VALUE_CURRENT_VCCB_STATE = "com.mebtalk2.Value.CURRENT_STATE";

	public enum EVCCBState
	{
		/**
		 * States run Unstarted, Starting, Started, Stopping, Stopped, with ids 0 to 4.
		 */
		Unstarted(0),
		Starting(1),
		Started(2),
		Stopping(3),
		Stopped(4),
		;
		
		private final int id;

		EVCCBState(int id) { this.id = id; }
		public int getId() { return id; }
		/**
		 * parse(2) gives Started; any id outside 0 to 4 throws InvalidParameterException instead
		 * of returning null.
		 */
		public static EVCCBState parse(int id) 
		{
			EVCCBState iRet = null;
			switch (id)
			{
			  case 0:
				  iRet = Unstarted;
			      break;
			  case 1:
				  iRet = Starting;
			      break;
			  case 2:
				  iRet = Started;
			      break;
			  case 3:
				  iRet = Stopping;
			      break;
			  case 4:
				  iRet = Stopped;
			      break;
			  default:
				  throw new java.security.InvalidParameterException();				       			
			}
			return iRet;
		}		
	}
	
	/**
	 * Every collaborator is supplied in this single call; this interface offers no other way to
	 * set them.
	 */
	public boolean Start(ICallControl aCallControl, 
						 IConnections aConnection, 
						 IUserAlert   aUserAlert, 
						 IConfigurationStorage aConfigurationStorage, 
						 IMedia aMedia, 
						 IUserAccount aUserAccount, 
						 IP2P ap2p,
						 IChat aChat,
						 IStorage aStorage,
						 ICharge aCharge,
						 IPhone2PhoneControl aPhone2PhoneControl,
						 ISms aSms,
						 ILocalAccess aLocalAccess,
						 ITest aTest);
	
	public boolean Stop();
	
	public EVCCBState GetVCCBState();
}
