package com.alibaba.griver.api.open;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.common.GriverExtension;

/** Gives the URL of the "about" page of the app a page belongs to. */
public interface GriverAboutUrlExtension extends GriverExtension {
    String getAboutUrl(Page page);
}
