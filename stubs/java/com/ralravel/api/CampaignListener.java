// Stand-in for com.ralravel.api.CampaignListener (the bundled campaign SDK's missing half): the dispatch callback; the code only passes null.
package com.ralravel.api;

public interface CampaignListener {
}
