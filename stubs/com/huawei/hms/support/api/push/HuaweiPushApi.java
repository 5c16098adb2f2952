// Stand-in for Huawei HMS SDK com.huawei.hms.support.api.push.HuaweiPushApi: the push calls of HMS.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.List;
import java.util.Map;

public interface HuaweiPushApi {

    PendingResult<TokenResult> getToken(HuaweiApiClient client);

    void setTags(HuaweiApiClient client, Map<String, String> tags);

    void deleteTags(HuaweiApiClient client, List<String> tags);
}
