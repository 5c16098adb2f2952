package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the purchased goods request; the goods have the fields of GoodsCollectEntity.
 */
public class FavoritesAndBuysEntity {
    /**
     * A public field with no accessors. It is null until set.
     */
    public List<GoodsCollectEntity> list;
}
