package com.beltatro.commonlibrary.di.scope;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * One instance per screen component (activity or fragment).
 */
@Scope
@Retention(RUNTIME)
public @interface ActivityScope {
}
