/*
 * Binds a panel layout rooted in a ConstraintLayout that holds a back button, title and subtitle
 * texts, an icon and two ButtonCV buttons. inflate builds the views without attaching them, adds
 * the root to the parent only on request, and then delegates to bind. bind resolves the six
 * children in a fixed order and either returns a fully populated instance or throws on the first
 * absent one. Callers reach the children through the public final fields and the root through
 * getRoot or getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ButtonCV buttonPrimary;

  @NonNull
  public final ButtonCV buttonSecondary;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ButtonPanelBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull ButtonCV buttonPrimary, @NonNull ButtonCV buttonSecondary,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ButtonPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Adding the root happens
    // in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558765, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id holding that child's resource, and the later lookups
    // are never tried. For example, if backButton and titleText resolve but iconImage does not,
    // the message names the resource 2131363310.
    missingId: {
      id = 2131362621;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363310;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364208;
      ButtonCV buttonPrimary = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = 2131364294;
      ButtonCV buttonSecondary = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the bound view is not a
      // ConstraintLayout. Each child cast above fails the same way if a found view has another
      // type.
      return new ButtonPanelBinding2((ConstraintLayout) rootView, backButton, titleText, iconImage,
          buttonPrimary, buttonSecondary, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
