// Stand-in for Huawei HMS SDK com.huawei.hms.support.api.client.PendingResult: the result of an HMS call still to come; with no HMS service it never comes, so the callback is kept and never called.
package com.huawei.hms.support.api.client;

public class PendingResult<R extends Result> {

    private ResultCallback<R> callback;

    public void setResultCallback(ResultCallback<R> callback) {
        this.callback = callback;
    }
}
