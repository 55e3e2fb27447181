/*
 * Binds an AppCompatTextView and a LottieImageCV from an item layout that is inflated straight
 * into a caller's parent. inflate places the views in that parent and binds against the parent,
 * which then serves as root. bind looks up the two children in order and throws, naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.customViews.LottieImageCV;

public final class LottieImageItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final LottieImageCV lottieImage;

  private LottieImageItemBinding(@NonNull View rootView, @NonNull AppCompatTextView textView,
      @NonNull LottieImageCV lottieImage) {
    this.rootView = rootView;
    this.textView = textView;
    this.lottieImage = lottieImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A parent is given, so the views are attached to it; bind then searches the parent, not a
    // separate inflated root.
    inflater.inflate(2131558857, parent);
    return bind(parent);
  }

  @NonNull
  public static LottieImageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // textView is checked first, so when both views are absent the error names 2131362789.
      id = 2131362789;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363971;
      LottieImageCV lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      return new LottieImageItemBinding(rootView, textView, lottieImage);
    }
    // getResourceName turns the numeric id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
