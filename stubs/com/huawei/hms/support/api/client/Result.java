// Stand-in for Huawei HMS SDK com.huawei.hms.support.api.client.Result: the result of an HMS call.
package com.huawei.hms.support.api.client;

public abstract class Result {
}
