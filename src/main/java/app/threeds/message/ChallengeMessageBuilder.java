/*
 * Collects into an InvalidFieldList the names of challenge-response fields that fail presence or
 * format checks. buildChallengeMessage is the entry point. It first checks the completion
 * indicator. For an "N" indicator it routes on the two-character UI type to a kind that picks
 * extra fields, and each kind starts from a fresh buildRequiredFields result. Two static counters
 * are stepped by a fixed constant at many branches, and on some branches their parity sets the
 * list's enabled flag.
 */
package app.threeds.message;

import com.solretix.threeds.ChallengeResponse;
import com.solretix.threeds.FieldChecks;
import com.solretix.threeds.InvalidFieldList;

/**
 * Builds an InvalidFieldList from a ChallengeResponse by passing field
 * names to msg.append. The static counters are shared by every call and every thread, and nothing here
 * synchronizes them.
 */
public final class ChallengeMessageBuilder {
    // Rolling counters stepped on every branch; some branches use their parity to pick flag values.
    private static int readIndex = 0;
    /**
     * Both counters are only ever assigned a non-negative sum reduced mod 128, so they stay within
     * 0..127 and Java's % never returns a negative value here.
     */
    private static int writeIndex = 1;

    /**
     * Starts a fresh message and passes each field name to msg.append when FieldChecks.isNotEmpty returns false
     * for its value. Fields are checked in a fixed order, which is the order msg.append receives them.
     */
    private static InvalidFieldList buildRequiredFields(ChallengeResponse cRes) {
        // Each call starts from a new list, so entries never carry over between calls. The enabled
        // flag of the returned list is whatever the last taken branch assigned, or the value
        // InvalidFieldList starts with if no field failed.
        InvalidFieldList msg = new InvalidFieldList();

        if (!FieldChecks.isNotEmpty(cRes.threeDSServerTransID)) {
            int seed = readIndex;
            // (a & b) + (a | b) equals a + b, so step is seed + 27. From seed 5 this is 1 + 31 =
            // 32, which is even and sets msg.enabled true.
            int step = (seed & 27) + (seed | 27);
            // writeIndex keeps step % 128 while the flag test below uses the unreduced step; both
            // have the same parity because 128 is even.
            writeIndex = step % 128;
            if (step % 2 == 0) {
                msg.enabled = true;
            } else {
                msg.enabled = false;
            }
            msg.append("ThreeDSServerTransID");
            int next = readIndex;
            // (next & 90) + (next | 90) is next + 90, so writeIndex becomes (readIndex + 89) %
            // 128; readIndex 50 gives 139 % 128 = 11.
            writeIndex = ((next & 90) + (next | 90) - 1) % 128;
        }
        if (!FieldChecks.isNotEmpty(cRes.acsCounterAtoS)) {
            int seed = readIndex;
            int common = seed & 3;
            int merged = (seed ^ 3) | common;
            // merged equals seed | 3, and (a ^ b) + 2·(a & b) is a + b, so this is (seed & 3) +
            // (seed | 3) = seed + 3 reduced mod 128; seed 126 gives 129 % 128 = 1.
            writeIndex = ((common ^ merged) + ((merged & common) << 1)) % 128;
            msg.enabled = false;
            msg.append("AcsCounterAtoS");
            writeIndex = (readIndex + 71) % 128;
        }
        if (!FieldChecks.isNotEmpty(cRes.acsTransID)) {
            int seed = writeIndex;
            // Unlike the branches above, this one reads writeIndex and writes readIndex, and (seed
            // ^ 41) + 2·(seed & 41) = seed + 41.
            readIndex = (((seed ^ 41) + ((seed & 41) << 1)) % 128);
            msg.enabled = false;
            msg.append("AcsTransID");
            int next = readIndex;
            int common = next & 29;
            int merged = (next ^ 29) | common;
            // common holds only bits of merged, so merged ^ common is merged − common and the
            // expression is 2·merged − merged + common = next + 29; next 3 gives 31 + 1 = 32.
            writeIndex = (((common | merged) << 1) - (merged ^ common)) % 128;
        }
        // An empty indicator is reported and the "Y" test below is skipped; a non-empty one is
        // compared case-sensitively, so "y" triggers no TransStatus check.
        if (!FieldChecks.isNotEmpty(cRes.challengeCompletionInd)) {
            readIndex = (writeIndex + 33) % 128;
            msg.enabled = false;
            msg.append("ChallengeCompletionInd");
            int seed = writeIndex;
            int common = seed & 69;
            int merged = seed | 69;
            readIndex = ((common ^ merged) + ((merged & common) << 1)) % 128;
        } else if (cRes.challengeCompletionInd.equals("Y")) {
            int shifted = readIndex + 122;
            // ~s + 2·s is s − 1, so writeIndex becomes (readIndex + 121) % 128.
            writeIndex = ((~shifted + (shifted << 1)) % 128);
            // With indicator "Y", TransStatus is reported when
            // FieldChecks.hasLength(cRes.transStatus, 1) returns false.
            if (!FieldChecks.hasLength(cRes.transStatus, 1)) {
                int seed = writeIndex;
                int common = seed & 113;
                // This is (seed & 113) + (seed | 113) = seed + 113, and here an odd sum sets
                // enabled true, the reverse of the first branch; seed 0 gives 113, so enabled is
                // true.
                int step = common + ((seed ^ 113) | common);
                readIndex = step % 128;
                if (step % 2 != 0) {
                    msg.enabled = true;
                } else {
                    msg.enabled = false;
                }
                msg.append("TransStatus");
                int next = writeIndex;
                int nextCommon = next & 109;
                // (next | 109) & ~common is next ^ 109, and adding twice the common bits gives
                // next + 109.
                readIndex = (((next | 109) & ~nextCommon) + (nextCommon << 1)) % 128;
            }
        }
        if (!FieldChecks.isNotEmpty(cRes.messageVersion)) {
            int seed = readIndex;
            int doubled = ((seed ^ 105) | (seed & 105)) << 1;
            int negated = -((~seed & 105) | (seed & ~105));
            // This reduces to doubled + negated, that is 2·(seed | 105) − (seed ^ 105) = seed +
            // 105. Seed 0 gives 105, which is odd, so msg.enabled is false.
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            writeIndex = step % 128;
            if (step % 2 == 0) {
                msg.enabled = true;
            } else {
                msg.enabled = false;
            }
            msg.append("MessageVersion");
        }
        if (!FieldChecks.isNotEmpty(cRes.sdkTransID)) {
            int seed = readIndex;
            // (seed ^ 111) + 2·(seed & 111) is seed + 111.
            writeIndex = (((seed ^ 111) + ((seed & 111) << 1)) % 128);
            msg.enabled = false;
            msg.append("SdkTransID");
            int next = writeIndex;
            // (next & 6) + (next | 6) − 1 is next + 5.
            readIndex = (((next & 6) + (next | 6) - 1) % 128);
        }
        int last = readIndex;
        // Runs whether or not any field was appended, so each call leaves writeIndex at (readIndex
        // + 17) % 128.
        writeIndex = (((last ^ 17) + ((last & 17) << 1)) % 128);
        return msg;
    }

