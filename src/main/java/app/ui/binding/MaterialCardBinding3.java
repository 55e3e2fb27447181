/*
 * Wraps a layout whose root is a MaterialCardView and has no child references, so binding is just
 * a checked cast of the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MaterialCardBinding3 implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    private MaterialCardBinding3(@NonNull MaterialCardView materialCardView) {
        this.rootView = materialCardView;
    }

    @NonNull
    public static MaterialCardBinding3 bind(@NonNull View view) {
        // With no children to look up, the only check is for a null view, which throws with the
        // message rootView; a root of another type fails the cast instead.
        if (view != null) {
            return new MaterialCardBinding3((MaterialCardView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static MaterialCardBinding3 inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it.
        View inflate = layoutInflater.inflate(2131559332, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public MaterialCardView getRootLayout() {
        return this.rootView;
    }
}
