/*
 * Part of stubs/server (the replacement for the app's backend).
 * Catalogue, cart, orders and payment endpoints of api.md §3.3: getHomeScreenData (§3.2), getCategory, getProductList, getProductDetail, addToCart, getCartListByApp, removeItem, baidcheck, orderPlace, paymentSuccess, getPartlist, Partpaymentorder.
 */
package server;

public class CatalogApi {
    private CatalogApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
    }
}
