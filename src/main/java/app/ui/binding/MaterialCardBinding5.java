/*
 * Binds the material_card layout, a MaterialCardView root holding a title, subtitle, icon, an info
 * LinearLayoutCompat and two detail texts. inflate creates the layout detached, optionally adds it
 * to the parent, and passes the root to bind. bind resolves the six views in a fixed order and
 * returns a binding only when all are present; otherwise it throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardBinding5 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  /**
   * Resolved from the ID detail_one; detailTwo likewise uses detail_two and infoLayout uses
   * info_layout.
   */
  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  private MaterialCardBinding5(@NonNull MaterialCardView rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat infoLayout, @NonNull TextView detailOne,
      @NonNull TextView detailTwo) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardBinding5 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id still holding its ID, so the message after it
    // names exactly that view; with icon and detail_two both absent the error reports icon, since
    // lookups stop there.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.detail_one;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = R.id.detail_two;
      TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, as the cast requires.
      return new MaterialCardBinding5((MaterialCardView) rootView, title, subtitle, icon,
          infoLayout, detailOne, detailTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MaterialCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the card root for bind; attaching is
    // done by addView only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.material_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MaterialCardBinding5.bind(root);
  }
}
