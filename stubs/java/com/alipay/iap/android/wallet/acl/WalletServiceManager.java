// Stand-in for com.alipay.iap.android.wallet.acl.WalletServiceManager (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.alipay.iap.android.wallet.acl;

/** The wallet services the host provides; there is no wallet in this build, so none is found. */
public class WalletServiceManager {
    private static final WalletServiceManager INSTANCE = new WalletServiceManager();

    public static class ServiceNotFoundException extends Exception {
        public ServiceNotFoundException(String message) {
            super(message);
        }
    }

    public static WalletServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> type) throws ServiceNotFoundException {
        throw new ServiceNotFoundException("no wallet service " + type.getName());
    }
}
