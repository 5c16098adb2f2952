// Stand-in for Huawei HMS SDK com.huawei.hms.support.api.push.TokenResult: the answer to a push token request.
package com.huawei.hms.support.api.push;

import com.huawei.hms.support.api.client.Result;

public class TokenResult extends Result {
}
