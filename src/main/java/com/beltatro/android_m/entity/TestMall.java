package com.beltatro.android_m.entity;

/**
 * Answer of the test mall request. Callers read no field of it.
 */
public class TestMall {
}
