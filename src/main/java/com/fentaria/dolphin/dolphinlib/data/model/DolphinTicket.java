/*
 * Models one ticket record for Gson, mapping each JSON key onto a private field of the same name
 * through SerializedName. The fields cover agent and contact details, message text and HTML, media
 * links and URLs, error information, read and unread state and a creation value. The accessors
 * only read and write fields; nothing derives one field from another or checks a value.
 */
package com.fentaria.dolphin.dolphinlib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one, and a field whose key is
 * missing keeps its Java default: null for the strings and the list, false for the booleans, 0 for
 * createdDate and unreadMessages.
 */
public class DolphinTicket {

    /**
     * Each SerializedName here repeats the field's own name; it pins the JSON key so that renaming
     * the field or setting a FieldNamingPolicy on Gson does not change which key is read or
     * written.
     */
    @SerializedName("agentAvatar")
    private String agentAvatar;

    @SerializedName("agentName")
    private String agentName;

    /**
     * Primitive boolean: Gson skips a JSON null for a primitive field, so a missing or null answer
     * key leaves it false, and absent and false look the same.
     */
    @SerializedName("answer")
    private boolean answer;

    @SerializedName("assignedAgent")
    private String assignedAgent;

    /**
     * audioLink and audioUrl are two independent strings; picture, video and document are paired
     * the same way, and either half of a pair may be set without the other.
     */
    @SerializedName("audioLink")
    private String audioLink;

    @SerializedName("audioUrl")
    private String audioUrl;

    /**
     * botId and contactId are kept as opaque strings with no lookup done here.
     */
    @SerializedName("botId")
    private String botId;

    @SerializedName("contactId")
    private String contactId;

    /**
     * Stored as a raw long with no unit or conversion applied in this class; a missing key reads
     * as 0.
     */
    @SerializedName("createdDate")
    private long createdDate;

    /**
     * Gson fills this from a JSON array of strings, and the getter and setter hand over the same
     * list reference, so callers share it.
     */
    @SerializedName("document")
    private List<String> document;

    @SerializedName("documentLink")
    private String documentLink;

    @SerializedName("documentUrl")
    private String documentUrl;

    /**
     * errorCode, errorMessage and errorShown are separate fields; setting an error code or message
     * does not change errorShown.
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("errorShown")
    private boolean errorShown;

    /**
     * id, messageId, ticketNumber and transactionId are distinct strings, and none is derived from
     * another here.
     */
    @SerializedName("id")
    private String id;

    /**
     * incoming, lastAnswer, markRead and mention each default to false and are independent of
     * answer.
     */
    @SerializedName("incoming")
    private boolean incoming;

    @SerializedName("lastAnswer")
    private boolean lastAnswer;

    /**
     * lastMessage and lastAnswer are stored apart from message and answer; updating one pair does
     * not touch the other.
     */
    @SerializedName("lastMessage")
    private String lastMessage;

    @SerializedName("markRead")
    private boolean markRead;

    @SerializedName("mention")
    private boolean mention;

    /**
     * message and messageHtml sit side by side; nothing here converts one into the other or keeps
     * them in step.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("messageHtml")
    private String messageHtml;

    @SerializedName("messageId")
    private String messageId;

    @SerializedName("messageLabel")
    private String messageLabel;

    /**
     * phone, pictureLink and profileLink are stored as received, with no format check.
     */
    @SerializedName("phone")
    private String phone;

    @SerializedName("pictureLink")
    private String pictureLink;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("profileLink")
    private String profileLink;

    /**
     * replyAgent and replyCc are plain strings; any structure inside them is not parsed here.
     */
    @SerializedName("replyAgent")
    private String replyAgent;

    @SerializedName("replyCc")
    private String replyCc;

    /**
     * Free text, so any string is accepted, and this class compares it against nothing.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("ticketNumber")
    private String ticketNumber;

    @SerializedName("videoLink")
    private String videoLink;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * Primitive int: a missing key reads as 0, and setUnreadMessages accepts any value, including
     * negative ones.
     */
    @SerializedName("unreadMessages")
    private int unreadMessages;

