/*
 * Binds a banner made of a title, an icon, an animation view and a subtitle, inflated straight
 * into an existing parent. Here the layout is attached to parent during inflation, and parent
 * itself becomes the binding's root, so getRoot returns the caller's container rather than a new
 * view. bind then resolves the four children under that container in order and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.customViews.LottieImageCV;

public final class LottieBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LottieImageCV animationView;

  @NonNull
  public final AppCompatTextView subtitleText;

  private LottieBannerBinding(@NonNull View rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull LottieImageCV animationView,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent" instead of inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call attaches the inflated views to parent, which is why bind
    // receives parent rather than the call's result.
    inflater.inflate(2131558934, parent);
    return bind(parent);
  }

  @NonNull
  public static LottieBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131362778);
      if (titleText == null) {
        id = 2131362778;
        break missingId;
      }
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, 2131363291);
      if (iconImage == null) {
        id = 2131363291;
        break missingId;
      }
      LottieImageCV animationView = ViewBindings.findChildViewById(rootView, 2131363971);
      if (animationView == null) {
        id = 2131363971;
        break missingId;
      }
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131365156);
      if (subtitleText == null) {
        id = 2131365156;
        break missingId;
      }
      // rootView is kept as a plain View with no cast, so any container type works as the root.
      return new LottieBannerBinding(rootView, titleText, iconImage, animationView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
