package com.calvetix.sdk;

import android.app.Application;
import android.net.Uri;

import java.util.Map;

/**
 * The tracker the app reports to (through TrackerUtils): each call makes its event a query-string
 * payload, the settings from VaConfig (less the server url) followed by the event's type and
 * fields (null ones left out), and queues it in CalveTixDataStore, oldest first, for a dispatcher
 * to send to the server at va_url. No analytics server is in the tree, so nothing sends it here.
 */
public class Tracker {

	private final Map<String,String> config;
	private final CalveTixDataStore dataStore;

	public Tracker(Application app, Map<String,String> config) {
		this.config = config;
		// The store is given only the app; its other arguments are null and 0.
		dataStore = new CalveTixDataStore(app, null, null, 0);
	}

	public void trackEvent(String category, String action) {
		queue("event", "category", category, "action", action);
	}

	public void trackEvent(String category, String action, String name) {
		queue("event", "category", category, "action", action, "name", name);
	}

	public void trackEvent(String category, String action, String name, int value) {
		queue("event", "category", category, "action", action, "name", name, "value", value);
	}

	public void trackScreenView(String title, String name) {
		queue("screen", "title", title, "name", name);
	}

	public void trackSiteSearch(String keyword, String category, String count) {
		queue("search", "keyword", keyword, "category", category, "count", count);
	}

	public void addEcommerceItem(String sku, String name, String category, String price, String quantity, int type) {
		queue("item", "sku", sku, "name", name, "category", category, "price", price, "quantity", quantity, "item_type", type);
	}

	public void trackEcommerceView(String sku, String name, String category, String price, String cartAmount) {
		queue("view", "sku", sku, "name", name, "category", category, "price", price, "cart_amount", cartAmount);
	}

	public void trackEcommerceOrder(String orderNo, String total, String amount, String quantity, String name, boolean delivery) {
		queue("order", "order_no", orderNo, "total", total, "amount", amount, "quantity", quantity, "name", name, "delivery", delivery);
	}

	public void trackAddCart(String sku, String name, String category, String totalPrice, String totalAmount, int type) {
		queue("cart", "sku", sku, "name", name, "category", category, "total_price", totalPrice, "total_amount", totalAmount, "item_type", type);
	}

	/**
	 * @param fields names and values in turn
	 */
	private void queue(String type, Object... fields) {
		Uri.Builder payload = new Uri.Builder();
		// Every event carries all settings except the server url, which is where the event goes,
		// not part of it.
		for (Map.Entry<String,String> setting : config.entrySet()) {
			if (!ConfigSettings.VA_URL.toString().equals(setting.getKey())) {
				payload.appendQueryParameter(setting.getKey(), setting.getValue());
			}
		}
		// Appended after the settings, so a setting also named type would appear twice.
		payload.appendQueryParameter("type", type);
		// Fields come in name-value pairs; a null value drops its name too, e.g. trackEvent(c, a,
		// null) sends only category and action.
		for (int i = 0; i < fields.length; i += 2) {
			if (fields[i + 1] != null) {
				// String.valueOf turns ints and booleans into text, e.g. delivery true becomes
				// "true".
				payload.appendQueryParameter((String) fields[i], String.valueOf(fields[i + 1]));
			}
		}
		// insertEventData wakes waiting dispatchers with notifyAll, which needs the store's lock.
		synchronized (dataStore) {
			// getEncodedQuery gives the percent-encoded query without a leading question mark.
			dataStore.insertEventData(payload.build().getEncodedQuery(), CalveTixDataStore.CALVETIX_EVENTS_TABLENAME);
		}
	}
}
