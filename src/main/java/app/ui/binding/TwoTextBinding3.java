/*
 * Binds a ConstraintLayout-rooted layout to two text views plus a reference to the root layout
 * itself. inflate inflates detached, optionally adds the result to parent and hands it to bind.
 * bind finds the two text views by ID and reports the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private TwoTextBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(2131559366, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding3 bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // innerLayout is not looked up; it is the root cast to ConstraintLayout, so innerLayout and
      // getRoot return the same object. A root of any other class throws ClassCastException before
      // any text lookup.
      ConstraintLayout div = (ConstraintLayout) rootView;

      // If the title text is missing, the subtitle lookup never runs and the message names the
      // title's ID.
      id = 2131365392;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365436;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TwoTextBinding3((ConstraintLayout) rootView, div, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
