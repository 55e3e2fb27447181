package logging;

import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.marketing.adapter.LogProviderProtocol;

import java.util.Map;

/**
 * The marketing SDK's log provider when the Alipay+ adapter runs it: every report goes to ACLog
 * under the "IAPPromo" tag, so there is nothing buffered to flush.
 */
public class DefaultLogProvider implements LogProviderProtocol {
    private static final String TAG = "IAPPromo";

    @Override
    public void flush() {
    }

    @Override
    public void reportClick(String spm, Map<String, String> params) {
        ACLog.d(TAG, EVENT_NAME_CLICK + " " + spm + " " + params);
    }

    @Override
    public void reportError(String type, String spm, String resultMessage, Map<String, String> params) {
        ACLog.e(TAG, EVENT_ID_ERROR + " " + type + " " + spm + " " + resultMessage + " " + params);
    }

    @Override
    public void reportEvent(String type, String spm, Map<String, String> params) {
        ACLog.d(TAG, EVENT_ID_EVENT + " " + type + " " + spm + " " + params);
    }

    @Override
    public void reportExpo(String spm, Map<String, String> params) {
        ACLog.d(TAG, EVENT_NAME_EXPO + " " + spm + " " + params);
    }
}
