/*
 * Two public boolean flags that both start false.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

@Parcelable
public class MultiBooleanEntity {

    public boolean noDefault;

    public boolean isNoAddress;
}
