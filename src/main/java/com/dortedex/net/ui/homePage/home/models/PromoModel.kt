/*
 * Another ArrayList of Promo with no added members, shaped like PromoBannerResponse.
 */
package com.dortedex.net.ui.homePage.home.models

import models.Promo
import java.util.ArrayList

class PromoModel : ArrayList<Promo>()
