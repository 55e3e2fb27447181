// Stand-in for MoEngage's InboxData (MoEngage inbox SDK, not served): an account's inbox messages.
package messages;

import account.AccountMeta;
import java.util.List;

public class InboxData {
    private final AccountMeta accountMeta;
    private final List<Object> inboxMessages;

    public InboxData(AccountMeta accountMeta, List<Object> inboxMessages) {
        this.accountMeta = accountMeta;
        this.inboxMessages = inboxMessages;
    }

    public AccountMeta getAccountMeta() { return accountMeta; }

    public List<Object> getInboxMessages() { return inboxMessages; }
}
