// Stands in for com.youth.banner.listener.OnBannerClickListener of youth banner 1.4, not served by any registry.
package com.youth.banner.listener;

/**
 * Told which banner image was tapped.
 */
public interface OnBannerClickListener {

    /**
     * @param position index of the tapped image in the list given to setImages, from 0
     */
    void onBannerClick(int position);
}
