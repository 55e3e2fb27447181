/*
 * Binds a layout that is inflated directly into a given parent, so the parent itself serves as the
 * root view. inflate adds the layout's children to the parent and then binds against that parent.
 * bind looks up header and footer layouts, an icon and a RecyclerView, and throws if any is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderListBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever parent was handed to inflate
   * or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  private HeaderListBinding(@NonNull View rootView, @NonNull LinearLayoutCompat headerLayout,
      @NonNull LinearLayoutCompat footerLayout, @NonNull AppCompatImageView iconImage,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not prevent null at runtime, so a null parent fails here with the
    // message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated layout to a non-null parent,
    // so bind then searches the parent for the children.
    inflater.inflate(2131558981, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131362511;
      LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362799;
      LinearLayoutCompat footerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363361;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131365698;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // There is no cast on rootView here, so any View can serve as the root as long as the four
      // children are found.
      return new HeaderListBinding(rootView, headerLayout, footerLayout, iconImage, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
