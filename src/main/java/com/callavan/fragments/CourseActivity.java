/*
 * Shows either the signed-in user's own courses or every course in one category, picked by the
 * "TPYE" intent extra, and starts a part-payment checkout for a course. The list path is onCreate,
 * then a Set…RecyclerView method, then a Call…Api method, which parses the "list" array with Gson
 * into the same ArrayList the adapter holds and refreshes it on every onResume. The toolbar cart
 * badge is kept current from two sources: the local "CountReceiver" broadcast and the cartCount
 * field of the all-courses response, with the value also saved in SessionManager. Payment runs as
 * a chain of asynchronous steps: getPartlist, a confirm dialog, arrayProduct, partpaymentorder,
 * startPayment opening Razorpay Checkout, then onPaymentSuccess reporting the result to the server
 * through paymentSuccess.
 */
package com.callavan.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.AllProductListAdapter;
import com.callavan.adapter.new_adpter.MyCoursesAdapter;
import com.callavan.allinneractivities.CartListActivity;
import com.callavan.allinneractivities.NotificationActivity;
import com.callavan.bean.PartPaymentBean;
import com.callavan.bean.ProductBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultWithDataListener because checkout is opened with this activity, so
 * Razorpay delivers the outcome to onPaymentSuccess or onPaymentError here.
 */
