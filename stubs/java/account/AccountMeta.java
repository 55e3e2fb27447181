// Stand-in for MoEngage's AccountMeta (MoEngage SDK, not served): the app id an SDK result belongs to.
package account;

public class AccountMeta {
    private final String appId;

    public AccountMeta(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
