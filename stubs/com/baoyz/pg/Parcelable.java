// Stands in for com.baoyz.pg.Parcelable of the PG library (ParcelableGenerator), not served by any registry.
package com.baoyz.pg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity that has a hand-written {@code X$$Parcelable} wrapper beside it; {@link PG#convertParcelable(Object)}
 * turns an instance into that wrapper.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parcelable {
}
