/*
 * Robolectric tests that drive the course catalogue, cart and checkout screens against the
 * in-process test server and then check both the widgets and the server's store. Helpers at the
 * top build an activity, hand waitFor the condition that its list has enough rows, and lay the
 * list out so that rows can be looked up by adapter position and clicked. Store reads and writes
 * run inside a lock on the store object, so they do not interleave with other code that locks the
 * same object. Payments never reach Razorpay: pay() takes the checkout intent the screen started
 * and reports success straight back to the activity's listener. Each test logs in as its own user,
 * so the carts, orders and enrolments it checks belong to that test alone.
 */
package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.adapter.new_adpter.MyCoursesAdapter;
import com.callavan.allinneractivities.AllCoursesCategoryList;
import com.callavan.allinneractivities.AllCoursesSubCategoryList;
import com.callavan.allinneractivities.CartListActivity;
import com.callavan.allinneractivities.CourseListActivity;
import com.callavan.allinneractivities.PaymentOptionActivity;
import com.callavan.bean.ProductBean;
import com.callavan.fragments.AllProductList;
import com.callavan.fragments.CourseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.Store;

public class CatalogTest extends AppTestBase {

    /**
     * Every store access in this class goes through this accessor, and callers lock on the object
     * it returns.
     */
    private static Store store() {
        return server.store();
    }

