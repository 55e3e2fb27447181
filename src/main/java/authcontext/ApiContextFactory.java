package authcontext;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;

/**
 * The wallet API context for the marketing SDK's auth calls. The wallet's context carries no field
 * that the auth config sets, so every config gets a plain context.
 */
public final class ApiContextFactory {
    private ApiContextFactory() {
    }

    public static APIContext create(LocalConfigModel.AuthModel authModel) {
        return new APIContext();
    }
}
