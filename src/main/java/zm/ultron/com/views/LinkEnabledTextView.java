/*
 * Turns email addresses, web addresses and phone numbers in plain text into tappable links and
 * acts on a tap. setLinksText scans the text with the three Patterns and wraps each accepted match
 * in a LinkSpan that remembers which pattern found it. After enableLinks installs
 * LinkClickMovement, a touch-up on a span calls LinkSpan.open. That starts a send, view or dial
 * intent, then dismisses the attached dialog or finishes the attached activity. The view reports a
 * touch as handled only when it hit a link, so taps elsewhere pass on to parent views.
 */
package zm.ultron.com.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralravel.util.AppPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class LinkEnabledTextView extends TextView {
    private Activity activity;
    /**
     * Used both to start the link intents and to reach AppPreferences.
     */
    private final Context context;
    private Dialog dialog;
    /**
     * Cleared at the start of each onTouchEvent and set by LinkClickMovement when the touch lands
     * on a span. The view returns it as its touch result.
     */
    private boolean linkClicked;

    /**
     * Finds the span under a touch, selects it on press and opens it on release. getInstance
     * builds a new instance on every call rather than sharing one.
     */
    public static class LinkClickMovement extends LinkMovementMethod {
        public static LinkClickMovement getInstance() {
            return new LinkClickMovement();
        }

        @Override // android.text.method.LinkMovementMethod, android.text.method.BaseMovementMethod
        public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // Other actions than up and down, such as moves, go to plain Touch handling for
            // scrolling.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return Touch.onTouchEvent(textView, spannable, motionEvent);
            }
            // Turns the touch point into layout coordinates by subtracting the padding and adding
            // the scroll. For example, x 120 with 16 left padding and scrollX 0 gives 104.
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int totalPaddingLeft = x - textView.getTotalPaddingLeft();
            int totalPaddingTop = y - textView.getTotalPaddingTop();
            int scrollX = totalPaddingLeft + textView.getScrollX();
            int scrollY = totalPaddingTop + textView.getScrollY();
            Layout layout = textView.getLayout();
            // Maps the vertical position to a line and the horizontal one to a character offset on
            // it; the spans covering that offset are the tap targets.
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
            ClickableSpan[] clickableSpanArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            // With no span there, any selection is cleared, Touch handles the event, and false is
            // returned so linkClicked stays false.
            if (clickableSpanArr.length == 0) {
                Selection.removeSelection(spannable);
                Touch.onTouchEvent(textView, spannable, motionEvent);
                return false;
            }
            // Uses the first span found and casts it to LinkSpan, so every clickable span in the
            // text must be one, as setLinksText creates.
            if (action == MotionEvent.ACTION_UP) {
                ((LinkSpan) clickableSpanArr[0]).open();
            } else {
                // On press, the span's range is selected to highlight it until the release
                // arrives.
                Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
            }
            if (textView instanceof LinkEnabledTextView) {
                ((LinkEnabledTextView) textView).linkClicked = true;
            }
            return true;
        }
    }

    public LinkEnabledTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Each of these checks returns false for empty input or on any exception. Otherwise the whole
     * text has to match the pattern, not just contain it.
     */
    private boolean isEmail(CharSequence charSequence) {
        try {
            if (!TextUtils.isEmpty(charSequence)) {
                return Patterns.EMAIL_ADDRESS.matcher(charSequence).matches();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isWebUrl(CharSequence charSequence) {
        try {
            if (!TextUtils.isEmpty(charSequence)) {
                return Patterns.WEB_URL.matcher(charSequence).matches();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Also requires PhoneNumberUtils.isGlobalPhoneNumber to accept the text, so both tests must
     * pass.
     */
    private boolean isPhoneNumber(CharSequence charSequence) {
        try {
            if (!TextUtils.isEmpty(charSequence)) {
                return Patterns.PHONE.matcher(charSequence).matches() && PhoneNumberUtils.isGlobalPhoneNumber(charSequence.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Must be called for links to respond to touch; setLinksText only creates the spans.
     */
    public void enableLinks() {
        setMovementMethod(LinkClickMovement.getInstance());
    }

    @Override // android.view.View
    public boolean hasFocusable() {
        // Always false, so the view claims no focusable content even though it holds links.
        return false;
    }

    @Override // android.widget.TextView, android.view.View
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The result is whether a link took the touch. The value from super is ignored, so
        // ordinary taps on text fall through to the parent.
        this.linkClicked = false;
        super.onTouchEvent(motionEvent);
        return this.linkClicked;
    }

    /**
     * When a link opens, a dialog set through setDialog takes precedence over this activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Null or empty text leaves the current text unchanged. Spans use SPAN_EXCLUSIVE_EXCLUSIVE,
     * so typing at the edges does not extend them.
     */
    public void setLinksText(String str) {
        if (!TextUtils.isEmpty(str)) {
            Spannable spannableString = new SpannableString(str);
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Matcher matcher = pattern.matcher(str);
            // Each find is checked again by a full match on its substring, and group() supplies
            // the same text as the span URL.
            while (matcher.find()) {
                if (isEmail(str.substring(matcher.start(), matcher.end()))) {
                    spannableString.setSpan(new LinkSpan(matcher.group(), pattern), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            Pattern pattern2 = Patterns.WEB_URL;
            Matcher matcher2 = pattern2.matcher(str);
            while (matcher2.find()) {
                if (isWebUrl(str.substring(matcher2.start(), matcher2.end()))) {
                    spannableString.setSpan(new LinkSpan(matcher2.group(), pattern2), matcher2.start(), matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            Pattern pattern3 = Patterns.PHONE;
            Matcher matcher3 = pattern3.matcher(str);
            while (matcher3.find()) {
                String substring = str.substring(matcher3.start(), matcher3.end());
                // Phone matches must also start with neither "1" nor "+1" and be at least 10
                // characters long. "1-800-555-0100" is dropped by its leading 1, and "555-0100" by
                // its length of 8.
                if (isPhoneNumber(substring) && !substring.startsWith("1") && !substring.startsWith("+1") && substring.length() >= 10) {
                    spannableString.setSpan(new LinkSpan(matcher3.group(), pattern3), matcher3.start(), matcher3.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            setText(spannableString);
        }
    }

    /**
     * A URLSpan that keeps the pattern that produced it, so open() can pick the intent by
     * comparing it with the Patterns constants by identity.
     */
    class LinkSpan extends URLSpan {
        private final Pattern pattern;

        public LinkSpan(String str, Pattern pattern) {
            super(str);
            this.pattern = pattern;
        }

        public void open() {
            Pattern pattern = this.pattern;
            // The stored URL is matched again. A span with no pattern, or with a URL that no
            // longer matches, does nothing.
            if (pattern != null && pattern.matcher(getURL()).matches()) {
                String url = getURL();
                if (!TextUtils.isEmpty(url) && LinkEnabledTextView.this.context != null) {
                    try {
                        if (this.pattern == Patterns.WEB_URL) {
                            String str = "http://";
                            if (!url.startsWith("https://") && !url.startsWith(str)) {
                                url = str + url;
                            }
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LinkEnabledTextView.this.context.startActivity(intent);
                        } else if (this.pattern == Patterns.PHONE) {
                            Intent intent2 = new Intent("android.intent.action.DIAL");
                            // Opens the dialer with the trimmed, URI-encoded number filled in;
                            // ACTION_DIAL does not place the call itself.
                            intent2.setData(Uri.parse("tel:" + Uri.encode(url.trim())));
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LinkEnabledTextView.this.context.startActivity(intent2);
                        } else if (this.pattern == Patterns.EMAIL_ADDRESS) {
                            // Sends the address as the sole recipient with an empty subject and
                            // body. The message/rfc822 type targets mail apps.
                            Intent intent3 = new Intent("android.intent.action.SEND");
                            intent3.putExtra("android.intent.extra.EMAIL", new String[]{url});
                            intent3.putExtra("android.intent.extra.SUBJECT", "");
                            intent3.putExtra("android.intent.extra.TEXT", "");
                            intent3.setType("message/rfc822");
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LinkEnabledTextView.this.context.startActivity(intent3);
                        } else {
                            // An unrecognized pattern returns without closing the host.
                            return;
                        }
                        // Reached only after an intent was started successfully, since a thrown
                        // exception skips it.
                        LinkEnabledTextView.this.dismissAndFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void dismissAndFinish() {
        try {
            // The session is marked active only when there is a dialog or activity to close.
            if (this.dialog != null || this.activity != null) {
                AppPreferences.getInstance(this.context).setSessionActive(true);
            }
            Dialog dialog = this.dialog;
            // The dialog wins, so with both set the activity stays open.
            if (dialog != null) {
                dialog.dismiss();
            } else {
                Activity activity = this.activity;
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
