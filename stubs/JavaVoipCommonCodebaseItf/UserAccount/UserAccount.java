// Stand-in for the native VoIP codebase, which no registry serves: empty, as no member of it is called.
package JavaVoipCommonCodebaseItf.UserAccount;

public class UserAccount {
    public static class PhoneInfo {}
    public static class PhoneNumberInfo {}
    public enum EIssueType {}
}
