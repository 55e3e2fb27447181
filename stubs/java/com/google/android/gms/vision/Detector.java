// Stand-in for com.google.android.gms.vision.Detector (play-services-vision, not served): what a camera
// source feeds its frames to.
package com.google.android.gms.vision;

public abstract class Detector<T> {
}
