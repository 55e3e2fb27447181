// Stand-in for io.fabric.sdk.android.Kit (Fabric, not served): a kit Fabric is started with.
package io.fabric.sdk.android;

public abstract class Kit {
}
