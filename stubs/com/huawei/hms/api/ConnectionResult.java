// Stand-in for Huawei HMS SDK com.huawei.hms.api.ConnectionResult: why a HuaweiApiClient failed to connect (the stand-in client never reports one).
package com.huawei.hms.api;

public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
