package com.beltatro.android_m.entity;

/**
 * Answer of the recommendation-by-mobile request. Callers read no field of it.
 */
public class GetRecommendEntity {
}
