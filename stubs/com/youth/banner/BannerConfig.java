// Stands in for com.youth.banner.BannerConfig of youth banner 1.4, not served by any registry.
package com.youth.banner;

/**
 * Values for {@link Banner#setIndicatorGravity(int)}.
 */
public class BannerConfig {

    /** Indicator dots centred along the bottom edge. */
    public static final int CENTER = 6;
}
