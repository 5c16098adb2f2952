package com.beltatro.android_m.entity;

import java.util.List;

public class FavoritesAndBuysEntity {
    public List<GoodsCollectEntity> list;
}
