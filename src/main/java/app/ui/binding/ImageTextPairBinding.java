/*
 * Binds two icon views and two text labels under a FrameLayout root. inflate creates the layout
 * and optionally adds it to a parent before calling bind. bind looks up the four ids in order,
 * then either returns the holder or throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  private ImageTextPairBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException; with false
    // and a null parent, the root comes back unattached.
    View root = inflater.inflate(2131559211, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run icon1, icon2, label1, label2, and the first null breaks out; for example, a
    // missing label1 leaves id at 2131365480.
    missingId: {
      id = 2131362415;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131365480;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131365481;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; the two icon parameters share a type, as do the two label
      // parameters, so swapping either pair would still compile.
      return new ImageTextPairBinding((FrameLayout) rootView, icon1, icon2, label1, label2);
    }
    // The numeric id is mapped back to its resource name so the exception shows which view failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
