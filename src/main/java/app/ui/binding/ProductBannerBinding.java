/*
 * Binds a list, a page indicator, a loading banner and two text views that are inflated directly
 * into a caller-supplied parent, which then serves as the binding's root. inflate rejects a null
 * parent, inflates the layout into it and binds the parent. bind resolves five ids in a fixed
 * order and returns the holder, or throws with the name of the first view it cannot find.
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

import com.dortedex.net.features.products.ui.views.dashboard.ProductBannerLoadingCV;
import com.rd.PageIndicatorView;

public final class ProductBannerBinding implements ViewBinding {
  /**
   * Plain View because it is the bound view, which after inflate is the caller's parent rather
   * than a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ProductBannerLoadingCV banner;

  @NonNull
  public final AppCompatTextView subtitle;

  private ProductBannerBinding(@NonNull View rootView, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView title, @NonNull PageIndicatorView indicator,
      @NonNull ProductBannerLoadingCV banner, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
    this.indicator = indicator;
    this.banner = banner;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check exists because @NonNull is not enforced at runtime; the exception
    // message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to it, so bind then
    // searches under the parent, including any children it already had.
    inflater.inflate(2131558942, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first null lookup breaks out; a missing indicator leaves id at 2131363669, and banner
    // and subtitle are never checked.
    missingId: {
      id = 2131362130;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363669;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131363925;
      ProductBannerLoadingCV banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is not cast here, so any View works as the root, unlike bindings whose
      // constructors take a specific layout type.
      return new ProductBannerBinding(rootView, recycler, title, indicator, banner, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
