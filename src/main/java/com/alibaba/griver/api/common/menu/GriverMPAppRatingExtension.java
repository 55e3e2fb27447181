package com.alibaba.griver.api.common.menu;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.common.GriverExtension;

/** Gives the rating of the app a page belongs to. */
public interface GriverMPAppRatingExtension extends GriverExtension {
    RatingModel getAppRating(Page page);
}
