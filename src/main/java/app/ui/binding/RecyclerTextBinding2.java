/*
 * Binds a text view and a RecyclerView by inflating the layout's content into a caller-supplied
 * parent and then resolving both children beneath that parent, which becomes the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvTermsCondition;

  @NonNull
  public final AppCompatTextView tvTermsTitle;

  private RecyclerTextBinding2(@NonNull View rootView, @NonNull RecyclerView rvTermsCondition,
      @NonNull AppCompatTextView tvTermsTitle) {
    this.rootView = rootView;
    this.rvTermsCondition = rvTermsCondition;
    this.tvTermsTitle = tvTermsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, so a null parent never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent must be a ViewGroup that can hold the inflated children; bind then searches within
    // it.
    inflater.inflate(2131558825, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerTextBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131362940;
      RecyclerView rvTermsCondition = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTermsCondition == null) {
        break missingId;
      }

      id = 2131362943;
      AppCompatTextView tvTermsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsTitle == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, since any View may serve as the root here.
      return new RecyclerTextBinding2(rootView, rvTermsCondition, tvTermsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
