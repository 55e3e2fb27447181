/*
 * An ArrayList of Promo used as its own named type, adding no members.
 */
package com.dortedex.net.ui.homePage.home.models

import models.Promo
import java.util.ArrayList

class PromoBannerResponse : ArrayList<Promo>()
