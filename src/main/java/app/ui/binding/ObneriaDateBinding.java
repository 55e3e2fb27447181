/*
 * inflate builds activity_obneria_date and hands its root to bind. bind resolves the date badge,
 * the image, two buttons and two text views by id in that order. It then either builds the holder
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find. The one-argument inflate leaves the view detached, while the three-argument form lets
 * a parent supply layout parameters and optionally attaches the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.features.obneria.ui.views.FWDateBadgeCV;

/**
 * Typed handles to the six required children of R.layout.activity_obneria_date under a
 * ConstraintLayout root.
 */
public final class ObneriaDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FWDateBadgeCV dateBadge;

  @NonNull
  public final AppCompatImageView image;

  /**
   * primaryButton and secondaryButton share the ButtonCV type, so only their ids tell them apart
   * in bind.
   */
  @NonNull
  public final ButtonCV primaryButton;

  @NonNull
  public final ButtonCV secondaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Called only from bind, once all six children exist.
   */
  private ObneriaDateBinding(@NonNull ConstraintLayout rootView, @NonNull FWDateBadgeCV dateBadge,
      @NonNull AppCompatImageView image, @NonNull ButtonCV primaryButton,
      @NonNull ButtonCV secondaryButton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.dateBadge = dateBadge;
    this.image = image;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObneriaDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObneriaDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    // Attachment is done by hand so the inflater returns the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.activity_obneria_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObneriaDateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break below jumps past the return to the throw, with id holding the id of the failed
    // lookup.
    missingId: {
      id = R.id.dateBadge;
      FWDateBadgeCV dateBadge = ViewBindings.findChildViewById(rootView, id);
      if (dateBadge == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonCV primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonCV secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout, even when all
      // six children were found.
      return new ObneriaDateBinding((ConstraintLayout) rootView, dateBadge, image, primaryButton,
          secondaryButton, titleText, subtitleText);
    }
    // For example, a layout with every child except subtitleText fails here, naming that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
