package com.beltatro.android_m.entity;

/**
 * Answer of the private message list request. Callers read no field of it.
 */
public class MsgEntitys {
}
