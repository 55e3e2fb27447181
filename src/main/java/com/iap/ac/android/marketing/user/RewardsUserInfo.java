/*
 * Plain holder of user identifiers; apMemberSigned is a boxed Boolean, so it can be null.
 */
package com.iap.ac.android.marketing.user;

public class RewardsUserInfo {
    public String openId;
    public String userHash;
    public String apUserId;
    public Boolean  apMemberSigned;
    public String userId;
}
