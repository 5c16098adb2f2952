package com.beltatro.android_m.entity;

/**
 * Data of the mobile login answer (ApiResult&lt;LoginResultEntity&gt;). Callers read no field of it.
 */
public class LoginResultEntity {
}
