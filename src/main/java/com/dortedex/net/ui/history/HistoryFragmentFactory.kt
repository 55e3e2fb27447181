/*
 * Builds the history pager's list pages. newInstance stores the type in the arguments, and
 * onCreateView asks HistoryViewModel for that type and rebuilds a plain list on each change.
 */
package com.dortedex.net.ui.history

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.dortedex.net.viewmodel.HistoryViewModel

/** The pages of HistoryActivity's pager. */
object HistoryFragmentFactory {

    /** The transactions of one history type ("usage", "reload"), one line each, as the view model loads them. */
    class HistoryListFragment : Fragment() {

        companion object {
            fun newInstance(type: String) = HistoryListFragment().apply { arguments = Bundle().apply { putString("type", type) } }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // Each item becomes one row of its non-null title, subtitle and content, joined by
            // newlines; a null list shows no rows.
            val list = ListView(inflater.context)
            // The view model is scoped to this fragment, so each page has its own. Observing with
            // viewLifecycleOwner stops updates once the view is destroyed, and a missing type is
            // sent as an empty string.
            ViewModelProviders.of(this).get(HistoryViewModel::class.java).getHistory(arguments?.getString("type").orEmpty())
                .observe(viewLifecycleOwner, Observer { items ->
                    list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1,
                        items.orEmpty().map { listOfNotNull(it.title, it.subtitle, it.content).joinToString("\n") })
                })
            return list
        }
    }
}
