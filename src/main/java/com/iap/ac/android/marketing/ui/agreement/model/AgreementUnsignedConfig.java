package com.iap.ac.android.marketing.ui.agreement.model;

import java.util.List;

/** What the agreement block shows before the user has signed. */
public class AgreementUnsignedConfig {
    /** A piece of the agreement text, linked when {@code link} is set. */
    public static class LinkItem {
        public String text;
        public String link;
    }

    public String title;
    public String link;
    public String signLink;
    public String signatureType;
    public Boolean defaultChecked;
    public boolean isHideSelect;
    public List<LinkItem> linkContent;
}
