/*
 * Binds the scroll_panel layout, whose root is a ScrollView holding a button, an image button and
 * two LinearLayoutCompat containers. Both inflate overloads end by calling bind on the new root;
 * the one-argument form inflates without a parent and attaches nothing. bind resolves the four
 * children in order and stops at the first missing one with a NullPointerException carrying its
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  private ScrollPanelBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageButton imageButton, @NonNull LinearLayoutCompat topLayout,
      @NonNull LinearLayoutCompat bottomLayout) {
    this.rootView = rootView;
    this.button = button;
    this.imageButton = imageButton;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ScrollView itself, not the parent.
    View root = inflater.inflate(R.layout.scroll_panel, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a failed lookup can be reported by name.
    int id;
    // If both top_layout and bottom_layout are missing, top_layout is reported because it is
    // looked up first.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_button;
      AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed.
      return new ScrollPanelBinding((ScrollView) rootView, button, imageButton, topLayout,
          bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
