// Stand-in for com.moengage.inapp.listeners.OnClickActionListener (MoEngage SDK, not served).
package com.moengage.inapp.listeners;

import com.moengage.inapp.model.ClickData;

public interface OnClickActionListener {
    boolean onClick(ClickData clickData);
}
