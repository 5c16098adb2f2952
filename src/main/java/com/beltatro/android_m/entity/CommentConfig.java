package com.beltatro.android_m.entity;

/**
 * Where a comment being typed goes: a public comment or a reply to a user, and the list positions
 * it belongs to.
 */
public class CommentConfig {
    /**
     * These are indices into the displayed lists. Nothing here checks their range.
     */
    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public NoteReplyList replyUser;

    public enum Type {
        REPLY, PUBLIC
    }
}