    /**
     * Fixes the view at 1000 by 3000 so that a RecyclerView binds its rows, which row() needs
     * before it can find a holder.
     */
    private static void layout(View list) {
        layout(list, 1000, 3000);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Builds and sets up the activity, hands waitFor the condition that the adapter holds at least
     * rows items, then lays the list out. Without that layout, findViewHolderForAdapterPosition in
     * row() returns null and the click helpers fail on it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent, int rows) throws Exception {
        final T a = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> list(a).getAdapter().getItemCount() >= rows);
        layout(list(a));
        return a;
    }

    /**
     * The "TPYE" extra "AllCourse" combined with a categoryId opens the course list filtered to
     * that category, as the tests that follow use it.
     */
    private static CourseActivity courses(String categoryId, int rows) throws Exception {
        Intent i = new Intent().putExtra("TPYE", "AllCourse").putExtra("categoryId", categoryId);
        return open(CourseActivity.class, i, rows);
    }

    /**
     * Fills the user's server cart before the activity starts, so its first load already shows one
     * row per id. Duplicate ids are added twice to the store, while the wait still asks for
     * ids.length rows.
     */
    private static CartListActivity cart(String uid, String... ids) throws Exception {
        synchronized (store()) {
            for (String id : ids) store().cart(uid).add(id);
        }
        return open(CartListActivity.class, new Intent(), ids.length);
    }

    /**
     * Finds a child view inside the bound row at the given position, so the list must already be
     * laid out through open() or layout().
     */
    private static View row(Activity a, int position, int id) {
        return list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Compares with equals rather than contains, so the latest toast must match the text exactly.
     * An older toast with the same text would also pass.
     */
    private static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The latest dialog, once its message contains text. */
    private static AlertDialog dialog(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the last order for uid in the iteration order of the orders map, or null when the
     * user has none yet. The tests call it only after a single checkout, so they see at most one
     * order.
     */
    private static JsonObject lastOrder(String uid) {
        synchronized (store()) {
            JsonObject last = null;
            for (JsonObject o : store().orders.values()) if (Server.str(o, "userId").equals(uid)) last = o;
            return last;
        }
    }

    /** Plays Razorpay's part: takes the Checkout the activity opened and reports its order paid; returns its options. */
    private static JSONObject pay(Activity activity) throws Exception {
        // A one-slot array lets the lambda passed to waitFor keep the intent it found, since the
        // lambda can only write through a final reference.
        Intent[] checkout = new Intent[1];
        waitFor(() -> (checkout[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.razorpay.CheckoutActivity", checkout[0].getComponent().getClassName());
        // The activity hands the checkout its options as a JSON string under "OPTIONS". Its
        // order_id is copied into the payment data so the success callback points at the order the
        // server created.
        JSONObject options = new JSONObject(checkout[0].getStringExtra("OPTIONS"));
        PaymentData data = new PaymentData();
        // PaymentData is filled through reflection on its declared orderId and paymentId fields
        // rather than through a constructor.
        for (String[] kv : new String[][]{{"orderId", options.getString("order_id")}, {"paymentId", "pay_test1"}}) {
            Field f = PaymentData.class.getDeclaredField(kv[0]);
            f.setAccessible(true);
            f.set(data, kv[1]);
        }
        ((PaymentResultWithDataListener) activity).onPaymentSuccess("pay_test1", data);
        return options;
    }

    /**
     * Decides purchase through Store.purchased on the enrolment record, under the store lock.
     */
    private static boolean purchased(String uid, String courseId) {
        synchronized (store()) {
            return Store.purchased(store().enrolment(uid, courseId));
        }
    }

    @Test
    public void homeCardAndTileOpenCategoriesThenSubCategoriesThenTheirCourses() throws Exception {
        // The home card is found by its exact texts, "4" and "All Courses". The list is laid out
        // again on each check, because the cards can appear only after the home data arrives.
        loginAs("Cat");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup cards = home.findViewById(R.id.image_viewpager);
        View[] card = new View[1];
        waitFor(() -> {
            layout(cards);
            for (int i = 0; i < cards.getChildCount(); i++) {
                if (texts(cards.getChildAt(i)).equals(Arrays.asList("4", "All Courses"))) card[0] = cards.getChildAt(i);
            }
            return card[0] != null;
        });
        click(card[0]);
        assertEquals(AllCoursesCategoryList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The card and the linerlayou5 tile must both start AllCoursesCategoryList. The tile's
        // intent is the one carried forward into the next screen.
        click(home.findViewById(R.id.linerlayou5));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AllCoursesCategoryList.class.getName(), next.getComponent().getClassName());

        AllCoursesCategoryList categories = open(AllCoursesCategoryList.class, next, 2);
        assertTrue(texts(list(categories)).containsAll(Arrays.asList("Medical", "Engineering")));
        click(row(categories, 0, R.id.ll_category));
        AllCoursesSubCategoryList subs = open(AllCoursesSubCategoryList.class, shadowOf(categories).getNextStartedActivity(), 2);
        assertTrue(texts(subs.getWindow().getDecorView()).containsAll(Arrays.asList("Medical", "NEET", "AIIMS")));
        // Row 1 of the subcategory list is the one carrying categoryId "12", and that category
        // holds exactly one course.
        click(row(subs, 1, R.id.ll_category));
        next = shadowOf(subs).getNextStartedActivity();
        assertEquals("12", next.getStringExtra("categoryId"));
        assertEquals(Arrays.asList("NEET Chemistry Crash Course", "Rs 1499/-", "Rs 999/-", "Add to cart"), texts(list(open(CourseActivity.class, next, 1))));
    }

    @Test
    public void subCategoryCoursesShowPricesRatingAndTheUsersState() throws Exception {
        String uid = loginAs("List");
        // A product rating of 4 for course 44 and course 43 already in the cart set up the two row
        // states checked below.
        synchronized (store()) {
            JsonObject rating = new JsonObject();
            rating.addProperty("ratingType", "product");
            rating.addProperty("receiverId", "44");
            rating.addProperty("rating", 4);
            store().ratings.add(rating);
            store().cart(uid).add("43");
        }
        // Row 0 shows "Added" because 43 is in the cart. Row 1, JEE Maths Starter, gets its stars
        // from the rating stored for 44.
        CourseActivity a = courses("21", 2);
        assertEquals(Arrays.asList("JEE Physics Foundation", "Rs 1999/-", "Rs 1499/-", "Added",
                "JEE Maths Starter", "Rs 999/-", "Rs 799/-", "Add to cart"), texts(list(a)));
        assertEquals(4.0f, ((RatingBar) row(a, 1, R.id.ratingBar)).getRating(), 0.01);
    }

    @Test
    public void drawerAllCoursesListsEveryCourseWithPurchasedAndPendingStates() throws Exception {
        String uid = loginAs("Drawer");
        synchronized (store()) {
            // One enrolment is made with status "104" and the other with "102", and the drawer
            // list must show one "Purchased" label and one "Pending" label. containsAll checks
            // only that both appear, not which row carries which.
            store().enrol(uid, "41", "104");
            store().enrol(uid, "42", "102");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.nav_allcourses));
        // The navigation handler swaps the fragment into flContent. Idling the main looper lets
        // that transaction commit before findFragmentById is called.
        shadowOf(Looper.getMainLooper()).idle();
        AllProductList fragment = (AllProductList) home.getSupportFragmentManager().findFragmentById(R.id.flContent);
        RecyclerView rv = fragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        layout(rv);
        List<String> shown = texts(rv);
        assertTrue(shown.containsAll(Arrays.asList("NEET Biology Complete", "Purchased", "NEET Chemistry Crash Course", "Pending",
                "JEE Physics Foundation", "JEE Maths Starter")));
    }

    @Test
    public void courseImageOpensThePreviewWithItsChapters() throws Exception {
        loginAs("Preview");
        CourseActivity a = courses("11", 1);
        click(row(a, 0, R.id.iv_course));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("41", next.getStringExtra("ProductID"));
        CourseListActivity preview = open(CourseListActivity.class, next, 1);
        View chapters = preview.findViewById(R.id.expandableListView);
        waitFor(() -> {
            layout(chapters);
            return texts(chapters).contains("Genetics");
        });
        // shown.get(2) depends on the order in which texts() walks the decor view, with the course
        // description expected as its third string.
        List<String> shown = texts(preview.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("NEET Biology Complete", "Cell Biology", "Cell structure", "Cell Biology Quiz", "Genetics")));
        assertTrue(shown.get(2).startsWith("Full NEET biology: cells, genetics and a mock test."));
        // a row last used for the quiz shows the unit as a new row does
        ExpandableListAdapter outline = ((ExpandableListView) chapters).getExpandableListAdapter();
        // The quiz child row, at position 2, is built first and then passed back as the convert
        // view for child 0, the unit row. This checks that a recycled quiz row is rebound with the
        // unit's text.
        View quizRow = outline.getChildView(0, 2, false, null, (ViewGroup) chapters);
        assertTrue(texts(outline.getChildView(0, 0, false, quizRow, (ViewGroup) chapters)).contains("Cell structure"));
    }

    @Test
    public void addToCartMarksTheRowAndBadgeAndTheSecondAddIsRefused() throws Exception {
        String uid = loginAs("Adder");
        CourseActivity first = courses("11", 1);
        // Three lists open on the same category. first adds the course, stale still shows it as
        // addable, and closed is destroyed before the add so that its badge can be checked
        // afterwards.
        CourseActivity stale = courses("11", 1);
        ActivityController<CourseActivity> closed = Robolectric.buildActivity(CourseActivity.class,
                new Intent().putExtra("TPYE", "AllCourse").putExtra("categoryId", "11")).setup();
        waitFor(() -> list(closed.get()).getAdapter().getItemCount() == 1);
        TextView closedBadge = closed.get().findViewById(R.id.tvCartItemCount);
        closed.pause().stop().destroy();
        // The add button is checked in three places: its own text and enabled state, the toolbar
        // badge count, and the server cart holding ["41"].
        TextView add = (TextView) row(first, 0, R.id.btn_add_cart);
        click(add);
        waitForToast("Course added to cart");
        assertEquals("Added", add.getText().toString());
        assertFalse(add.isEnabled());
        waitFor(() -> "1".equals(((TextView) first.findViewById(R.id.tvCartItemCount)).getText().toString()));
        assertEquals(View.INVISIBLE, closedBadge.getVisibility()); // a closed list takes no more counts
        synchronized (store()) {
            assertEquals(Arrays.asList("41"), store().cart(uid));
        }

        // stale's row was never refreshed, so its button still works. The server turns down the
        // duplicate add and the cart stays at one entry.
        click(row(stale, 0, R.id.btn_add_cart));
        waitForToast("This course is already in your cart");
        synchronized (store()) {
            assertEquals(Arrays.asList("41"), store().cart(uid));
        }
        // A list whose reply comes before its toolbar menu exists shows the count once the menu does.
        ActivityController<CourseActivity> later = Robolectric.buildActivity(CourseActivity.class,
                new Intent().putExtra("TPYE", "AllCourse").putExtra("categoryId", "11")).create().start().resume();
        waitFor(() -> list(later.get()).getAdapter().getItemCount() == 1);
        TextView badge = later.visible().get().findViewById(R.id.tvCartItemCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void cartShowsTotalsAndRemovingItemsFollowsTheServer() throws Exception {
        String uid = loginAs("Cart");
        CartListActivity a = cart(uid, "41", "42");
        // Rs 2998 is 1999 for course 41 plus 999 for course 42, and the same figures back the
        // later totals.
        waitFor(() -> a.findViewById(R.id.tv_total) != null && "Rs 2998/-".equals(((TextView) a.findViewById(R.id.tv_total)).getText().toString()));
        assertEquals("2 Items", ((TextView) a.findViewById(R.id.tv_itemCount)).getText().toString());
        // A second cart screen loads the same total and is then destroyed. Its total must stay at
        // 2998 after the removal below.
        ActivityController<CartListActivity> closed = Robolectric.buildActivity(CartListActivity.class).setup();
        TextView closedTotal = closed.get().findViewById(R.id.tv_total);
        waitFor(() -> "Rs 2998/-".equals(closedTotal.getText().toString()));
        closed.pause().stop().destroy();

        // Removing row 1, which holds course 42, leaves 1999 for course 41. The part-payment
        // checkbox is still visible with 41 alone.
        click(row(a, 1, R.id.tv_remove));
        waitForToast("Course removed from cart");
        waitFor(() -> "Rs 1999/-".equals(((TextView) a.findViewById(R.id.tv_total)).getText().toString()));
        assertEquals("Rs 2998/-", closedTotal.getText().toString()); // a closed cart takes no more totals
        assertEquals(View.VISIBLE, a.findViewById(R.id.ch_part_payment).getVisibility());
        // The list is laid out again because the adapter changed, and row 0 has to be bound again
        // before it can be clicked.
        layout(list(a));
        click(row(a, 0, R.id.tv_remove));
        // The empty cart must show noDataTxt, disable checkout and hide it, and the server cart
        // must be empty as well.
        waitFor(() -> a.findViewById(R.id.noDataTxt).getVisibility() == View.VISIBLE);
        waitFor(() -> !a.findViewById(R.id.btn_checkout).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.btn_checkout).getVisibility());
        synchronized (store()) {
            assertTrue(store().cart(uid).isEmpty());
        }
    }

    /**
     * Opens the ID dialog, types the id into its field and confirms. The latest dialog is read
     * straight after the click, with no wait in between.
     */
    private static void applyBaid(CartListActivity a, String id) {
        click(a.findViewById(R.id.btn_apply_baid));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_apply_baid)).setText(id);
        click(d.findViewById(R.id.tv_ok));
    }

    @Test
    public void appliedBusinessAssociateIdSendsTheCheckoutOnlineWithIt() throws Exception {
        String uid = loginAs("Ba");
        CartListActivity a = cart(uid, "42");
        waitFor(() -> "Rs 999/-".equals(((TextView) a.findViewById(R.id.tv_total)).getText().toString()));
        applyBaid(a, "BA1001");
        // After the ID is accepted the button label changes. Checkout then creates the server
        // order directly, carrying baid BA1001, without opening the payment options screen.
        click(dialog("Baid added successfully").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Business associate ID applied", ((TextView) a.findViewById(R.id.btn_apply_baid)).getText().toString());
        click(a.findViewById(R.id.btn_checkout));
        waitFor(() -> lastOrder(uid) != null);
        assertEquals("BA1001", Server.str(lastOrder(uid), "baid"));
        // Paying the checkout leads to an enrolment dialog that names course 42, and the enrolment
        // then counts as purchased.
        pay(a);
        dialog("You are enrolled in NEET Chemistry Crash Course");
        assertTrue(purchased(uid, "42"));
    }

    @Test
    public void unknownBusinessAssociateIdIsRefusedAndEachCheckoutCountsTheBaCoursesAfresh() throws Exception {
        String uid = loginAs("BadBa");
        // The total is 2298: course 43 at 1499 plus course 44 at 799. Row 0 holds 44, since
        // removing it leaves 1499.
        CartListActivity a = cart(uid, "44", "43");
        waitFor(() -> "Rs 2298/-".equals(((TextView) a.findViewById(R.id.tv_total)).getText().toString()));
        // The ID NOPE42 is refused, the button keeps its original label, and the order created
        // below carries an empty baid.
        applyBaid(a, "NOPE42");
        click(dialog("Invalid business associate ID").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Apply business associate ID", ((TextView) a.findViewById(R.id.btn_apply_baid)).getText().toString());
        // a BA course goes online straight away, without the refused id
        click(a.findViewById(R.id.btn_checkout));
        waitFor(() -> lastOrder(uid) != null);
        assertEquals("", Server.str(lastOrder(uid), "baid"));
        waitFor(() -> shadowOf(a).getNextStartedActivity() != null);

        // Once course 44 is removed, the next checkout opens PaymentOptionActivity instead of
        // creating an order right away. Each checkout therefore decides its route from the cart as
        // it stands at that moment.
        click(row(a, 0, R.id.tv_remove));
        waitFor(() -> "Rs 1499/-".equals(((TextView) a.findViewById(R.id.tv_total)).getText().toString()));
        click(a.findViewById(R.id.btn_checkout));
        assertEquals(PaymentOptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits only until a total is shown, then checks out and starts the payment options screen
     * with the intent the cart passed on.
     */
    private static PaymentOptionActivity paymentOptions(String uid, String... ids) throws Exception {
        CartListActivity a = cart(uid, ids);
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_total)).getText().length() > 0);
        click(a.findViewById(R.id.btn_checkout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentOptionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentOptionActivity.class, next).setup().get();
    }

    @Test
    public void onlineCheckoutThroughPaymentOptionsEnrolsTheUserOncePaid() throws Exception {
        String uid = loginAs("Online");
        PaymentOptionActivity p = paymentOptions(uid, "42", "43");
        // Choosing online and registering does not enrol anyone before payment, so course 42 is
        // still unpurchased. The amount is in paise: (999 + 1499) × 100 = 249800.
        click(p.findViewById(R.id.rb_online));
        click(p.findViewById(R.id.tv_registercourse));
        assertFalse(purchased(uid, "42"));
        assertEquals("249800", pay(p).getString("amount"));
        // Completing the payment enrols both courses, empties the cart, and adds a notification
        // whose first entry names JEE Physics Foundation.
        waitFor(() -> purchased(uid, "43"));
        synchronized (store()) {
            assertTrue(purchased(uid, "42") && store().cart(uid).isEmpty());
            assertTrue(Server.str(store().notificationsOf(uid).get(0), "message").contains("JEE Physics Foundation"));
        }
    }

    @Test
    public void offlineOrderIsPendingAndLeadsToAllCourses() throws Exception {
        String uid = loginAs("Offline");
        PaymentOptionActivity p = paymentOptions(uid, "43");
        // rb_online is left untouched, so registering places an offline order. Its neutral button
        // opens the all-courses list, which needs its 4 rows before the check.
        click(p.findViewById(R.id.tv_registercourse));
        click(dialog("Your order has been placed successfully").getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals("AllCourse", next.getStringExtra("TPYE"));
        CourseActivity all = open(CourseActivity.class, next, 4);
        assertTrue(texts(list(all)).containsAll(Arrays.asList("JEE Physics Foundation", "Pending")));
        synchronized (store()) {
            // The offline enrolment is stored with orderStatus "102", which the list shows as
            // "Pending", and a notification is created for the user.
            assertEquals("102", Server.str(store().enrolment(uid, "43"), "orderStatus"));
            assertFalse(store().notificationsOf(uid).isEmpty());
        }
    }

    @Test
    public void partPaymentFromTheCartChargesTheFirstInstallment() throws Exception {
        String uid = loginAs("Part");
        CartListActivity a = cart(uid, "41");
        waitFor(() -> a.findViewById(R.id.ch_part_payment).getVisibility() == View.VISIBLE);
        // Ticking part payment turns course 41's 1999 total into a first instalment of 1000,
        // charged as 100000 paise after the instalment dialog is confirmed.
        click(a.findViewById(R.id.ch_part_payment));
        waitFor(() -> "Rs 1000/-".equals(((TextView) a.findViewById(R.id.tv_total)).getText().toString()));
        click(a.findViewById(R.id.btn_checkout));
        click(dialog("Rs. 1000 for 0 days").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("100000", pay(a).getString("amount"));
        waitFor(() -> purchased(uid, "41"));
        // After the first instalment the enrolment records installmentsPaid 1, and
        // partpaymentstatus stays true while a balance is still owed.
        synchronized (store()) {
            JsonObject e = store().enrolment(uid, "41");
            assertEquals("1", Server.str(e, "installmentsPaid"));
            assertTrue(Server.bool(e, "partpaymentstatus"));
        }
    }

    @Test
    public void nextInstallmentIsPaidFromMyCourses() throws Exception {
        String uid = loginAs("Next");
        ArrayList<ProductBean> mine = new ArrayList<>();
        synchronized (store()) {
            // The enrolment is set up as if one instalment had been paid. The adapter is built
            // from the store's own product bean for 41, so the row shows that state.
            JsonObject e = store().enrol(uid, "41", "104");
            e.addProperty("installmentsPaid", 1);
            e.addProperty("partpaymentstatus", true);
            mine.add(new Gson().fromJson(store().productBean(store().product("41"), uid), ProductBean.class));
        }
        CourseActivity a = Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("TPYE", "MyCourse")).setup().get();
        list(a).setAdapter(new MyCoursesAdapter(a, mine)); // the list myCourseList would give
        layout(list(a));
        click(row(a, 0, R.id.tvCourseStatus));
        // The next instalment is the 999 left of 1999 after 1000, charged as 99900 paise. Once
        // paid, installmentsPaid becomes 2 and partpaymentstatus is cleared.
        click(dialog("Please pay next installment").getButton(DialogInterface.BUTTON_POSITIVE));
        click(dialog("Pay Rs. 999/- for 2 part?").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("99900", pay(a).getString("amount"));
        dialog("Payment successful");
        synchronized (store()) {
            JsonObject e = store().enrolment(uid, "41");
            assertEquals("2", Server.str(e, "installmentsPaid"));
            assertFalse(Server.bool(e, "partpaymentstatus"));
        }
    }

    @Test
    public void emptyCartHidesCheckoutAndAnEmptyOrderIsRefused() throws Exception {
        loginAs("Empty");
        // A user who never added anything gets the empty-cart view, the singular "0 Item" label
        // and a hidden checkout button.
        CartListActivity a = Robolectric.buildActivity(CartListActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.noDataTxt).getVisibility() == View.VISIBLE);
        assertEquals("0 Item", ((TextView) a.findViewById(R.id.tv_itemCount)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.btn_checkout).getVisibility());

        // Starting the payment options screen with an empty PRODUCT_List means registering is
        // refused with a toast before any order is placed.
        Intent i = new Intent().putExtra("PRODUCT_List", new ArrayList<ProductBean>());
        PaymentOptionActivity p = Robolectric.buildActivity(PaymentOptionActivity.class, i).setup().get();
        click(p.findViewById(R.id.tv_registercourse));
        waitForToast("Your cart is empty");
    }
}
