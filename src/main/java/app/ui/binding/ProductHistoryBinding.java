/*
 * Holds the views of a history section: a list, an error view, a loading view and several text and
 * layout views, all added to a caller-provided parent. inflate merges the layout into parent and
 * binds against parent. bind resolves six ids in sequence and, when all of them exist, stores them
 * in a final instance. The first id that resolves to null stops binding and is reported by
 * resource name in a NullPointerException, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorViewHorizontal;
import com.dortedex.net.features.products.ui.views.dashboard.ProductHistoryLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductHistoryBinding implements ViewBinding {
  /**
   * Plain View because the root is the parent passed to inflate, or whatever view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CustomErrorViewHorizontal errorView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ProductHistoryLoadingCV loadingView;

  @NonNull
  public final TextView footerText;

  private ProductHistoryBinding(@NonNull View rootView, @NonNull TextView errorText,
      @NonNull CustomErrorViewHorizontal errorView, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView historyList, @NonNull ProductHistoryLoadingCV loadingView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.historyList = historyList;
    this.loadingView = loadingView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into the non-null parent attaches the content directly, so binding starts from
    // parent rather than from the returned view.
    inflater.inflate(2131558948, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductHistoryBinding bind(@NonNull View rootView) {
    // The labeled block is a jump target: any null lookup breaks out to the error code below,
    // while a full set returns from inside it, so the code after the block runs only on failure.
    int id;
    missingId: {
      id = 2131362771;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131362951;
      CustomErrorViewHorizontal errorView = (CustomErrorViewHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363216;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363221;
      RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = 2131364460;
      // The loading view is found and held like the others; nothing here chooses between error,
      // loading and list views.
      ProductHistoryLoadingCV loadingView = (ProductHistoryLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131365129;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ProductHistoryBinding(rootView, errorText, errorView, contentLayout, historyList,
          loadingView, footerText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
