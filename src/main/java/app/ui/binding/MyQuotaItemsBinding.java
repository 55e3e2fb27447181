/*
 * Binds a FrameLayout-rooted layout holding a general and a special quota item view. inflate
 * creates the layout detached, optionally adds it to parent, and passes the new root to bind. bind
 * finds both children by ID before casting the root to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortedex.net.features.myPackageDetail.ui.views.MyQuotaGeneralItemCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyQuotaSpecialItemCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyQuotaItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyQuotaGeneralItemCV generalItem;

  @NonNull
  public final MyQuotaSpecialItemCV specialItem;

  private MyQuotaItemsBinding(@NonNull FrameLayout rootView,
      @NonNull MyQuotaGeneralItemCV generalItem, @NonNull MyQuotaSpecialItemCV specialItem) {
    this.rootView = rootView;
    this.generalItem = generalItem;
    this.specialItem = specialItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyQuotaItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here, so callers always choose attachment. parent may
    // be null only when attachToParent is false, because addView is called on it otherwise.
    View root = inflater.inflate(2131559305, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyQuotaItemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = 2131363075;
      MyQuotaGeneralItemCV generalItem = ViewBindings.findChildViewById(rootView, id);
      if (generalItem == null) {
        break missingId;
      }

      id = 2131364879;
      MyQuotaSpecialItemCV specialItem = ViewBindings.findChildViewById(rootView, id);
      if (specialItem == null) {
        break missingId;
      }

      // The cast happens after both children are found, so a root that is not a FrameLayout but
      // has both IDs fails with ClassCastException, not the missing-view message.
      return new MyQuotaItemsBinding((FrameLayout) rootView, generalItem, specialItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
