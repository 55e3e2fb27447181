/*
 * Binds a title and a value text from R.layout.two_text_compat_layout, whose LinearLayoutCompat
 * root also serves as contentLayout. inflate builds the tree and can attach it to a parent, then
 * bind finds the two texts or throws with the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextCompatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the same object as the root, not a separate child view.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView valueText;

  private TwoTextCompatLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TwoTextCompatLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error if it is missing
    int id;
    missingId: {
      id = R.id.compatTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        // The root is cast instead of looked up, because findChildViewById searches only below the
        // root and would never return it. If the root is some other type, this throws
        // ClassCastException before valueText is searched.
        LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;
        // Found under R.id.compatValueText, and titleText under R.id.compatTitleText.
        id = R.id.compatValueText;
        AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText != null) {
          return new TwoTextCompatLayoutBinding((LinearLayoutCompat) rootView, titleText,
              contentLayout, valueText);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TwoTextCompatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so addView runs only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.two_text_compat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
