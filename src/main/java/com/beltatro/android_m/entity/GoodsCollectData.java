package com.beltatro.android_m.entity;

import java.util.List;

public class GoodsCollectData {
    public List<GoodsCollectEntity> list;
}
