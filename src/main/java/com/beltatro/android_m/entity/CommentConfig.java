package com.beltatro.android_m.entity;

public class CommentConfig {
    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public NoteReplyList replyUser;

    public static enum Type {
        REPLY, PUBLIC
    }
}
