// Stand-in for MoEngage's BaseData (MoEngage SDK, not served): the base of results that carry their account.
package account;

public class AccountData {
    private final AccountMeta accountMeta;

    public AccountData(AccountMeta accountMeta) {
        this.accountMeta = accountMeta;
    }

    public AccountMeta getAccountMeta() {
        return accountMeta;
    }
}
