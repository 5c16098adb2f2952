package com.beltatro.android_m.imageloader.glide;

import dagger.internal.Factory;

/**
 * Dagger factory for GlideImageLoader, which has no dependencies.
 */
public enum GlideImageLoaderStrategy_Factory implements Factory<GlideImageLoader> {
  /**
   * A single factory instance, but each get() builds a new GlideImageLoader.
   */
  INSTANCE;

  @Override
  public GlideImageLoader get() {
    return new GlideImageLoader();
  }

  public static Factory<GlideImageLoader> create() {
    return INSTANCE;
  }
}
