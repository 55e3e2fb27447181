/*
 * Widget templates are fetched either in full or as only those that changed. Both calls send
 * templateInfos as a fastjson JSONArray and get back a TemplateQueryResult holding another such
 * array.
 */
package com.iap.ac.android.marketing.rpc;

import com.iap.ac.android.marketing.rpc.model.request.TemplateDiffQueryRequest;
import com.iap.ac.android.marketing.rpc.model.request.TemplateQueryRequest;
import com.iap.ac.android.marketing.rpc.model.result.TemplateQueryResult;

/** The widget-template RPC operations of the promo back end. */
public interface TemplateFacade {
    TemplateQueryResult queryTemplate(TemplateQueryRequest request);

    TemplateQueryResult queryTemplateDiff(TemplateDiffQueryRequest request);
}
