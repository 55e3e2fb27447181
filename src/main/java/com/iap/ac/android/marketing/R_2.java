package com.iap.ac.android.marketing;

/**
 * The second resource holder this package reads (R_2). The build makes only R, so each field here
 * names the same resource through R.
 */
public final class R_2 {
  private R_2() {}

  public static final class styleable {
    public static final int[] RadiusImageView = R.styleable.RadiusImageView;
    public static final int RadiusImageView_radius = R.styleable.RadiusImageView_radius;
  }
}
