/*
 * Turns the button_panel layout into typed references to its views. Inflating passes the new root
 * to bind, which finds seven required child views by id. It also reuses the root itself as
 * contentLayout, then builds the binding through the private constructor. When a view is missing,
 * the first one absent in lookup order is reported by its resource name in a NullPointerException,
 * and no binding is created.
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

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.LottieImageCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding implements ViewBinding {
  /**
   * The layout root, and the same object that contentLayout refers to, because bind stores the
   * root in both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV primaryButton;

  @NonNull
  public final ButtonCV secondaryButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LottieImageCV animationView;

  /**
   * Not looked up by id: bind assigns the cast root here, so changes made through this field and
   * through getRootLayout affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ButtonPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCV primaryButton, @NonNull ButtonCV secondaryButton,
      @NonNull AppCompatImageView iconImage, @NonNull LottieImageCV animationView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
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
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the XML are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params, and addView below does the
    // attaching. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so when a view is missing the break leaves id naming the first
    // absent view, for the message below.
    missingId: {
      id = R.id.primaryButton;
      ButtonCV primaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonCV secondaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieImageCV animationView = (LottieImageCV) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // No lookup happens at this step, so id still holds R.id.animationView. The only way this
      // step fails is a ClassCastException when the root is not a ConstraintLayout, and that
      // happens before closeImage is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.closeImage;
      AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ButtonPanelBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          iconImage, animationView, contentLayout, closeImage, titleText, subtitleText);
    }
    // The int id becomes its full package:type/name form, so a missing closeImage produces a
    // message ending in id/closeImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
