package com.alipay.plus.tiny.dynamic.widget;

/**
 * The second resource holder this package reads (R_2, with ids under id_2). The build makes only R,
 * so each field here names the same resource through R.
 */
public final class R_2 {
  private R_2() {}

  public static final class drawable {
    public static final int loading_border = R.drawable.loading_border;
    public static final int loading_pure = R.drawable.loading_pure;
  }

  public static final class layout {
    public static final int money_view = R.layout.money_view;
  }

  public static final class id_2 {
    public static final int group_amount = R.id.group_amount;
    public static final int group_original_amount = R.id.group_original_amount;
    public static final int render_view_model = R.id.render_view_model;
    public static final int text_amount = R.id.text_amount;
    public static final int text_amount_cent = R.id.text_amount_cent;
    public static final int text_currency = R.id.text_currency;
    public static final int text_original_amount = R.id.text_original_amount;
    public static final int text_original_currency = R.id.text_original_currency;
  }
}