    public String getAgentAvatar() {
        return agentAvatar;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAssignedAgent() {
        return assignedAgent;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBotId() {
        return botId;
    }

    public String getContactId() {
        return contactId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public List<String> getDocument() {
        return document;
    }

    public String getDocumentLink() {
        return documentLink;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageHtml() {
        return messageHtml;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageLabel() {
        return messageLabel;
    }

    public String getPhone() {
        return phone;
    }

    public String getPictureLink() {
        return pictureLink;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getProfileLink() {
        return profileLink;
    }

    public String getReplyAgent() {
        return replyAgent;
    }

    public String getReplyCc() {
        return replyCc;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The boolean getters use an is prefix, but Gson maps by field name, so the JSON key stays
     * answer and not isAnswer.
     */
    public boolean isAnswer() {
        return answer;
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public boolean isLastAnswer() {
        return lastAnswer;
    }

    public boolean isMarkRead() {
        return markRead;
    }

    public boolean isMention() {
        return mention;
    }

    public void setAgentAvatar(String agentAvatar) {
        this.agentAvatar = agentAvatar;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public void setAssignedAgent(String assignedAgent) {
        this.assignedAgent = assignedAgent;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * Accepts any long, including 0 and negative values.
     */
    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDocument(List<String> document) {
        this.document = document;
    }

    public void setDocumentLink(String documentLink) {
        this.documentLink = documentLink;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Only flips the flag; errorCode and errorMessage are left as they are.
     */
    public void setErrorShown(boolean errorShown) {
        this.errorShown = errorShown;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public void setLastAnswer(boolean lastAnswer) {
        this.lastAnswer = lastAnswer;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setMarkRead(boolean markRead) {
        this.markRead = markRead;
    }

    public void setMention(boolean mention) {
        this.mention = mention;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageHtml(String messageHtml) {
        this.messageHtml = messageHtml;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageLabel(String messageLabel) {
        this.messageLabel = messageLabel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictureLink(String pictureLink) {
        this.pictureLink = pictureLink;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setProfileLink(String profileLink) {
        this.profileLink = profileLink;
    }

    public void setReplyAgent(String replyAgent) {
        this.replyAgent = replyAgent;
    }

    public void setReplyCc(String replyCc) {
        this.replyCc = replyCc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Starts with id and createdDate, not with the first declared field; strings are quoted with
     * no escaping, and the document list prints through List.toString, or as null.
     */
    @Override
    public String toString() {
        return "DolphinTicket{" +
                "id='" + id + '\'' +
                ", createdDate=" + createdDate +
                ", answer=" + answer +
                ", assignedAgent='" + assignedAgent + '\'' +
                ", audioLink='" + audioLink + '\'' +
                ", botId='" + botId + '\'' +
                ", contactId='" + contactId + '\'' +
                ", documentLink='" + documentLink + '\'' +
                ", document=" + document +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorShown=" + errorShown +
                ", incoming=" + incoming +
                ", mention=" + mention +
                ", messageLabel='" + messageLabel + '\'' +
                ", message='" + message + '\'' +
                ", messageHtml='" + messageHtml + '\'' +
                ", messageId='" + messageId + '\'' +
                ", phone='" + phone + '\'' +
                ", pictureLink='" + pictureLink + '\'' +
                ", profileLink='" + profileLink + '\'' +
                ", replyAgent='" + replyAgent + '\'' +
                ", replyCc='" + replyCc + '\'' +
                ", status='" + status + '\'' +
                ", ticketNumber='" + ticketNumber + '\'' +
                ", videoLink='" + videoLink + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", markRead=" + markRead +
                ", agentName='" + agentName + '\'' +
                ", agentAvatar='" + agentAvatar + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", documentUrl='" + documentUrl + '\'' +
                ", unreadMessages=" + unreadMessages +
                ", lastMessage='" + lastMessage + '\'' +
                ", lastAnswer=" + lastAnswer +
                '}';
    }
}
