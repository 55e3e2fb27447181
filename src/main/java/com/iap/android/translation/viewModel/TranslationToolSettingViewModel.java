package com.iap.android.translation.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.android.translation.TranslateFacade;
import com.iap.android.translation.result.Language;

import java.util.List;

/**
 * Loads the languages the translation tool offers through the translation RPC; a failed call
 * posts null, which the settings screen shows as an error.
 */
public class TranslationToolSettingViewModel extends ViewModel {
    public final MutableLiveData<List<Language>> languageList = new MutableLiveData<>();

    public void fetchLanguageList() {
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                List<Language> languages = null;
                try {
                    languages = RPCProxyHost.getInterfaceProxy(TranslateFacade.class, "ac_biz").queryTargetLanguages();
                } catch (Exception e) {
                    ACLog.e("TranslationToolSettingViewModel", "queryTargetLanguages failed: " + e);
                }
                languageList.postValue(languages);
            }
        });
    }
}
