/*
 * Bundles the five Retrofit service interfaces injected through the constructor and hands each one
 * out through its own getter. Every call returns the same stored instance. The getters do no work
 * of their own, so the lifetime of the service objects follows the injection scope of this holder.
 */
package app.remote;

import javax.inject.Inject;

/**
 * Holds the app's Retrofit services, one getter per service area; all of them are built on the one
 * shared client.
 */
public class ApiService {
    private final CommonApi commonApi;
    private final UserApi userApi;
    private final OrderApi orderApi;
    private final TalentApi talentApi;
    private final SearchApi searchApi;

    @Inject
    public ApiService(CommonApi commonApi, UserApi userApi, OrderApi orderApi, TalentApi talentApi, SearchApi searchApi) {
        this.commonApi = commonApi;
        this.userApi = userApi;
        this.orderApi = orderApi;
        this.talentApi = talentApi;
        this.searchApi = searchApi;
    }

    /**
     * Member, address, favourite, cart and guide calls.
     */
    public UserApi userApi() {
        return userApi;
    }

    /**
     * Private messages, which the member service answers.
     */
    public UserApi msgApi() {
        // Returns the same userApi object as userApi(), since there is no separate message
        // service.
        return userApi;
    }

    /**
     * Community posts.
     */
    public TalentApi getTalentService() {
        return talentApi;
    }

    /**
     * Search and brand calls.
     */
    public SearchApi searchApi() {
        return searchApi;
    }

    /**
     * Malls, uploads, promotions, adverts and the update check.
     */
    public CommonApi commonApi() {
        return commonApi;
    }

    /**
     * Order confirmation, refunds and payment.
     */
    public OrderApi orderApi() {
        return orderApi;
    }
}