public class CourseActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    Menu myMenu;
    /**
     * Mode read from the intent in onCreate. It is compared case-insensitively against "MyCourse"
     * and "AllCourse" in onCreate, onResume and onCreateOptionsMenu. Any other value leaves the
     * list without an adapter and no request is made.
     */
    public String TPYE = " ";
    Context mContext;
    public String strFromLandingCheck = "";
    MyCoursesAdapter myCourseAdapter;
    AllProductListAdapter allproductAdapter;
    /**
     * Only the list for the current mode is created. Its adapter keeps this same instance, so the
     * callbacks clear and refill it in place and then notify, instead of replacing it.
     */
    ArrayList<ProductBean> mycoursesList, allcoursesList;
    LinearLayoutManager mLinearLayoutmanager;
    SessionManager sessionManager;
    /**
     * Count badge inside the cart item's custom action view. It stays null until
     * onCreateOptionsMenu runs, and updateCartCount returns early until then.
     */
    TextView tvCartItemCount;
    public String subCategoryId = "";
    /**
     * Category id taken from the "categoryId" extra in AllCourse mode and sent as the third
     * argument of getProductList.
     */
    String strSubCategoryId = "";
    /**
     * Checkout amount in the currency's smallest unit, kept as a string; startPayment sets it.
     */
    String productPrize = "";
    /**
     * Shared array that holds exactly one {productId, quantity} entry for a part-payment order.
     * arrayProduct empties it before each use.
     */
    JsonArray productArray = new JsonArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_my_course);

        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // before this call they are null.
        ButterKnife.bind(this);

        this.mContext = this;

        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The mode decides which adapter and list get built. onResume, which always follows
        // onCreate, requests the list again, so the data also refreshes each time the user returns
        // to the screen.
        TPYE = getIntent().getStringExtra("TPYE");
        if (TPYE.equalsIgnoreCase("MyCourse")) {
            tv_title.setText("My Courses");
            SetMyCRecyclerView();
        } else if (TPYE.equalsIgnoreCase("AllCourse")) {
            tv_title.setText("All Courses");
            strSubCategoryId = getIntent().getStringExtra("categoryId");
            Log.e("sub id-----", strSubCategoryId);
            SetAllCRecyclerView();
        }


        // Listens for cart count changes sent by other screens. It is paired with the unregister
        // in onDestroy so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("CountReceiver"));

    }


    @Override
    public void onResume() {
        super.onResume();

        // Refreshes whichever list this mode uses. When offline, the list is hidden and the
        // no-connection text is shown instead.
        if (AppUtil.isInternetAvailable(mContext)) {
            if (TPYE.equalsIgnoreCase("MyCourse")) {
                CallMyCoursesApi();
            } else if (TPYE.equalsIgnoreCase("AllCourse")) {
                CallAllProductApi();
            }
        } else {
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; once unregistered, no further broadcasts reach
        // updateCartCount.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    // Message Receiver
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing "Count" extra is read as 0, which hides the badge.
            int new_hot_number = intent.getIntExtra("Count", 0);
            Log.v("count::", new_hot_number + "");
            updateCartCount(new_hot_number);
        }
    };

    /**
     * Safe to call before the menu exists, because it returns while the badge is null. The UI
     * update is posted with runOnUiThread, so callers on any thread can use it. Zero hides the
     * badge and does not write the session; a value of 3, for example, shows "3" and stores 3 in
     * SessionManager.
     */
    public void updateCartCount(int new_hot_number) {
        Log.v("new_hot_number", new_hot_number + "");
        if (tvCartItemCount == null)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (new_hot_number == 0)
                    tvCartItemCount.setVisibility(View.INVISIBLE);
                else {
                    tvCartItemCount.setVisibility(View.VISIBLE);
                    tvCartItemCount.setText(String.valueOf(new_hot_number));
                    sessionManager.setCartCount(new_hot_number);

                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies both the cart item and the notification item; each uses a
        // custom action view that carries its own click handling.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem menuItem = menu.findItem(R.id.menuCart);
        final MenuItem NotItem = menu.findItem(R.id.menuNotifiacation);
        View actionView = MenuItemCompat.getActionView(menuItem);
        View actionView1 = MenuItemCompat.getActionView(NotItem);
        // Grabs the badge, then seeds it from the session so a count saved on another screen
        // appears before any response arrives.
        tvCartItemCount = actionView.findViewById(R.id.tvCartItemCount);
        updateCartCount(sessionManager.getCartCount());
        // The notification item is always hidden here, and the cart item is hidden as well in
        // MyCourse mode.
        NotItem.setVisible(false);
        if (TPYE.equalsIgnoreCase("MyCourse")) {
            menuItem.setVisible(false);
        }
        // Clicks on a custom action view do not reach onOptionsItemSelected by themselves, so each
        // one forwards its own MenuItem there by hand.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        actionView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(NotItem);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuNotifiacation) {
            // Resets the stored notification count to zero before opening the notification list.
            sessionManager.setNotificationCount(0);
            Intent intent = new Intent(mContext, NotificationActivity.class);
            startActivity(intent);

            return true;
        } else if (id == R.id.menuCart) {
            Intent intent = new Intent(mContext, CartListActivity.class);
            startActivity(intent);
            return true;
        }

        // Any other item, such as home, is left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /*my courses*/
    private void SetMyCRecyclerView() {
        // Builds an empty list and binds the adapter first, so the response callback only has to
        // fill the list and notify the adapter.
        mycoursesList = new ArrayList<ProductBean>();
        mLinearLayoutmanager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutmanager);
        // Item changes are not expected to alter the RecyclerView's own size, which lets it skip
        // some layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        myCourseAdapter = new MyCoursesAdapter(mContext, mycoursesList);
        recyclerView.setAdapter(myCourseAdapter);

        if (AppUtil.isInternetAvailable(mContext)) {
            CallMyCoursesApi();
        } else {
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /*all course*/
    public void SetAllCRecyclerView() {
        // Same setup as the my-courses list but with AllProductListAdapter; it keeps the default
        // item animator.
        allcoursesList = new ArrayList<ProductBean>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        // use a linear layout manager
        recyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        allproductAdapter = new AllProductListAdapter(mContext, allcoursesList);
        recyclerView.setAdapter(allproductAdapter);
        if (AppUtil.isInternetAvailable(mContext)) {
            CallAllProductApi();
        } else {
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


    }

    /**
     * Adds spacing for a grid with spanCount columns, using the adapter position to find each
     * item's column as position % spanCount.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges included, the outer margins equal spacing and every inner gap adds up
                // to spacing. For spanCount 3 and spacing 30, the left/right values are 30/10,
                // 20/20 and 10/30, so each inner gap is 10+20 or 20+10, which is 30. Integer
                // division truncates when spacing is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top margin, while every row gets a bottom one, so rows
                // end up separated by exactly spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides are 0 and the inner gaps still add up to spacing.
                // For spanCount 3 and spacing 30, the values are 0/20, 10/10 and 20/0, so each gap
                // is 20+10, which is 30; from the second row on, each row gets top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Shows a cancelable progress dialog, then requests the user's courses with the session token
     * and two empty filter arguments. Retrofit on Android delivers enqueue callbacks on the main
     * thread, so the callbacks touch views directly.
     */
    public void CallMyCoursesApi() {

        final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle(getResources().getString(R.string.pleasewait));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<JsonObject> call = apiService.getMyCourseList(sessionManager.getApiToken(),"","");

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mProgressDialog.dismiss();

                try {
                    // An unsuccessful HTTP response has a null body, so toString throws here. The
                    // catch turns that, and any JSON key that is missing, into the generic error
                    // toast.
                    String jsonStr = response.body().toString();
                    JSONObject object = new JSONObject(jsonStr);
                    AppLog.v("getMyCoursedata", object.toString());

                    // The code is read as a string, so a numeric 200 in the JSON also matches,
                    // because JSONObject.getString converts numbers to text.
                    if (object.getString("code").equalsIgnoreCase("200")) {
                        JSONObject jobjData = object.getJSONObject("data");
                        JSONArray jsonArray = jobjData.getJSONArray("list");
                        AppLog.v("jsonArray", jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Clearing and refilling the list in place keeps the adapter bound to the
                        // same list instance.
                        mycoursesList.clear();

                        Type type = new TypeToken<ArrayList<ProductBean>>() {
                        }.getType();
                        ArrayList<ProductBean> mobj = gson.fromJson(String.valueOf(jsonArray), type);

                        // An empty or null parse result hides the list and shows noDataTxt with
                        // whatever text it currently holds.
                        if (mobj != null && mobj.size() > 0) {

                            mycoursesList.addAll(mobj);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            myCourseAdapter.notifyDataSetChanged();


                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other code shows the server's "msg" and leaves the current list and
                        // its visibility unchanged.
                        AppUtil.showToast(mContext, object.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProgressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Same flow as CallMyCoursesApi but for one category. The response also carries the cart
     * count, which refreshes the badge.
     */
    public void CallAllProductApi() {

        final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle(getResources().getString(R.string.pleasewait));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<JsonObject> call = apiService.getProductList(sessionManager.getApiToken(), "", strSubCategoryId);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mProgressDialog.dismiss();

                try {
                    String jsonStr = response.body().toString();
                    JSONObject object = new JSONObject(jsonStr);
                    AppLog.v("getMasterdata", object.toString());

                    if (object.getString("code").equalsIgnoreCase("200")) {
                        JSONObject jobjData = object.getJSONObject("data");
                        // cartCount arrives as a string and is parsed. Text that is not a number
                        // throws NumberFormatException, which reaches the catch before the list is
                        // refreshed.
                        updateCartCount(Integer.parseInt(jobjData.getString("cartCount")));
                        // Stored explicitly because updateCartCount skips the session write when
                        // the count is zero.
                        sessionManager.setCartCount(Integer.parseInt(jobjData.getString("cartCount")));

                        JSONArray jsonArray = jobjData.getJSONArray("list");
                        AppLog.v("jsonArray", jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        allcoursesList.clear();

                        Type type = new TypeToken<ArrayList<ProductBean>>() {
                        }.getType();
                        ArrayList<ProductBean> mobj = gson.fromJson(String.valueOf(jsonArray), type);

                        if (mobj != null && mobj.size() > 0) {


                            allcoursesList.addAll(mobj);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            allproductAdapter.notifyDataSetChanged();


                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        AppUtil.showToast(mContext, object.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProgressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels for this screen and rounds the result. For
     * example, 8 dp at density 2.0 becomes 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * First step of the part-payment chain. It fetches the course's payment plan into a typed
     * PartPaymentBean, then hands the price, part count and first product to the confirm dialog.
     * When success is false, nothing is shown.
     */
    public void getPartlist(final Context context, final int position, final String courseId) {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getResources().getString(R.string.pleasewait));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PartPaymentBean> call = apiService.getPartlist(sessionManager.getApiToken(), courseId);

        call.enqueue(new Callback<PartPaymentBean>() {

            @Override
            public void onResponse(Call<PartPaymentBean> call, Response<PartPaymentBean> response) {
                mProgressDialog.dismiss();

                try {
                    PartPaymentBean les_bean = response.body();
                    if (les_bean.getSuccess() == true) {
                        if (les_bean.getData() != null && les_bean.getData().size() > 0) {
                            String Productsaleprice = les_bean.getProductsaleprice();
                            Integer Numofparts = les_bean.getNumPartPayment();
                            // Only the first product detail of the first data entry is used. An
                            // empty productDetail list throws an index exception, which shows the
                            // generic toast.
                            Integer productId = les_bean.getData().get(0).getProductDetail().get(0).getProductId();
                            Integer qty = les_bean.getData().get(0).getProductDetail().get(0).getQuantity();
                            // The caller's context is passed on, so the dialog is built with that
                            // context.
                            showNextAlertPartMessage(context, position, Productsaleprice, Numofparts, courseId, productId, qty);

                        } else {
                            AppUtil.showToast(CourseActivity.this, les_bean.getMsg(), true);
                        }
                    }
                } catch (Exception e) {
                    AppUtil.showToast(CourseActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<PartPaymentBean> call, Throwable t) {
                mProgressDialog.dismiss();
                AppUtil.showToast(CourseActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });

    }

    /**
     * Asks the user to confirm one instalment. For example, a price of "500" with 2 parts reads
     * "Pay Rs. 500/- for 2 part?". It cannot be dismissed by tapping outside, and only OK moves on
     * to arrayProduct.
     */
    public void showNextAlertPartMessage(final Context context, final Integer position, final String Productsaleprice,
                                         final Integer Numofparts, final String courseId, final Integer productId, final Integer qty) {
        String msg = "Pay Rs. " + Productsaleprice + "/- for " + Numofparts + " part?";
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        arrayProduct(courseId, position, productId, qty);
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /* "productId":<prodId>,"quantity":<qty> */

    public void arrayProduct(String courseId, int position, Integer productId, Integer qty) {

        // Empties the shared array from the front, so every order carries only the one product
        // added below.
        while (productArray.size() > 0) {
            productArray.remove(0);
        }

        JsonObject Productobj = new JsonObject();
        Productobj.addProperty("productId", productId);
        Productobj.addProperty("quantity", qty);

        productArray.add(Productobj);
        // The payment type is fixed to "online", which is the only type partpaymentorder turns
        // into a checkout.
        partpaymentorder("online", sessionManager.getuserEmail(), productArray, courseId, productId);


    }


    /**
     * Posts {courseId, paymentOption:"online", product:[{productId, quantity}]} to create the
     * part-payment order. On code 200 with type "online", it reads the gateway settings from the
     * response and opens checkout.
     */
    public void partpaymentorder(String type, String email, JsonArray array, final String courseId,
                                 final Integer productId) {
        final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle(mContext.getString(R.string.pleasewait));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        JsonObject myobj = new JsonObject();
        myobj.addProperty("courseId", courseId);
        myobj.addProperty("paymentOption", "online");
        myobj.add("product", array);
        Log.e("myobj----", myobj + "");

        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.partpaymentorder(sessionManager.getApiToken(), myobj);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mProgressDialog.dismiss();

                try {
                    String jsonStr = response.body().toString();
                    JSONObject object = new JSONObject(jsonStr);
                    Log.e("partpaymentorder------", object.optString("code"));

                    if (object.getString("code").equalsIgnoreCase("200")) {
                        Log.v("Orderresponse", object.optString("code"));

                        String orderid = "";
                        String totalPrice = "";
                        String key = "";

                        // If the type were not "online", a 200 response would dismiss the dialog
                        // and do nothing more.
                        if (type.equalsIgnoreCase("online")) {
                            orderid = object.getString("orderId");
                            totalPrice = object.getString("totalAmount");

                            // Every key read with getString or getJSONObject must be present,
                            // including "name", even though the checkout title later comes from
                            // the session. A missing key throws JSONException and shows the
                            // generic toast.
                            JSONObject jsonObj = object.getJSONObject("options");
                            key = jsonObj.getString("key_id");
                            String name = jsonObj.getString("name");
                            String currency = jsonObj.getString("currency");
                            String description = jsonObj.getString("description");
                            // The gateway order id inside "options" is what checkout receives; the
                            // top-level orderId is read but not passed on.
                            String ordderID = jsonObj.getString("order_id");

                            JSONObject note = jsonObj.getJSONObject("notes");
                            // totalAmount is passed on as text, and startPayment converts it into
                            // the smallest currency unit.
                            startPayment(ordderID, description, currency, note, totalPrice, key);

                        }
                    }
                } catch (Exception e) {
                    AppUtil.showToast(CourseActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProgressDialog.dismiss();
                AppUtil.showToast(CourseActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Builds the Razorpay checkout options and opens the payment screen over this activity. Any
     * failure, such as a non-integer amount, is only logged and checkout does not open.
     */
    public void startPayment(String ordderID, String description, String currency, JSONObject note, String amoount, String key) {
        /**
         * You need to pass current activity in order to let Razorpay create CheckoutActivity
         * */
        final Checkout checkout = new Checkout();


        checkout.setKeyID(key);

        try {
            JSONObject options = new JSONObject();
            Log.e("insName--------", sessionManager.getInstitueName());
            options.put("name", sessionManager.getInstitueName());
            options.put("description", description);
            options.put("order_id", ordderID);
            options.put("currency", currency);
            options.put("notes", note);

            // Razorpay expects amounts in the smallest currency unit, so whole rupees are
            // multiplied by 100; "1500" becomes 150000. A decimal such as "1500.50" makes parseInt
            // throw.
            int productprice = (Integer.parseInt(amoount)) * 100;
            productPrize = String.valueOf(productprice);
            Log.e("productPrize::", "" + productPrize);
            options.put("amount", productPrize);

            // Because this activity is passed, the result returns through its
            // PaymentResultWithDataListener methods.
            checkout.open(this, options);

        } catch (Exception e) {
            Log.e("Exception_Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // Sends the gateway order id and payment id to the server for recording.
        Log.v("onPayment::", "Success" + s + "paymentData::" + paymentData.getSignature() + "---" + paymentData.getOrderId() + "---" + paymentData.getData() + "---" + paymentData.getUserEmail());
        paymentSuccess(paymentData.getOrderId(), paymentData.getPaymentId());
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        Log.v("onPayment::", "Error" + s + "paymentData::" + paymentData.toString());

    }

    /**
     * Reports a completed payment by posting razorpay_order_id and razorpay_payment_id. On code
     * 200, the server's message appears both in a blocking dialog and in a toast; any other code
     * shows it as a toast only.
     */
    public void paymentSuccess(String razoraorderId, String razorPaymentId) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getString(R.string.pleasewait));
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();


        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        JsonObject params = new JsonObject();
        try {
            params.addProperty("razorpay_order_id", razoraorderId);
            params.addProperty("razorpay_payment_id", razorPaymentId);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }

        Log.v("params::", params + "");

        Call<JsonObject> call = apiService.paymentSuccess(sessionManager.getApiToken(), params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mProgressDialog.dismiss();

                try {
                    String jsonStr = response.body().toString();
                    JSONObject jsonObj = new JSONObject(jsonStr);


                    if (jsonObj.getString("code").equalsIgnoreCase("200")) {
                        showAlertMessage(CourseActivity.this, jsonObj.getString("msg"));
                        AppUtil.showToast(CourseActivity.this, jsonObj.getString("msg"), true);

                    } else {
                        AppUtil.showToast(CourseActivity.this, jsonObj.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(CourseActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProgressDialog.dismiss();
                AppUtil.showToast(CourseActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });


    }

    /**
     * Shows a dialog with a single OK button that cannot be dismissed by tapping outside, so the
     * user must acknowledge the message.
     */
    public void showAlertMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
