/*
 * An empty final class with a private constructor, so other classes cannot create one.
 */
package com.alipay.plus.marketing.foundation;

public final class R_2 {
  private R_2() {}
}
