/*
 * Declares dispatch operations, an interval in milliseconds, and start and completion callbacks
 * typed by T.
 */
package com.calvetix.sdk;

public interface Dispatchable <T> {

	public long getDispatchIntervalMillis();

	public void dispatchingCompleted(T dispatchObject);

	public boolean dispatch();

	public void dispatchingStarted();

	public boolean isDispatching();

}
