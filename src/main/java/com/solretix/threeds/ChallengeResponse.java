/*
 * Carries the fields of one challenge response as public, mutable fields that callers read and set
 * directly; apart from challengeSelectInfo, every field starts null.
 */
package com.solretix.threeds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Challenge response message fields.
 */
public final class ChallengeResponse implements Serializable {
    public String threeDSServerTransID;
    public String acsTransID;
    public String acsCounterAtoS;
    public String challengeCompletionInd;
    public String transStatus;
    public String messageVersion;
    public String sdkTransID;
    public String acsUiType;
    public String acsHTML;
    public String submitAuthenticationLabel;
    public String challengeInfoText;
    /**
     * Starts as an empty list, so it can be iterated without a null check unless a caller assigns
     * null.
     */
    public List<Object> challengeSelectInfo = new ArrayList<>();
    public String oobContinueLabel;
}
