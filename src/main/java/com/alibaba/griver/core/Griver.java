package com.alibaba.griver.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The container's entry: keeps the registered bridges, and opens a URL. With no mini-program engine in
 * this build, a URL is handed to whatever activity on the device views it.
 */
public final class Griver {
    private static final List<GriverBridgeManifest> BRIDGES = new CopyOnWriteArrayList<>();

    private Griver() {
    }

    public static void registerBridge(GriverBridgeManifest manifest, Object extra) {
        if (manifest != null) BRIDGES.add(manifest);
    }

    public static void openUrl(Context context, String url, Bundle params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params != null) intent.putExtras(params);
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }
}
