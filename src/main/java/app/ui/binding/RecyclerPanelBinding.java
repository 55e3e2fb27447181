/*
 * Turns the recycler_panel layout into typed references to its views. inflate builds the tree and
 * passes the root to bind. bind finds five required child views by id: the icon, title, content
 * frame, badge and recycler list. The binding is built only when all five are present; otherwise
 * the first one missing is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout only at the end of bind, after every child
   * lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView badgeImage,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.badgeImage = badgeImage;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the root get matching layout params while
    // attaching stays explicit below. That step needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups stop at the first null, and id keeps that view's id, so if both contentFrame and
    // badgeImage are missing, only contentFrame is reported.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child view was found.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, iconImage, titleText,
          contentFrame, badgeImage, recyclerView);
    }
    // The id is turned into its package:type/name string for the message, for example one ending
    // in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
