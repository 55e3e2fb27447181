// Stand-in for com.ralravel.api.ResponseCallback (the bundled campaign SDK's missing half): the answer to a campaign
// server call.
package com.ralravel.api;

public interface ResponseCallback {
    void onSuccess(String response);

    void onFailure(String response);
}
