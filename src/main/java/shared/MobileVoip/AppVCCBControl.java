/*
 * Starts and stops the shared voice-over-IP codebase singleton and reports each lifecycle step to
 * the rest of the app. Start passes all the callback interfaces to the singleton's Init, and Stop
 * calls its Exit. Both go through setVCCBState, which records the new state, logs an application
 * event and sends a broadcast carrying the state id. The mJVCCBItfStarted flag makes Start and
 * Stop alternate: a second Start before Stop returns false and does nothing, and so does a Stop
 * before any Start.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CJavaVoipCommonCodebaseItf;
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

import android.content.Context;
import android.content.Intent;

import shared.MobileVoip.debug.Trace;

public class AppVCCBControl implements VCCBControl  {
    private Context mContext;
    private boolean mJVCCBItfStarted =  false;
    /**
     * Starts as Unstarted. Only setVCCBState writes it and only GetVCCBState reads it, and both
     * are synchronized on this object, so a reader on another thread sees the latest state.
     */
    private EVCCBState mVCCBState = EVCCBState.Unstarted;

    public AppVCCBControl(Context context)
    {
        mContext =  context;
        // The singleton is fetched here but the result is not kept; Start and Stop fetch it again
        // each time they run.
        CJavaVoipCommonCodebaseItf.getInstance();
    }

    @Override
    public boolean Start(ICallControl itfCallControl, IConnections itfConnections, IUserAlert itfUserAlert, IConfigurationStorage itfConfigurationStorage, IMedia itfMedia, IUserAccount itfUserAccount, IP2P itfP2P, IChat itfChat, IStorage itfStorage, ICharge itfCharge, IPhone2PhoneControl itfPhone2PhoneControl, ISms itfSms, ILocalAccess itfLocalAccess, ITest itfTest)
    {
        boolean retval;

        if (false == mJVCCBItfStarted) {
            Debug.EnterFunction();
            try {
                // Listeners see Starting, then Init runs, then they see Started. If Init throws,
                // the exception passes through the finally, the state stays Starting and the flag
                // stays false, so Start may be called again.
                setVCCBState(EVCCBState.Starting);
                CJavaVoipCommonCodebaseItf.getInstance().Init(itfCallControl, itfConnections, itfUserAlert, itfConfigurationStorage, itfMedia, itfUserAccount, itfP2P, itfChat, itfStorage, itfCharge, itfPhone2PhoneControl, itfSms, itfLocalAccess, itfTest);
                Trace.getInstance().VccbInitialized();
                setVCCBState(EVCCBState.Started);

                mJVCCBItfStarted = true;
                retval = true;
            } finally
            { Debug.ExitFunction(); }
        }
        else
        {
            retval = false;
        }
        return retval;
    }

    @Override
    public boolean Stop()
    {
        boolean retval = false;
        Debug.EnterFunction();
        try
        {
            if (mJVCCBItfStarted)
            {
                setVCCBState(EVCCBState.Stopping);
                CJavaVoipCommonCodebaseItf.getInstance().Exit();
                setVCCBState(EVCCBState.Stopped);

                mJVCCBItfStarted = false;
                retval = true;
            }

        } finally
        { Debug.ExitFunction(); }

        return retval;
    }

    @Override
    public synchronized EVCCBState GetVCCBState()
    {
        return mVCCBState;
    }

    private synchronized void setVCCBState(EVCCBState eCurrent)
    {
        Debug.EnterFunction();
        try {
            // Each change produces one event-log entry and one broadcast. The extra holds the
            // enum's int id from getId, not its name.
            EventDbs.instance.Add(EventDbs.EventType.Application, "Voip base is " + eCurrent.toString());
            mVCCBState = eCurrent;
            Intent iIntent = new Intent(BROADCASTID_VCCB_STATE);
            iIntent.putExtra(VALUE_CURRENT_VCCB_STATE, eCurrent.getId());
            Debug.Trace(this, "SENDING VALUE_CURRENT_VCCB_STATE{%s}", eCurrent.toString());
            mContext.sendBroadcast(iIntent);
        }
        finally
        { Debug.ExitFunction(); }
    }
}
