/*
 * Serializable holder of a string-to-string flag map and a message string.
 */
package com.beltatro.android_m.entity;

import java.io.Serializable;
import java.util.Map;

/**
 *   商品详情评论点赞bean
 *
 */

public class ShowPriseFlagBean  implements Serializable {

    public Map<String, String> showFlag;

    public String showMsg;
}
