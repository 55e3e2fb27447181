// Stand-in for com.xendit.Xendit (Xendit card-payment SDK, not served). It is a billing service: it checks
// the card details, then declines every card, so no payment goes through. Only a test's own call to
// approveTokensForTest(true) makes it hand out tokens for well-formed cards.
package com.xendit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.xendit.Models.Card;
import com.xendit.Models.Token;
import com.xendit.Models.XenditError;
import java.util.Calendar;
import java.util.UUID;

public class Xendit {
    private static volatile boolean approveTokens;

    private final Handler main = new Handler(Looper.getMainLooper());

    public Xendit(Context context, String publishableKey) {
    }

    /** For tests only: whether well-formed cards get a token (true) or are declined (false, the default). */
    public static void approveTokensForTest(boolean approve) {
        approveTokens = approve;
    }

    public void createSingleUseToken(Card card, int amount, boolean shouldAuthenticate, TokenCallback callback) {
        String problem = validate(card, amount);
        if (problem != null) {
            main.post(() -> callback.onError(new XenditError("VALIDATION_ERROR", problem)));
        } else if (!approveTokens) {
            main.post(() -> callback.onError(new XenditError("CARD_DECLINED", "The card was declined")));
        } else {
            main.post(() -> callback.onSuccess(new Token(UUID.randomUUID().toString())));
        }
    }

    private static String validate(Card card, int amount) {
        if (card == null) return "Card is required";
        if (amount <= 0) return "Amount must be positive";
        String number = card.getCreditCardNumber() == null ? "" : card.getCreditCardNumber().replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) return "Card number is invalid";
        int month, year;
        try {
            month = Integer.parseInt(card.getCardExpirationMonth());
            year = Integer.parseInt(card.getCardExpirationYear());
        } catch (NumberFormatException | NullPointerException e) {
            return "Card expiration date is invalid";
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR), thisMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < thisMonth)) {
            return "Card expiration date is invalid";
        }
        if (card.getCreditCardCVN() == null || !card.getCreditCardCVN().matches("\\d{3,4}")) return "Card CVN is invalid";
        return null;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
