// Stand-in for the older MoEngage inbox add-on's list adapter (com.moengage.addon.inbox, not served): one row
// for each message of the inbox cursor, showing its text.
package com.moengage.addon.inbox;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;
import inbox.InboxContract;

public class c_2 extends CursorAdapter {
    public c_2(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    /** Hands the adapter a new cursor; the loader that made the old one closes it. */
    public void j(Cursor cursor) {
        swapCursor(cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view).setText(cursor.getString(cursor.getColumnIndexOrThrow(InboxContract.MSG)));
    }
}
