// Stand-in for Huawei HMS SDK com.huawei.hms.api.Api: names a service API that a HuaweiApiClient is built with.
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
