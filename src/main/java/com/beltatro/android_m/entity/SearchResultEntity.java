package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the product search: the products and the price and shop filters.
 */
public class SearchResultEntity {
    /**
     * Each list is null, not empty, when the answer omits it.
     */
    private List<SearchProductEntity> esProducts;
    private List<String> prices;
    private List<String> shops;

    public List<SearchProductEntity> getEsProducts() {
        return esProducts;
    }

    public List<String> getPrices() {
        return prices;
    }

    public List<String> getShops() {
        return shops;
    }
}
