/*
 * Carries the outcome of a user operation: success flag, code and message.
 */
package com.beltatro.android_m.entity;

/**
 * 用户操作返回结果
 */

public class ResultEntity {
     public boolean isSuccess;
     public String code;
     public String errorMessage;//中文错误信息，前端直接显示errorMessage内容
}
