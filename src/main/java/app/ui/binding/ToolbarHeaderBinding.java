/*
 * Binds a ConstraintLayout header screen with a collapsing toolbar, a toolbar, a button, a content
 * frame, an icon and three text views. The one-argument inflate delegates with no parent and no
 * attaching. The three-argument form creates the views unattached, adds the root to parent on
 * request and then binds. bind looks up all eight children by id in a fixed order and builds the
 * binding only when every one is found; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  private ToolbarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV actionButton,
      @NonNull FrameLayout contentFrame, @NonNull ImageView iconImage,
      @NonNull AppCompatTextView subtitleText, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatTextView bottomText, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.collapsingToolbar = collapsingToolbar;
    this.bottomText = bottomText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not generated from the layout, so
    // whichever container later takes the root decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558461, parent, false);
    // Adding the root here, rather than passing true to inflate, keeps root pointing at the
    // layout's own view, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Eight lookups run in the order title, button, frame, icon, subtitle, collapsing toolbar,
    // bottom text, toolbar. The constructor takes them in a different order, so its argument list
    // is no guide to which id is reported first.
    missingId: {
      id = 2131362778;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362867;
      ButtonCV actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362868;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131363184;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363189;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363994;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131365199;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires a ConstraintLayout root.
      return new ToolbarHeaderBinding((ConstraintLayout) rootView, actionButton, contentFrame,
          iconImage, subtitleText, collapsingToolbar, bottomText, toolbar, titleText);
    }
    // id still holds the value of the failed lookup. A missing icon, for example, ends the search
    // before the four lookups after it are made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
