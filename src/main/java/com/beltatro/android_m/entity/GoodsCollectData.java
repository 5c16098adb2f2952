package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the collected goods request.
 */
public class GoodsCollectData {
    /**
     * Uses the same item type as FavoritesAndBuysEntity. It is null until set.
     */
    public List<GoodsCollectEntity> list;
}
