/*
 * Binds the two_text layout: a LinearLayoutCompat root with a number text and a body text, where
 * the root is also exposed as twoTextLiner. inflate creates the tree and hands its root to bind,
 * which requires both texts and names the first absent one in the thrown message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; set from the root in bind, not found by id.
   */
  @NonNull
  public final LinearLayoutCompat twoTextLiner;

  @NonNull
  public final AppCompatTextView twoTextNumber;

  @NonNull
  public final AppCompatTextView twoTextText;

  private TwoTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat twoTextLiner, @NonNull AppCompatTextView twoTextNumber,
      @NonNull AppCompatTextView twoTextText) {
    this.rootView = rootView;
    this.twoTextLiner = twoTextLiner;
    this.twoTextNumber = twoTextNumber;
    this.twoTextText = twoTextText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the LinearLayoutCompat root and not parent, whose type
    // the casts in bind would reject.
    View root = inflater.inflate(R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException at once,
      // before id is ever assigned; no id is needed because the root is always present.
      LinearLayoutCompat twoTextLiner = (LinearLayoutCompat) rootView;

      id = R.id.two_text_number;
      AppCompatTextView twoTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (twoTextNumber == null) {
        break missingId;
      }

      id = R.id.two_text_text;
      AppCompatTextView twoTextText = ViewBindings.findChildViewById(rootView, id);
      if (twoTextText == null) {
        break missingId;
      }

      // Second cast of the same root; it cannot fail because the earlier cast already passed.
      return new TwoTextBinding((LinearLayoutCompat) rootView, twoTextLiner, twoTextNumber,
          twoTextText);
    }
    // id is assigned before every break, so it always holds a real lookup id here even though the
    // block's first statement sets none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
