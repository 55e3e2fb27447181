/*
 * Binds a progress layout whose views are inflated directly into a caller-supplied parent: an
 * overlay, an image, an FWProgressCV, and title and subtitle texts. Unlike a standalone layout,
 * the parent itself becomes the binding's root. inflate requires a parent, adds the layout's views
 * to it and then binds against that parent. bind finds the five children by id and throws naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortedex.net.features.obneria.ui.views.FWProgressCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ObneRiaProgressBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller supplied, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FWProgressCV progress;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ObneRiaProgressBinding(@NonNull View rootView, @NonNull View overlay,
      @NonNull AppCompatImageView image, @NonNull FWProgressCV progress,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.image = image;
    this.progress = progress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit null check turns a missing parent into an immediate NullPointerException named
   * "parent", before anything is inflated.
   */
  @NonNull
  public static ObneRiaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // needed because the views are then found under parent.
    inflater.inflate(2131558863, parent);
    // Binding against parent works because the inflated children now live inside it.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View is accepted as the root.
   */
  @NonNull
  public static ObneRiaProgressBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // Lookups run overlay, image, progress, title, subtitle. The first null stops the chain,
    // leaving id at that view's value.
    missingId: {
      id = 2131362094;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131362782;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363064;
      FWProgressCV progress = (FWProgressCV) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131364961;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ObneRiaProgressBinding(rootView, overlay, image, progress, titleText,
          subtitleText);
    }
    // Resolves the remaining id to its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
