/*
 * A plain mutable holder. Every field starts null and is filled one at a time through its setter,
 * so a profile can be handed on with only some fields set. DolphinManager.connect checks only that
 * a profile is present, not which of these fields it holds.
 */
package com.fentaria.dolphin.dolphinlib.data.model;

/** Who is chatting: the user's name, e-mail, phone number, customer id and uid. */
public class DolphinProfile {
    private String username;
    private String email;
    private String phoneNumber;
    private String customerId;
    private String uid;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getCustomerId() { return customerId; }
    public void setCustomerId(String customerId) { this.customerId = customerId; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
