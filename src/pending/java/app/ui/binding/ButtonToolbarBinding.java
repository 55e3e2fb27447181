/*
 * Holds the views of a ConstraintLayout form screen: a ButtonCV button, a BasicToolbarCV toolbar,
 * two text views, an ActionCardCV card and an InputTextCv input. The one-argument inflate calls
 * the three-argument one with no parent and no attachment. That method inflates the layout, adds
 * it to parent when asked, and passes the root to bind. bind looks up all six children in a fixed
 * order and returns a binding only when each is present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.registrations.views.ActionCardCV;
import com.dortedex.net.features.registrations.views.InputTextCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ActionCardCV actionCard;

  @NonNull
  public final InputTextCv inputText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ButtonToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV button,
      @NonNull BasicToolbarCV toolbar, @NonNull AppCompatTextView titleText,
      @NonNull ActionCardCV actionCard, @NonNull InputTextCv inputText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.actionCard = actionCard;
    this.inputText = inputText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means addView is never called, so this path cannot fail on
    // the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the inflated root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(2131559194, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first, so the code after this block reports the view that
    // stopped the search.
    missingId: {
      id = 2131361874;
      ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362134;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362802;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363393;
      ActionCardCV actionCard = (ActionCardCV) ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = 2131364212;
      InputTextCv inputText = (InputTextCv) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131365137;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Both the six lookups and this root cast must succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ButtonToolbarBinding((ConstraintLayout) rootView, button, toolbar, titleText,
          actionCard, inputText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
