/*
 * Binds a LinearLayoutCompat-rooted layout holding a RecyclerView and two AppCompatTextView
 * labels. inflate builds the tree from recycler_text, optionally adds it to parent, and passes the
 * root to bind; bind resolves list, title_text and subtitle_text in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * All three fields are non-null once a binding exists, because the only constructor is private
     * and called only after every lookup succeeded.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    private RecyclerTextBinding3(@NonNull LinearLayoutCompat rootView,
                                 @NonNull RecyclerView list,
                                 @NonNull AppCompatTextView titleText,
                                 @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RecyclerTextBinding3 bind(@NonNull View rootView) {
        // E.g. a layout with list and title_text but no subtitle_text passes two checks and throws
        // with id set to subtitle_text.
        int id = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.subtitle_text;
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // Casts the root to LinearLayoutCompat; a different root type fails with
                    // ClassCastException even though all children were found.
                    return new RecyclerTextBinding3((LinearLayoutCompat) rootView, list, titleText, subtitleText);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RecyclerTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the returned view equal to the new root, which bind requires.
        View root = inflater.inflate(R.layout.recycler_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
