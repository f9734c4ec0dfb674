/*
 * Part of stubs/server (the replacement for the app's backend).
 * Catalogue, cart, orders and payment endpoints of api.md §3.3: getHomeScreenData (§3.2), getCategory, getProductList, getProductDetail, addToCart, getCartListByApp, removeItem, baidcheck, orderPlace, paymentSuccess, getPartlist, Partpaymentorder.
 * Part payment: paying instalment k of a plan [{payment, days}] covers days_k; the next one falls
 * due when they have passed (partpaymentstatus true until it is paid).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CatalogApi {
    private CatalogApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
        s.route("getHomeScreenData", r -> {
            String uid = r.requireUser();
            refreshDue(r.store, uid);
            JsonObject counts = new JsonObject();
            counts.addProperty("webinar", String.valueOf(LearningApi.live(r.store, uid, "1").size()));
            counts.addProperty("allCourse", String.valueOf(r.store.products.size()));
            counts.addProperty("broadCast", String.valueOf(LearningApi.live(r.store, uid, "2").size()));
            JsonObject o = Server.ok();
            o.addProperty("cartCount", String.valueOf(r.store.cart(uid).size()));
            o.add("countData", counts);
            return o;
        });
        s.route("getCategory", r -> {
            r.requireUser();
            return Server.ok("Success", r.store.categories.deepCopy());
        });
        s.route("getProductList", r -> {
            String uid = r.requireUser();
            String cat = r.q("categoryId");
            JsonObject parent = r.store.category(cat);
            JsonArray list = new JsonArray();
            for (JsonObject p : r.store.products.values()) {
                String pc = Server.str(p, "categoryId");
                if (cat.isEmpty() || pc.equals(cat) || parent != null && r.store.categoryOfSubcategory(pc) == parent) {
                    list.add(r.store.productBean(p, uid));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("cartCount", String.valueOf(r.store.cart(uid).size()));
            data.add("list", list);
            return Server.ok(list.size() == 0 ? "No courses found" : "Success", data);
        });
        s.route("getProductDetail", r -> {
            String uid = r.requireUser();
            JsonObject p = product(r, r.q("productId"));
            JsonObject b = r.store.productBean(p, uid);
            JsonArray chapters = Server.arr(p, "contentsArr").deepCopy();
            for (JsonElement ch : chapters) {
                for (JsonElement u : Server.arr(ch.getAsJsonObject(), "data")) {
                    JsonObject unit = u.getAsJsonObject();
                    unit.addProperty("readingStatus", r.store.progress(uid, Server.str(p, "productId"), Server.str(unit, "id")));
                }
            }
            b.add("contentsArr", chapters);
            return Server.ok("Success", b);
        });
        s.route("addToCart", r -> {
            String uid = r.requireUser();
            JsonObject p = product(r, r.param("productId"));
            String id = Server.str(p, "productId");
            JsonObject e = r.store.enrolment(uid, id);
            if (e != null) throw new Server.Failure(400, "You have already ordered this course");
            if (r.store.cart(uid).contains(id)) throw new Server.Failure(400, "This course is already in your cart");
            r.store.cart(uid).add(id);
            return Server.ok("Course added to cart");
        });
        s.route("getCartListByApp", r -> {
            String uid = r.requireUser();
            JsonArray list = new JsonArray();
            for (String id : r.store.cart(uid)) list.add(r.store.productBean(r.store.product(id), uid));
            return Server.ok("Success", list);
        });
        s.route("removeItem", r -> {
            String uid = r.requireUser();
            if (!r.store.cart(uid).remove(r.q("productId"))) throw new Server.Failure(404, "This course is not in your cart");
            return Server.ok("Course removed from cart");
        });
        s.route("baidcheck", r -> {
            r.requireUser();
            if (!r.store.baIds.contains(r.q("baId").trim())) throw new Server.Failure(404, "Invalid business associate ID");
            return Server.ok("Business associate ID verified");
        });
        s.route("orderPlace", r -> {
            String uid = r.requireUser();
            JsonArray ids = new JsonArray();
            int amount = 0;
            for (JsonElement e : Server.arr(r.body, "product")) {
                JsonObject p = product(r, Server.str(e.getAsJsonObject(), "productId"));
                ids.add(Server.str(p, "productId"));
                amount += Server.toInt(Server.str(p, "salePrice"), 0);
            }
            if (ids.size() == 0) throw new Server.Failure(400, "Your cart is empty");
            JsonArray plan = Server.arr(r.store.product(ids.get(0).getAsString()), "partPayment");
            boolean part = Server.bool(r.body, "partPayment") && ids.size() == 1 && plan.size() > 0;
            if (part) amount = Server.toInt(Server.str(plan.get(0).getAsJsonObject(), "payment"), 0);
            JsonObject order = order(r, uid, ids, amount, part ? 1 : 0);
            order.addProperty("baid", r.b("baid"));
            if (!r.b("paymentOption").equalsIgnoreCase("offline")) return onlineReply(r, order);
            for (JsonElement id : ids) {
                r.store.enrol(uid, id.getAsString(), "102");
                r.store.cart(uid).remove(id.getAsString());
            }
            r.store.notify(uid, "Your order " + Server.str(order, "orderId") + " has been placed and is pending approval");
            return Server.ok("Your order has been placed successfully");
        });
        s.route("getPartlist", r -> {
            String uid = r.requireUser();
            JsonObject p = product(r, r.q("courseId"));
            JsonObject e = r.store.enrolment(uid, Server.str(p, "productId"));
            JsonArray plan = Server.arr(p, "partPayment");
            int paid = e == null ? plan.size() : Server.toInt(Server.str(e, "installmentsPaid"), 0);
            JsonObject o = Server.ok(paid < plan.size() ? "Next installment" : "No installment is due");
            o.add("data", new JsonArray());
            if (paid >= plan.size()) return o;
            o.addProperty("productsaleprice", Server.str(plan.get(paid).getAsJsonObject(), "payment"));
            o.addProperty("numPartPayment", paid + 1);
            JsonObject detail = new JsonObject();
            detail.addProperty("productId", Server.toInt(Server.str(p, "productId"), 0));
            detail.addProperty("quantity", 1);
            JsonObject datum = new JsonObject();
            datum.add("productDetail", new JsonArray());
            datum.getAsJsonArray("productDetail").add(detail);
            o.getAsJsonArray("data").add(datum);
            return o;
        });
        s.route("Partpaymentorder", r -> {
            String uid = r.requireUser();
            JsonObject p = product(r, r.param("courseId"));
            String id = Server.str(p, "productId");
            JsonObject e = r.store.enrolment(uid, id);
            JsonArray plan = Server.arr(p, "partPayment");
            int paid = e == null ? plan.size() : Server.toInt(Server.str(e, "installmentsPaid"), 0);
            if (paid >= plan.size()) throw new Server.Failure(400, "No installment is due");
            JsonArray ids = new JsonArray();
            ids.add(id);
            int amount = Server.toInt(Server.str(plan.get(paid).getAsJsonObject(), "payment"), 0);
            return onlineReply(r, order(r, uid, ids, amount, paid + 1));
        });
        s.route("paymentSuccess", r -> {
            String uid = r.requireUser();
            JsonObject order = null;
            for (JsonObject o : r.store.orders.values()) {
                if (Server.str(o, "userId").equals(uid) && Server.str(o, "razorpayOrderId").equals(r.b("razorpay_order_id"))) order = o;
            }
            if (order == null) throw new Server.Failure(404, "Order not found");
            if (Server.str(order, "status").equals("paid")) throw new Server.Failure(400, "This order is already paid");
            order.addProperty("status", "paid");
            order.addProperty("paymentId", r.b("razorpay_payment_id"));
            int installment = Server.toInt(Server.str(order, "installment"), 0);
            StringBuilder titles = new StringBuilder();
            for (JsonElement id : Server.arr(order, "products")) {
                JsonObject p = r.store.product(id.getAsString());
                JsonArray plan = Server.arr(p, "partPayment");
                JsonObject e = r.store.enrol(uid, id.getAsString(), "104");
                int paid = installment > 0 ? installment : plan.size();
                e.addProperty("installmentsPaid", paid);
                long days = paid > 0 && paid < plan.size() ? Server.toInt(Server.str(plan.get(paid - 1).getAsJsonObject(), "days"), 0) : 0;
                e.addProperty("nextDue", paid < plan.size() ? Store.iso(System.currentTimeMillis() + days * 86400000L) : "");
                r.store.cart(uid).remove(id.getAsString());
                titles.append(titles.length() > 0 ? ", " : "").append(Server.str(p, "title"));
            }
            refreshDue(r.store, uid);
            r.store.notify(uid, "Payment received: you are enrolled in " + titles);
            return Server.ok("Payment successful. You are enrolled in " + titles);
        });
    }

    private static JsonObject product(Request r, String id) {
        JsonObject p = r.store.product(id);
        if (p == null) throw new Server.Failure(404, "Course not found");
        return p;
    }

    /** A new unpaid order; installment 0 = the full price, k = the k-th part of a plan. */
    private static JsonObject order(Request r, String uid, JsonArray ids, int amount, int installment) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", r.store.newId());
        o.addProperty("razorpayOrderId", "order_" + r.store.randomHex(7));
        o.addProperty("userId", uid);
        o.add("products", ids);
        o.addProperty("paymentOption", r.b("paymentOption"));
        o.addProperty("status", "pending");
        o.addProperty("partPayment", installment > 0);
        o.addProperty("installment", installment);
        o.addProperty("amount", amount);
        o.addProperty("createdAt", Store.now());
        r.store.orders.put(Server.str(o, "orderId"), o);
        return o;
    }

    /** The reply the app opens Razorpay's Checkout with (test key id; the key secret is not sent; the payment itself never happens here). */
    private static JsonObject onlineReply(Request r, JsonObject order) {
        JsonObject inst = r.store.institute(Server.str(r.user(), "instituteId"));
        JsonObject options = new JsonObject();
        options.addProperty("key_id", "rzp_test_stubserver");
        options.addProperty("name", inst == null ? "" : Server.str(inst, "name"));
        options.addProperty("currency", "INR");
        options.addProperty("description", "Order " + Server.str(order, "orderId"));
        options.addProperty("order_id", Server.str(order, "razorpayOrderId"));
        options.add("notes", new JsonObject());
        JsonObject o = Server.ok("Order created");
        o.addProperty("orderId", Server.str(order, "orderId"));
        o.addProperty("totalAmount", Server.str(order, "amount"));
        o.add("options", options);
        return o;
    }

    /** partpaymentstatus = a part of the plan is unpaid and its due time has come. */
    static void refreshDue(Store st, String uid) {
        for (JsonObject e : st.enrolmentsOf(uid)) {
            long due = Store.millis(Server.str(e, "nextDue"));
            e.addProperty("partpaymentstatus", due >= 0 && due <= System.currentTimeMillis());
        }
    }
}
