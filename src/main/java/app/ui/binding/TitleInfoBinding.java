/*
 * Binds a ConstraintLayout layout with a title, two texts, a LinearLayout of info and two value
 * texts. inflate creates the root, attaches it on request and hands it to bind. bind finds six
 * children by ID and takes the container from the root itself. The binding is built only when
 * every lookup succeeds, and the first missing view is named in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Same object as rootView: bind sets it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppCompatTextView firstValue;

  @NonNull
  public final AppCompatTextView secondValue;

  private TitleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView firstValue,
      @NonNull AppCompatTextView secondValue) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.infoLayout = infoLayout;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so root is the layout itself; attaching happens below.
    View root = inflater.inflate(2131559370, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report it.
    int id;
    // Lookups run title text, first text, second text, info layout, first value, second value; the
    // first null breaks out with id left on that view.
    missingId: {
      id = 2131362789;
      AppCompatTextView titleText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No search and no null check: the root is the container, so this step cannot report a
      // missing view, though a root of another class makes the cast throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131364178;
      AppCompatTextView firstText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364434;
      AppCompatTextView secondText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131365690;
      // Cast to LinearLayout; a view of another class under this ID throws ClassCastException
      // rather than the missing-view error.
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131365692;
      AppCompatTextView firstValue =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = 2131365693;
      AppCompatTextView secondValue =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      // container and the first argument are the same object, so getRoot and container return one
      // view.
      return new TitleInfoBinding((ConstraintLayout) rootView, titleText, container, firstText,
          secondText, infoLayout, firstValue, secondValue);
    }
    // Only reached through a break; id is the first missing view's ID, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
