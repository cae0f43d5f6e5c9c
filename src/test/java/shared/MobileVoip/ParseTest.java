/*
 * Checks, without Android, the id mapping of the app's enums and the ordering of providers. Every
 * constant's id must parse back to that same constant, and an unknown id must throw or give null,
 * as each enum does. Providers must sort by description regardless of case.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;
import shared.MobileVoip.BlueToothControlActivity.EUserWishState;
import shared.MobileVoip.CommunicationControl.ECallState;
import shared.MobileVoip.CommunicationControl.ECallType;
import shared.MobileVoip.CommunicationControl.EP2PState;
import shared.MobileVoip.UserControl.CProvider;
import shared.MobileVoip.UserControl.ECreationState;
import shared.MobileVoip.UserControl.EProviderListState;
import shared.MobileVoip.UserControl.PhoneVerificationState;
import shared.MobileVoip.UserControl.VerificationRequest;
import shared.MobileVoip.VCCBControl.EVCCBState;

public class ParseTest {

    @Test
    public void everyIdParsesBackToItsConstant() {
        // Looping over values() also covers constants added later, so each new constant needs an
        // id that parses back to it.
        for (EVCCBState e : EVCCBState.values()) assertSame(e, EVCCBState.parse(e.getId()));
        for (EButtonState e : EButtonState.values()) assertSame(e, EButtonState.parse(e.getId()));
        for (EUserWishState e : EUserWishState.values()) assertSame(e, EUserWishState.parse(e.getId()));
        for (ECallType e : ECallType.values()) assertSame(e, ECallType.parse(e.getId()));
        for (EP2PState e : EP2PState.values()) assertSame(e, EP2PState.parse(e.getId()));
        for (ECallState e : ECallState.values()) assertSame(e, ECallState.parse(e.getId()));
        for (ECreationState e : ECreationState.values()) assertSame(e, ECreationState.parse(e.getId()));
        for (EProviderListState e : EProviderListState.values()) assertSame(e, EProviderListState.parse(e.getId()));
        for (PhoneVerificationState e : PhoneVerificationState.values()) assertSame(e, PhoneVerificationState.parse(e.getId()));
        for (VerificationRequest.Type e : VerificationRequest.Type.values()) assertSame(e, VerificationRequest.Type.parse(e.getId()));
        for (VerificationRequest.ResultCode e : VerificationRequest.ResultCode.values()) assertSame(e, VerificationRequest.ResultCode.parse(e.getId()));
    }

    @Test
    public void unknownIdsThrowOrGiveNullAsEachEnumSays() {
        // Each id below is one that the enum has no constant for; these eight enums reject it with
        // InvalidParameterException.
        assertThrows(InvalidParameterException.class, () -> EVCCBState.parse(5));
        assertThrows(InvalidParameterException.class, () -> EButtonState.parse(4));
        assertThrows(InvalidParameterException.class, () -> EUserWishState.parse(2));
        assertThrows(InvalidParameterException.class, () -> ECallType.parse(4));
        assertThrows(InvalidParameterException.class, () -> EP2PState.parse(6));
        assertThrows(InvalidParameterException.class, () -> ECallState.parse(5));
        assertThrows(InvalidParameterException.class, () -> ECreationState.parse(6));
        assertThrows(InvalidParameterException.class, () -> EProviderListState.parse(3));
        // The three verification enums return null instead of throwing, so their callers must
        // check for null.
        assertNull(PhoneVerificationState.parse(5));
        assertNull(VerificationRequest.Type.parse(3));
        assertNull(VerificationRequest.ResultCode.parse(1001));
    }

    /**
     * Only the description is set, because the ordering and the toString checked below rely on it
     * alone.
     */
    private static CProvider provider(String description) {
        CProvider provider = new CProvider();
        provider.sDescription = description;
        return provider;
    }

    @Test
    public void providersSortByDescriptionIgnoringCase() {
        List<CProvider> providers = new ArrayList<>(Arrays.asList(provider("gamma"), provider("Beta"), provider("alpha")));
        // Plain String order would give Beta, alpha, gamma, since uppercase letters come before
        // lowercase in char codes; ignoring case puts Beta between alpha and gamma.
        Collections.sort(providers);
        // The expected string relies on CProvider's toString giving just the description.
        assertEquals("[alpha, Beta, gamma]", providers.toString());
        // A provider compared with null returns 1, placing it after null, instead of throwing a
        // NullPointerException.
        assertEquals(1, provider("alpha").compareTo(null));
    }
}
