// Stand-in for com.moengage.inbox.ui.view.InboxFragment (MoEngage inbox UI, not served): with no MoEngage
// inbox in this build, it shows an empty list.
package com.moengage.inbox.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.fragment.app.Fragment;

public class InboxFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }
}
