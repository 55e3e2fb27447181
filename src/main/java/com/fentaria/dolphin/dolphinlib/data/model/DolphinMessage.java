/*
 * Carries one message record: agent details, message text, token and session id, direction and
 * disconnect flags, attachment metadata, an event name, iv, salt and hash strings, coordinates, a
 * transaction id, a language and custom variables. Jackson is told to detect fields of any
 * visibility, so the private fields are seen directly as well as through the getters and setters.
 * No accessor validates or transforms a value.
 */
package com.fentaria.dolphin.dolphinlib.data.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Because field visibility is ANY, a field added later without a getter or setter is still found
 * by Jackson when this class is serialized or deserialized.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class DolphinMessage {

    private String agent;
    private String agentAvatar;
    private String agentName;
    private String label;
    private String message;
    private String token;
    private String sessionId;
    /**
     * inbound and outbound are two independent booleans, each false by default; nothing here keeps
     * them exclusive, so both may be true or both false.
     */
    private boolean inbound;
    private boolean outbound;
    private boolean disconnect;
    /**
     * The att fields describe an attachment: name, type, path and URL stay null, and the size
     * stays 0, when no attachment is set.
     */
    private String attFilename;
    private String attFiletype;
    private String attFilepath;
    private String attUrl;
    /**
     * Primitive long, so an absent size reads as 0 rather than null.
     */
    private long attFilesize;
    private String event;
    /**
     * iv, salt and messageHash are kept as plain strings; this class neither produces them nor
     * checks them against message.
     */
    private String iv;
    private String salt;
    private String messageHash;
    /**
     * Boxed Double, so latitude and longitude can be null to mark no location, unlike the
     * primitive attFilesize.
     */
    private Double latitude;
    private Double longitude;
    private String transactionId;
    private String language;
    /**
     * Held as one string; any structure inside it is not parsed here.
     */
    private String customVariables;

    public String getAgent() {
        return agent;
    }

    public String getAgentAvatar() {
        return agentAvatar;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAttFilename() {
        return attFilename;
    }

    public String getAttFilepath() {
        return attFilepath;
    }

    public long getAttFilesize() {
        return attFilesize;
    }

    public String getAttFiletype() {
        return attFiletype;
    }

    public String getAttUrl() {
        return attUrl;
    }

    public String getCustomVariables() {
        return customVariables;
    }

    public String getEvent() {
        return event;
    }

    public String getIv() {
        return iv;
    }

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * May return null; unboxing the result into a double without a check throws
     * NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageHash() {
        return messageHash;
    }

    public String getSalt() {
        return salt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Jackson drops the is prefix of a boolean getter, so this property is named disconnect, the
     * same as the field, and the two do not appear as separate keys.
     */
    public boolean isDisconnect() {
        return disconnect;
    }

    public boolean isInbound() {
        return inbound;
    }

    public boolean isOutbound() {
        return outbound;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAgentAvatar(String agentAvatar) {
        this.agentAvatar = agentAvatar;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAttFilename(String attFilename) {
        this.attFilename = attFilename;
    }

    public void setAttFilepath(String attFilepath) {
        this.attFilepath = attFilepath;
    }

    /**
     * Accepts any value, including negative numbers; no range check is done.
     */
    public void setAttFilesize(long attFilesize) {
        this.attFilesize = attFilesize;
    }

    public void setAttFiletype(String attFiletype) {
        this.attFiletype = attFiletype;
    }

    public void setAttUrl(String attUrl) {
        this.attUrl = attUrl;
    }

    public void setCustomVariables(String customVariables) {
        this.customVariables = customVariables;
    }

    public void setDisconnect(boolean disconnect) {
        this.disconnect = disconnect;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setInbound(boolean inbound) {
        this.inbound = inbound;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Accepts null, which clears the coordinate.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageHash(String messageHash) {
        this.messageHash = messageHash;
    }

    public void setOutbound(boolean outbound) {
        this.outbound = outbound;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Prints every field in declaration order; string values go inside single quotes with no
     * escaping, so a null shows as 'null' and a quote inside a value is printed as it is.
     */
    @Override
    public String toString() {
        return "DolphinMessage{" +
                "agent='" + agent + '\'' +
                ", agentAvatar='" + agentAvatar + '\'' +
                ", agentName='" + agentName + '\'' +
                ", label='" + label + '\'' +
                ", message='" + message + '\'' +
                ", token='" + token + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", inbound=" + inbound +
                ", outbound=" + outbound +
                ", disconnect=" + disconnect +
                ", attFilename='" + attFilename + '\'' +
                ", attFiletype='" + attFiletype + '\'' +
                ", attFilepath='" + attFilepath + '\'' +
                ", attUrl='" + attUrl + '\'' +
                ", attFilesize=" + attFilesize +
                ", event='" + event + '\'' +
                ", iv='" + iv + '\'' +
                ", salt='" + salt + '\'' +
                ", messageHash='" + messageHash + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", transactionId='" + transactionId + '\'' +
                ", language='" + language + '\'' +
                ", customVariables='" + customVariables + '\'' +
                '}';
    }

}
