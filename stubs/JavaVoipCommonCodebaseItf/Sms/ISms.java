// Stand-in for the native VoIP codebase, which no registry serves: empty, as no member of it is called.
package JavaVoipCommonCodebaseItf.Sms;

public interface ISms {
    class VCCBError {}
}
