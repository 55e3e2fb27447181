package com.dortedex.net.ui.homePage.home.models

import models.PromoBanner2
import java.util.ArrayList

/**
 * A named subclass records PromoBanner2 as the element type, surviving generic erasure.
 */
class PromoBannerResponse : ArrayList<PromoBanner2>()
