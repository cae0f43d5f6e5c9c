// Stand-in for the native VoIP codebase, which no registry serves: empty, as no member of it is called.
package JavaVoipCommonCodebaseItf.Phone2PhoneControl;

public interface IPhone2PhoneControl {
    class CallInformation {}
}
