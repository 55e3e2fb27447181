package com.solretix.threeds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Challenge message fields: e ThreeDSServerTransID, f AcsTransID, N AcsCounterAtoS, j
 * ChallengeCompletionInd, K TransStatus, D MessageVersion, I SdkTransID, h AcsUiType, g AcsHTML,
 * J SubmitAuthenticationLabel, m ChallengeInfoText, o ChallengeSelectInfo, F OobContinueLabel.
 */
public final class ChallengeResponse implements Serializable {
    public String e;
    public String f;
    public String N;
    public String j;
    public String K;
    public String D;
    public String I;
    public String h;
    public String g;
    public String J;
    public String m;
    public List<Object> o = new ArrayList<>();
    public String F;
}
