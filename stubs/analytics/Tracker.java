// Stand-in for the analytics SDK's tracker that AppLike.getTracker() hands out (screen views,
// events, site search and e-commerce steps, as TrackerUtils reports them). The SDK is not in the
// tree, so its own package is unknown: this one records and sends nothing.
package analytics;

public class Tracker {

    public void trackEvent(String category, String action) {
    }

    public void trackEvent(String category, String action, String name) {
    }

    public void trackEvent(String category, String action, String name, int value) {
    }

    public void trackScreenView(String title, String name) {
    }

    public void trackSiteSearch(String keyword, String category, String count) {
    }

    public void addEcommerceItem(String sku, String name, String category, String price, String quantity, int type) {
    }

    public void trackEcommerceView(String sku, String name, String category, String price, String cartAmount) {
    }

    public void trackEcommerceOrder(String orderNo, String total, String amount, String quantity, String name, boolean delivery) {
    }

    public void trackAddCart(String sku, String name, String category, String totalPrice, String totalAmount, int type) {
    }
}
