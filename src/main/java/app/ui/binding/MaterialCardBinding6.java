/*
 * Binds the status_view layout, a MaterialCardView holding an image and three text views, to typed
 * fields. inflate creates the card, optionally adds it to a parent and passes it to bind. bind
 * looks up the children by id in order and exposes the root card twice, as getRoot and as
 * parentViewCard. It throws with the name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardBinding6 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgInfo;

  /**
   * Same object as rootView, assigned by a cast in bind.
   */
  @NonNull
  public final MaterialCardView parentViewCard;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValueDate;

  @NonNull
  public final AppCompatTextView tvValueInfo;

  private MaterialCardBinding6(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgInfo, @NonNull MaterialCardView parentViewCard,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvValueDate,
      @NonNull AppCompatTextView tvValueInfo) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.parentViewCard = parentViewCard;
    this.tvTitle = tvTitle;
    this.tvValueDate = tvValueDate;
    this.tvValueInfo = tvValueInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCardBinding6 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgInfo;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // Cast from the root instead of looked up. A root that is not a MaterialCardView throws
      // ClassCastException here, after imgInfo was found but before the three text views are
      // checked.
      MaterialCardView parentViewCard = (MaterialCardView) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValueDate;
      AppCompatTextView tvValueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDate == null) {
        break missingId;
      }

      // tvValueInfo is found under the textValue id, so if it is missing the error message names
      // textValue, not tvValueInfo.
      id = R.id.textValue;
      AppCompatTextView tvValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvValueInfo == null) {
        break missingId;
      }

      return new MaterialCardBinding6((MaterialCardView) rootView, imgInfo, parentViewCard, tvTitle,
          tvValueDate, tvValueInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
