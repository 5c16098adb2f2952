package com.beltatro.android_m.entity;

/**
 * Answer of the mark-message-read request. Callers read no field of it.
 */
public class MsgRead {
}