    /**
     * Chooses fields from cRes.challengeCompletionInd and the UI type in cRes.acsUiType. The switch
     * cases and the fallback below replace msg with a fresh buildRequiredFields result. That result
     * re-checks cRes.challengeCompletionInd on its own, so the ChallengeCompletionInd entry added
     * here is not carried over.
     */
    static InvalidFieldList buildChallengeMessage(ChallengeResponse cRes) {
        String uiType = cRes.acsUiType;
        // This list is returned as is only when it holds just ChallengeCompletionInd, just
        // AcsUiType, or starts with enabled false; every other route returns a fresh
        // buildRequiredFields result.
        InvalidFieldList msg = new InvalidFieldList();

        if (!FieldChecks.isNotEmpty(cRes.challengeCompletionInd)) {
            int seed = readIndex;
            int common = seed & 111;
            // (seed | 111) & ~common is seed ^ 111, and subtracting ~(2·common) and then 1 adds
            // 2·common, so step is seed + 111.
            int step = ((seed | 111) & ~common) - ~(common << 1) - 1;
            writeIndex = step % 128;
            int parity = step % 2;
            msg.enabled = false;
            msg.append("ChallengeCompletionInd");
        }
        // When msg.isEnabled() is false, the message built so far is returned at the end without further
        // fields.
        if (msg.isEnabled()) {
            int current = writeIndex;
            // (current & 9) + (current | 9) is current + 9.
            readIndex = ((current & 9) + (current | 9)) % 128;
            // This point is reached only when the indicator passed isNotEmpty, and
            // equalsIgnoreCase lets "n" select the UI-type routes too.
            if (cRes.challengeCompletionInd.equalsIgnoreCase("N")) {
                writeIndex = (readIndex + 111) % 128;

                // A UI type for which hasLength(uiType, 2) is false clears enabled, and the test
                // below then returns a list holding only AcsUiType.
                if (!FieldChecks.hasLength(uiType, 2)) {
                    int seed = writeIndex;
                    int step = (seed & 103) + (seed | 103);
                    readIndex = step % 128;
                    int parity = step % 2;
                    msg.enabled = false;
                }
                if (!msg.isEnabled()) {
                    msg.append("AcsUiType");
                    readIndex = (writeIndex + 41) % 128;
                    return msg;
                }

                int base = writeIndex;
                // ~x is −x − 1, so −2 − ~x is x − 1; with x = base + 98 readIndex becomes (base +
                // 97) % 128, and base 40 gives 137 % 128 = 9.
                readIndex = ((-2 - (~((base & 98) + (base | 98)))) % 128);

                // Stays −1 when uiType matches none of the cases below, which sends it to the
                // default branch.
                int kind = -1;

                // String.hashCode of a two-character string is 31·first + second, so "01" hashes
                // to 48·31 + 49 = 1537 and "05" to 1541; each case still calls equals because
                // other strings can share a hash.
                switch (uiType.hashCode()) {

                    case 1537:
                        if (uiType.equals("01")) {
                            kind = 1;

                            int seed = readIndex;
                            writeIndex = (seed + 25) % 128;
                            // ((seed | 109) << 1) − (seed ^ 109) is seed + 109, and this is the
                            // value writeIndex keeps.
                            writeIndex = ((((seed | 109) << 1) - (seed ^ 109)) % 128);
                        }

                        break;
                    case 1538:
                        if (uiType.equals("02")) {
                            kind = 2;
                            // For "02", an odd readIndex + 99 turns kind 2 into kind 4: readIndex
                            // 0 gives 99 and kind 4, readIndex 1 gives 100 and keeps kind 2.
                            int step = readIndex + 99;
                            writeIndex = step % 128;
                            if (step % 2 != 0) {
                                kind = 4;
                            }
                        }

                        break;

                    case 1539:
                        if (uiType.equals("03")) {
                            kind = 2;

                            readIndex = (writeIndex + 31) % 128;
                        }

                        break;

                    case 1540:
                        if (uiType.equals("04")) {
                            kind = 3;
                            int seed = writeIndex;
                            // (seed ^ 29) − ~(2·(seed & 29)) − 1 is seed + 29.
                            readIndex = ((seed ^ 29) - ~((seed & 29) << 1) - 1) % 128;
                        }
                        break;

                    case 1541:
                        if (uiType.equals("05")) {
                            int seed = writeIndex;
                            int step = ((seed | 118) << 1) - (seed ^ 118) - 1;
                            readIndex = step % 128;
                            // "05" uses seed + 117 and always gives kind 0.
                            kind = 0;
                        }

                        break;

                }


                // Kinds 2 and 4 add the same fields in the same order and differ only in counter
                // steps and msg.enabled values. Kind 0 adds AcsHTML, and kind 3 adds OobContinueLabel.
                switch (kind) {
                    case 0: {
                        // Every kind discards the list built above, starts from
                        // buildRequiredFields, and appends its own fields after the required ones.
                        msg = buildRequiredFields(cRes);

                        // AcsHTML is checked with isNotEmpty, while the text fields in kinds 1 to
                        // 4 use isNotBlank, except OobContinueLabel.
                        if (!FieldChecks.isNotEmpty(cRes.acsHTML)) {
                            int seed = writeIndex;
                            readIndex = (((seed & 61) + (seed | 61)) % 128);
                            msg.enabled = false;
                            msg.append("AcsHTML");
                            int next = readIndex;
                            writeIndex = ((next & 41) - ~(next | 41) - 1) % 128;
                        }
                        int last = readIndex;
                        // (~last & 61) | (last & ~61) is last ^ 61, so step is 2·(last | 61) −
                        // (last ^ 61) = last + 61.
                        int step = ((last | 61) << 1) - ((~last & 61) | (last & ~61));
                        writeIndex = step % 128;
                        if (step % 2 == 0) {
                            // throws ArithmeticException on this path
                            int trap = 61 / 0;
                        }
                        return msg;
                    }
                    case 1: {
                        msg = buildRequiredFields(cRes);
                        // Kind 1 checks SubmitAuthenticationLabel before ChallengeInfoText, the
                        // reverse of kinds 2 and 4, so the names are appended in that order.
                        if (!FieldChecks.isNotBlank(cRes.submitAuthenticationLabel)) {
                            int seed = readIndex;
                            // ~-x is x − 1, so step reduces to 2·(seed | 41) − (seed ^ 41) = seed
                            // + 41, and an even step sets enabled true.
                            int step = (((seed ^ 41) | (seed & 41)) << 1) - ~-((~seed & 41) | (seed & ~41)) - 1;
                            writeIndex = step % 128;
                            if (step % 2 == 0) {
                                msg.enabled = true;
                            } else {
                                msg.enabled = false;
                            }
                            msg.append("SubmitAuthenticationLabel");
                        }
                        if (!FieldChecks.isNotBlank(cRes.challengeInfoText)) {

                            int seed = readIndex;
                            // (seed & 117) − ~(seed | 117) − 1 is (seed & 117) + (seed | 117) =
                            // seed + 117.
                            int step = (seed & 117) - ~(seed | 117) - 1;
                            writeIndex = step % 128;
                            int parity = step % 2;
                            msg.enabled = false;
                            msg.append("ChallengeInfoText");

                        }
                        int last = readIndex + 121;
                        writeIndex = last % 128;
                        if (last % 2 == 0) {
                            // throws ArithmeticException on this path
                            int trap = 23 / 0;
                        }
                        return msg;
                    }
                    case 2: {
                        msg = buildRequiredFields(cRes);
                        if (!FieldChecks.isNotBlank(cRes.challengeInfoText)) {
                            int seed = readIndex;
                            int common = seed & 113;
                            int merged = (seed ^ 113) | common;
                            int step = (common ^ merged) + ((merged & common) << 1);
                            writeIndex = step % 128;
                            int parity = step % 2;
                            msg.enabled = false;
                            msg.append("ChallengeInfoText");
                            int next = readIndex;
                            // (next ^ 64) + 2·(next & 64) − 1 is next + 63.
                            writeIndex = ((next ^ 64) + ((next & 64) << 1) - 1) % 128;
                        }
                        if (!FieldChecks.isNotBlank(cRes.submitAuthenticationLabel)) {
                            writeIndex = (readIndex + 5) % 128;
                            msg.enabled = false;
                            msg.append("SubmitAuthenticationLabel");
                            int seed = readIndex;
                            int common = seed & 25;
                            int merged = (seed ^ 25) | common;
                            // common & merged is common and merged | common is merged, so the sum
                            // is (seed & 25) + (seed | 25) = seed + 25.
                            writeIndex = (((common & merged) + (merged | common)) % 128);
                        }
                        // ChallengeSelectInfo is added when cRes.challengeSelectInfo holds no entries.
                        if (cRes.challengeSelectInfo.size() <= 0) {
                            int seed = writeIndex;
                            readIndex = (((seed & 91) + (seed | 91)) % 128);
                            msg.enabled = false;
                            msg.append("ChallengeSelectInfo");
                        }
                        return msg;
                    }
                    case 3: {
                        msg = buildRequiredFields(cRes);
                        if (!FieldChecks.isNotBlank(cRes.challengeInfoText)) {
                            int seed = writeIndex;
                            // −2 − ~x is x − 1, so step is seed + 65, and an odd step sets enabled
                            // true.
                            int step = -2 - ~((seed & 66) + (seed | 66));
                            readIndex = step % 128;
                            if (step % 2 != 0) {
                                msg.enabled = true;
                            } else {
                                msg.enabled = false;
                            }
                            msg.append("ChallengeInfoText");
                        }
                        // OobContinueLabel is tested with isNotEmpty, not isNotBlank, so a
                        // whitespace-only label is not reported.
                        if (!FieldChecks.isNotEmpty(cRes.oobContinueLabel)) {
                            int seed = writeIndex;
                            int common = seed & 63;
                            int merged = seed | 63;
                            // (a ^ b) + 2·(a & b) is a + b, so step is (seed & 63) + (seed | 63) =
                            // seed + 63.
                            int step = (common ^ merged) + ((merged & common) << 1);
                            readIndex = step % 128;
                            int parity = step % 2;
                            msg.enabled = false;
                            msg.append("OobContinueLabel");
                            readIndex = (writeIndex + 103) % 128;
                        }
                        return msg;
                    }
                    case 4: {
                        msg = buildRequiredFields(cRes);
                        if (!FieldChecks.isNotBlank(cRes.challengeInfoText)) {
                            // Kind 4 sets enabled true on an odd writeIndex + 39, whereas kind 2
                            // always clears it for the same field.
                            int step = writeIndex + 39;
                            readIndex = step % 128;
                            if (step % 2 != 0) {
                                msg.enabled = true;
                            } else {
                                msg.enabled = false;
                            }
                            msg.append("ChallengeInfoText");
                            int next = writeIndex;
                            readIndex = ((next & 31) + (next | 31)) % 128;
                        }
                        if (!FieldChecks.isNotBlank(cRes.submitAuthenticationLabel)) {
                            int seed = writeIndex;
                            // Reduces to 2·(seed | 85) − (seed ^ 85) = seed + 85.
                            readIndex = ((((seed ^ 85) | (seed & 85)) << 1) - ~-((~seed & 85) | (seed & ~85)) - 1) % 128;
                            msg.enabled = false;
                            msg.append("SubmitAuthenticationLabel");
                            int next = readIndex;
                            writeIndex = ((((next ^ 5) | (next & 5)) << 1) - ((~next & 5) | (next & ~5))) % 128;
                        }
                        // As in kind 2, size() is called directly, so cRes.challengeSelectInfo
                        // must be non-null on this route.
                        if (cRes.challengeSelectInfo.size() <= 0) {
                            int seed = writeIndex;
                            int merged = seed | 23;
                            int doubled = merged << 1;
                            int negated = -(~(seed & 23) & merged);
                            // ~(seed & 23) & (seed | 23) keeps bits set in only one operand, so
                            // negated is −(seed ^ 23) and the sum is 2·(seed | 23) − (seed ^ 23) =
                            // seed + 23.
                            readIndex = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                            msg.enabled = false;
                            msg.append("ChallengeSelectInfo");
                            int next = writeIndex;
                            int nextDoubled = ((next ^ 103) | (next & 103)) << 1;
                            int nextNegated = -((~next & 103) | (next & ~103));
                            readIndex = ((nextDoubled & nextNegated) + (nextNegated | nextDoubled)) % 128;
                        }
                        int last = writeIndex;
                        readIndex = ((last & 27) + (last | 27)) % 128;
                        return msg;
                    }
                    default: {
                        // Reached for a UI type matching none of "01" to "05", which gets only the
                        // required fields.
                        msg = buildRequiredFields(cRes);
                        int seed = readIndex;
                        int common = seed & 83;
                        // common − ~x − 1 is common + x, so step is (seed & 83) + (seed | 83) =
                        // seed + 83.
                        int step = common - ~((seed ^ 83) | common) - 1;
                        writeIndex = step % 128;
                        if (step % 2 == 0) {
                            throw null;
                        }
                        return msg;
                    }
                }

            }
            // Reached when cRes.challengeCompletionInd is not "N" in any case, so only the required
            // fields are returned.
            msg = buildRequiredFields(cRes);
            // (tail & 95) + (tail | 95) is tail + 95, so writeIndex 40 leaves readIndex at 135 %
            // 128 = 7.
            int tail = writeIndex;
            readIndex = ((tail & 95) + (tail | 95)) % 128;
            return msg;
        }
        // Reached only when enabled is false before the UI-type logic, such as after
        // ChallengeCompletionInd is appended, so the list holds at most that one field; step here
        // is last + 43.
        int last = writeIndex;
        int common = last & 43;
        int merged = (last ^ 43) | common;
        int step = (common ^ merged) + ((merged & common) << 1);
        readIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return msg;
    }

}
