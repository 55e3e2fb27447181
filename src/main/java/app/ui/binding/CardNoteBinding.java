/*
 * Wraps a layout with a LinearLayoutCompat root and five required children, among them a CardView
 * and a nested LinearLayoutCompat. inflate creates the view tree, optionally adds it to a parent,
 * and passes it to bind. bind resolves each child in declaration order and constructs the binding
 * only when every lookup succeeds. A missing child ends binding with a NullPointerException
 * carrying that child's resource name rather than returning a partial object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  private CardNoteBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView titleText,
      @NonNull CardView cardView, @NonNull LinearLayoutCompat contentLayout,
      @NonNull TextView valueText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.captionText = captionText;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNoteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the call returns the inflated layout root, not parent, so bind
    // always receives the LinearLayoutCompat itself; attaching is done separately below.
    View root = inflater.inflate(2131559282, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNoteBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361977;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362499;
      // If cardView is missing after titleText was found, the whole bind still aborts and the
      // views found so far are discarded.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362507;
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364224;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131365512;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // This is the only path that creates an instance, so every public field of a returned
      // binding is non-null.
      return new CardNoteBinding((LinearLayoutCompat) rootView, titleText, cardView, contentLayout,
          valueText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
