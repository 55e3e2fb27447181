/*
 * Binds a loading or status layout: two text views, a LabelCV, a circular progress indicator and a
 * status text view under a ConstraintLayout root. inflate creates the tree from a fixed layout
 * resource, attaches it to parent only on request, and passes the root to bind. bind finds the
 * five children in a set order. When one is absent it stops and throws a NullPointerException
 * naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.LabelCV;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LabelCV label;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView statusText;

  private LoadingStatusBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull LabelCV label, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull AppCompatTextView statusText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.label = label;
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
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
  public static LoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means bind always gets the layout's
    // own root, never parent.
    View root = inflater.inflate(2131559359, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The locals headlineText and supportText end up in the titleText and subtitleText fields.
      // Only the argument order in the constructor call decides which field gets which view.
      id = 2131362981;
      AppCompatTextView headlineText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = 2131364322;
      AppCompatTextView supportText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = 2131364402;
      LabelCV label = (LabelCV) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131364558;
      // The indicator is looked up and cast like the text views. A view with this ID that is not a
      // CircularProgressIndicator throws ClassCastException instead of the missing-view error.
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131364611;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Built only when all five lookups succeed, with the root cast to ConstraintLayout.
      return new LoadingStatusBinding((ConstraintLayout) rootView, headlineText, supportText, label,
          progressIndicator, statusText);
    }
    // The message uses the resource name of the first absent ID, which is easier to read in a
    // crash log than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
