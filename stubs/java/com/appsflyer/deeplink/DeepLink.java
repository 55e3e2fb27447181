// Stand-in for com.appsflyer.deeplink.DeepLink (AppsFlyer attribution SDK): a resolved deep link's value and sub-parameters.
package com.appsflyer.deeplink;

public final class DeepLink {
    private final String deepLinkValue;
    private final String afSub1;
    private final String afSub2;

    public DeepLink(String deepLinkValue, String afSub1, String afSub2) {
        this.deepLinkValue = deepLinkValue;
        this.afSub1 = afSub1;
        this.afSub2 = afSub2;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    public String getAfSub1() {
        return afSub1;
    }

    public String getAfSub2() {
        return afSub2;
    }
}
