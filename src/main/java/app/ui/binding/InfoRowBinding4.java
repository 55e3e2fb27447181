/*
 * Binds the info_row views, two texts, a linear layout, an icon and a value text, against a
 * caller-supplied container instead of a root of its own. inflate requires a parent, inflates the
 * layout directly into it, and then binds on the parent, so getRoot returns that same parent. bind
 * searches the given view for the five ids in order and throws with the first missing id's
 * resource name. Because rootView is typed View and never cast, bind accepts any view that
 * contains these ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class InfoRowBinding4 implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever container was passed to inflate or bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView valueText;

    private InfoRowBinding4(
            @NonNull View rootView,
            @NonNull TextView textView,
            @NonNull AppCompatTextView subtitleText,
            @NonNull LinearLayoutCompat linearLayout,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView valueText
    ) {
        this.rootView = rootView;
        this.textView = textView;
        this.subtitleText = subtitleText;
        this.linearLayout = linearLayout;
        this.iconView = iconView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoRowBinding4 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the parameter name before any inflation happens, rather than later
        // inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is inflated into the parent, which then serves as the root.
        inflater.inflate(R.layout.info_row, parent);
        // Binding on the parent, not on the value returned by inflate, makes the parent the
        // binding's root.
        return bind(parent);
    }

    @NonNull
    public static InfoRowBinding4 bind(@NonNull View rootView) {
        // Lookups run text, subtitle, linear layout, icon, value text; the first null ends the
        // chain with id still set to that view.
        int id = R.id.rvText;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.rvTextDesc;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.rtvInfo;
                LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    id = R.id.tvDownloadImage;
                    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
                    if (iconView != null) {
                        id = R.id.tvDeleteText;
                        AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
                        if (valueText != null) {
                            // rootView is stored as given; no cast is applied, unlike the bindings
                            // with a fixed root type.
                            return new InfoRowBinding4(rootView, textView, subtitleText, linearLayout, iconView, valueText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
