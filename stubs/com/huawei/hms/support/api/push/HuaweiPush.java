// Stand-in for Huawei HMS SDK com.huawei.hms.support.api.push.HuaweiPush: the push API; with no HMS service, a token request never answers and tags are not sent.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.List;
import java.util.Map;

public class HuaweiPush {

    public static final Api<Api.ApiOptions.NoOptions> PUSH_API = new Api<Api.ApiOptions.NoOptions>("HuaweiPush.API");

    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi() {
        @Override
        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<TokenResult>();
        }

        @Override
        public void setTags(HuaweiApiClient client, Map<String, String> tags) {
        }

        @Override
        public void deleteTags(HuaweiApiClient client, List<String> tags) {
        }
    };
}
