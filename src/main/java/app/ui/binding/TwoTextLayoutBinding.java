/*
 * Binds a title and a value text from R.layout.two_text_layout, whose LinearLayout root also
 * serves as linearLayoutTwoText. inflate builds the tree and can attach it to a parent. bind finds
 * the two texts under R.id.twoTextTitle and R.id.twoTextValue, or throws naming the first one that
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Holds the same object as rootLayout, so changing one changes what the other refers to.
     */
    @NonNull
    public final LinearLayout linearLayoutTwoText;

    @NonNull
    public final AppCompatTextView valueText;

    private TwoTextLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView titleText,
                                 @NonNull LinearLayout linearLayoutTwoText, @NonNull AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.linearLayoutTwoText = linearLayoutTwoText;
        this.valueText = valueText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static TwoTextLayoutBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, named in the error if it is missing
        int id;
// If the title is missing, the root cast and the value lookup are skipped, and the error names
// twoTextTitle.
missingId: {
          id = R.id.twoTextTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        // The root is cast instead of looked up, since findChildViewById searches only below the
        // root. A non-LinearLayout root throws ClassCastException here, before the value lookup.
        LinearLayout linearLayoutTwoText = (LinearLayout) rootView;
                id = R.id.twoTextValue;
        AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText != null) {
          return new TwoTextLayoutBinding((LinearLayout) rootView, titleText,
                  linearLayoutTwoText, valueText);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @NonNull
    public static TwoTextLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the flag alone decides whether addView runs; attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.two_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
