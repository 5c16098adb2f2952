/*
 * Enumerates configuration setting keys, each constant holding its own lowercase string key.
 */
package com.calvetix.sdk;

public enum ConfigSettings {

	VA_APP_NAME("va_app_name"),
	VA_APP_VERSION("va_app_version"),
	VA_APP_CHANNEL("va_app_channel"),
	VA_SITEID("va_siteid"),
	VA_DEBUG("va_debug"),
	VA_ENABLED("va_enabled"),
	VA_SESSION_TIMEOUT("va_session_timeout"),
	VA_URL("va_url"),
	VA_NET_TYPE("va_net_type"),
	VA_NET_PROVIDER("va_net_provider"),
	VA_ERROR("va_error"),
	VA_APP_BRAND("va_app_brand"),
	VA_APP_MODEL("va_app_model"),
	VA_APP_OS("va_app_os"),
	VA_APP_OS_VERSION("va_app_os_version");
	

	private final String value;
	private ConfigSettings(String value)
	{
		this.value = value;
	}
	/**
	 * Returns the stored key rather than the constant name, so VA_SITEID prints as va_siteid.
	 */
	@Override
	public String toString() {
	    return value;
	}
}
