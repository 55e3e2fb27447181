/*
 * Loads a secret string from an app asset and supplies it to SecurityGuardLiteSecretInfo. init
 * reads the asset through PromoManager's context and reports success or failure as an event. It
 * then registers a provider under the id "06a7" that answers with the loaded value. When nothing
 * was read, no provider is registered. getSecretKey returns the same value, or null if no read has
 * succeeded.
 */
package com.iap.ac.android.marketing.foundation;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alipay.plus.security.lite.utils.SecurityGuardLiteSecretInfo;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class SecretKeyManager {
    private String secretKey;

    private static final String EVENT_NAME = "init_sign_file";

    private static final String SECRET_KEY_FILE_NAME = "sgl_06a7";


    private SecretKeyManager() {

    }

    public static SecretKeyManager getInstance() {
        return SecretKeyManager.InstanceHolder.instance;
    }

    private void initSecretKey() {
        if (TextUtils.isEmpty(secretKey)) {
            LogUtils.w( "IAPPromo", "secret key is empty" );
            return;
        }
        // The callback reads the field on each call, so it returns the current secretKey rather
        // than the value at registration; the context and requested name are only logged.
        SecurityGuardLiteSecretInfo.setInstance("06a7", new SecurityGuardLiteSecretInfo.ISecurityGuardLiteSecretInfo() {
            @Override
            public String getSecretInfo(Context context, String s) {
                LogUtils.i( "IAPPromo", "key " + s);
                return secretKey;
            }
        });
    }

    private void readSecretKeyFile() {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = PromoManager.getInstance().getContext().getAssets();
        try {
            InputStream is = assetManager.open(SECRET_KEY_FILE_NAME);
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            String content="";
            // Lines are appended without separators, so a key split over several lines is joined
            // into one string.
            while((content=bf.readLine())!=null){
                stringBuilder.append(content);
            }
            bf.close();
        } catch (IOException e) {
            // On a read failure the method returns before assigning, so secretKey keeps its
            // previous value, which is null on a first call.
            String msg = "File " + SECRET_KEY_FILE_NAME + " exception " + e.getMessage();
            reportResult(false, msg);
            LogUtils.w( "IAPPromo", msg, e);
            return;
        }
        secretKey = stringBuilder.toString();
        if(TextUtils.isEmpty(secretKey)) {
            reportResult(false, "File " + SECRET_KEY_FILE_NAME + " is empty");
            LogUtils.w("IAPPromo", "File " + SECRET_KEY_FILE_NAME + " is empty");
            return;
        } else {
            reportResult(true, "File " + SECRET_KEY_FILE_NAME + " loaded");
        }
    }

    /**
     * The message goes under "error" on failure and under "data" on success, alongside the success
     * flag.
     */
    private void reportResult(boolean isSuccess, String error) {
        HashMap<String, String> map = new HashMap<>();
        map.put("success", String.valueOf(isSuccess));
        if(!isSuccess) {
            map.put("error", error);
        } else {
            map.put("data", error);
        }
        LogliteUtils.reportEvent(EVENT_NAME,map);
    }

    public String getSecretKey() {
        return secretKey;
    }

    /**
     * The read must come first because initSecretKey skips registration while secretKey is empty.
     */
    public void init() {
        readSecretKeyFile();
        initSecretKey();
    }

    public static final class InstanceHolder {
        static final SecretKeyManager instance = new SecretKeyManager();

        private InstanceHolder() {
        }
    }
}
