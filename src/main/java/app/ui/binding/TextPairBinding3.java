/*
 * Binds two text views under a ConstraintLayout root. inflate builds the tree from a fixed layout
 * resource, attaches it only on request, and calls bind. bind finds both texts by ID in order and
 * throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private TextPairBinding3(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static TextPairBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(2131559297, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The local headlineText becomes the titleText field and supportText becomes subtitleText,
      // matched only by constructor argument order.
      id = 2131364961;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = 2131365139;
      TextView supportText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      // Built only when both texts exist, with the root cast to ConstraintLayout.
      return new TextPairBinding3((ConstraintLayout) rootView, headlineText, supportText);
    }
    // id still holds whichever of the two IDs failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
