// Stand-in for Huawei HMS SDK com.huawei.hms.support.api.client.ResultCallback: receives the result of an HMS call.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
