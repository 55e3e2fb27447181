/*
 * Represents one chat entry with an id, an answer flag, text, a type, a send state, a creation
 * time and optional agent, carousel, quick-reply and media data. The constructors fill the core
 * fields through the setters, and the optional parts are attached later through their own setters.
 * compareTo orders entries by creation time, so sorting a list of them puts the oldest first.
 */
package com.fentaria.dolphin.dolphinlib.data.model;

import java.util.Date;
import java.util.List;

/**
 * Implements raw Comparable, so compareTo receives Object and casts it; comparing against anything
 * other than a DolphinChat throws ClassCastException.
 */
public class DolphinChat implements Comparable {

    private Date createdAt;
    private DolphinAgent dolphinAgent;
    /**
     * dolphinCarousels and quickReplies stay null until set, and their getters return the stored
     * list itself, so callers share it.
     */
    private List<DolphinCarousel> dolphinCarousels;
    private String id;
    private boolean isAnswer;
    private String mediaLink;
    private List<DolphinQuickReply> quickReplies;
    /**
     * Stays null unless the six-argument constructor or setState assigns it.
     */
    private State state;
    private String text;
    private Type type;

    /**
     * Leaves text and state null, and the other optional fields null too.
     */
    public DolphinChat(String id, boolean isAnswer, Type type, Date createdAt) {
        setId(id);
        setAnswer(isAnswer);
        setType(type);
        setCreatedAt(createdAt);
    }

    public DolphinChat(String id, boolean isAnswer, String text, Type type, Date createdAt) {
        setId(id);
        setAnswer(isAnswer);
        setText(text);
        setType(type);
        setCreatedAt(createdAt);
    }

    public DolphinChat(String id, boolean isAnswer, String text, Type type, Date createdAt, State state) {
        setId(id);
        setAnswer(isAnswer);
        setText(text);
        setType(type);
        setCreatedAt(createdAt);
        setState(state);
    }

    /**
     * Leaves every reference field null and isAnswer false, so the setters must fill whatever a
     * caller needs.
     */
    public DolphinChat() {
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public DolphinAgent getDolphinAgent() {
        return dolphinAgent;
    }

    public List<DolphinCarousel> getDolphinCarousels() {
        return dolphinCarousels;
    }

    public String getId() {
        return id;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public String getMediaLink() {
        return mediaLink;
    }

    public List<DolphinQuickReply> getQuickReplies() {
        return quickReplies;
    }

    public State getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public Type getType() {
        return type;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDolphinAgent(DolphinAgent dolphinAgent) {
        this.dolphinAgent = dolphinAgent;
    }

    public void setDolphinCarousels(List<DolphinCarousel> dolphinCarousels) {
        this.dolphinCarousels = dolphinCarousels;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaLink(String mediaLink) {
        this.mediaLink = mediaLink;
    }

    public void setQuickReplies(List<DolphinQuickReply> quickReplies) {
        this.quickReplies = quickReplies;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DolphinChat{" +
                "id='" + id + '\'' +
                ", isAnswer=" + isAnswer +
                ", text='" + text + '\'' +
                ", type=" + type +
                ", dolphinAgent=" + dolphinAgent +
                ", state=" + state +
                ", quickReplies=" + quickReplies +
                ", dolphinCarousels=" + dolphinCarousels +
                ", mediaLink='" + mediaLink + '\'' +
                ", createdAt=" + createdAt +
                '}';
    }

    /**
     * Delegates to Date.compareTo on createdAt, ascending: an entry created at 1000 ms compared
     * with one at 2000 ms returns a negative number, and equal times return 0. A null createdAt on
     * either side throws NullPointerException.
     */
    @Override
    public int compareTo(Object o) {
        return this.getCreatedAt().compareTo(((DolphinChat) o).getCreatedAt());
    }

    /**
     * The state is only stored and printed here; nothing in this class moves it from one value to
     * another.
     */
    public enum State {
        SENT,
        SENDING,
        READ,
        FAILED
    }

    public enum Type {
        QUICK_REPLY,
        BUTTON_CAROUSEL,
        TEXT,
        IMAGE,
        DOCUMENT,
        AUDIO,
        VIDEO
    }
}
