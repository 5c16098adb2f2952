package com.beltatro.android_m.entity;

/**
 * Answer of the talent flag, talent status and follow requests. Callers only wait for the answer;
 * they read no field of it.
 */
public class BooleanEntity {
}
