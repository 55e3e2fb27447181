package com.alibaba.griver.api.ui.share;

import com.alibaba.ariver.app.api.Page;

/** What is shared: the page it comes from. */
public class ShareParam {
    public Page page;
}
