package com.iap.ac.android.acs.plugin.core;

import android.content.Context;

import org.json.JSONObject;

/** A call into an IAP Connect plugin: the mini-program it comes from and its parameters. */
public class IAPConnectPluginContext {
    public String miniProgramAppID;
    public JSONObject jsParameters;
    public Context context;

    public IAPConnectPluginContext(Context context) {
        this.context = context;
    }
}
