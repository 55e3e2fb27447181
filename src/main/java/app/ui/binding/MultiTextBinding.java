/*
 * Binds the multi_text layout: an image, a label and five text fields over a ConstraintLayout
 * root, with the root also published as the field ll. inflate creates the tree detached unless
 * asked to attach, and bind resolves each child in a fixed order, failing with the first absent
 * id's resource name. rootView and ll refer to the same object, so a change made through one is
 * visible through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatTextView keterangan;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final AppCompatTextView packageName;

  @NonNull
  public final AppCompatTextView callPackage;

  @NonNull
  public final AppCompatTextView freeDesc;

  @NonNull
  public final AppCompatTextView hours;

  /**
   * Filled from the id tv_title, not from an id matching its own name, so layout changes to
   * tv_title affect this field.
   */
  @NonNull
  public final AppCompatTextView tvNama;

  private MultiTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgLeft,
      @NonNull AppCompatTextView keterangan, @NonNull ConstraintLayout ll,
      @NonNull AppCompatTextView packageName, @NonNull AppCompatTextView callPackage,
      @NonNull AppCompatTextView freeDesc, @NonNull AppCompatTextView hours,
      @NonNull AppCompatTextView tvNama) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.keterangan = keterangan;
    this.ll = ll;
    this.packageName = packageName;
    this.callPackage = callPackage;
    this.freeDesc = freeDesc;
    this.hours = hours;
    this.tvNama = tvNama;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation so the returned root, not parent, reaches
    // bind; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.multi_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTextBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.imgLeft;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.keterangan;
      AppCompatTextView keterangan = ViewBindings.findChildViewById(rootView, id);
      if (keterangan == null) {
        break missingId;
      }

      // ll is the root itself rather than a looked-up child, so no id is set or checked for it;
      // the cast sits between lookups, so a non-ConstraintLayout root throws ClassCastException
      // after imgLeft and keterangan were found but before packageName is searched.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      id = R.id.packageName;
      AppCompatTextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.call_package;
      AppCompatTextView callPackage = ViewBindings.findChildViewById(rootView, id);
      if (callPackage == null) {
        break missingId;
      }

      id = R.id.free_desc;
      AppCompatTextView freeDesc = ViewBindings.findChildViewById(rootView, id);
      if (freeDesc == null) {
        break missingId;
      }

      id = R.id.hours;
      AppCompatTextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      // If both hours and tv_title are absent, the block breaks at hours and the message names
      // hours; tv_title is reported only when every earlier lookup succeeded.
      id = R.id.tv_title;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      // The root is cast again here; by this point the earlier cast for ll has passed, so this one
      // cannot fail.
      return new MultiTextBinding((ConstraintLayout) rootView, imgLeft, keterangan, ll,
          packageName, callPackage, freeDesc, hours, tvNama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
