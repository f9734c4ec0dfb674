/*
 * Shows the signed-in user's course cart, keeps its totals current and runs checkout through to
 * payment confirmation. onCreate binds the views, creates cartListAdapter over the shared cartList
 * and fetches the cart from the server. Totals are not computed from that fetch: a local broadcast
 * with action "CartReceiver" carries the current list to mMessageReceiver, which sets totalAmount
 * and partPayment. Checkout goes either to an offline order when the total is zero, or through
 * handleCheckoutConditions to the part-payment dialogs, the business-associate routing or
 * PaymentOptionActivity. Online orders go from CallorderPlace to startPayment, then
 * onPaymentSuccess, paymentSuccess and finally showAlertMessage.
 */
package com.callavan.allinneractivities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.CartListAdapter;
import com.callavan.bean.ProductBean;
import com.callavan.fragments.CourseActivity;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.OnItemClickListener;
import com.callavan.utils.SessionManager;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultWithDataListener, so the Checkout sheet opened in startPayment reports
 * its result back to onPaymentSuccess or onPaymentError on this same activity.
 */
public class CartListActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Supplies the cart count, API token, user email and institute name used by the requests
     * below, so it must be created before any of them run.
     */
    SessionManager sessionManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    @BindView(R.id.btn_checkout)
    Button btn_checkout;
    @BindView(R.id.btn_apply_baid)
    TextView btnApplyBaid;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_itemCount)
    TextView tv_itemCount;
    @BindView(R.id.rl_Finaltotal)
    RelativeLayout rl_Finaltotal;
    @BindView(R.id.rl_total)
    RelativeLayout rl_total;
    @BindView(R.id.tv_Finaltotal)
    TextView tv_Finaltotal;
    /**
     * Shown only when the cart holds exactly one product whose part-payment list is non-empty;
     * partClick makes toggling it rewrite the displayed totals.
     */
    @BindView(R.id.ch_part_payment)
    CheckBox ch_part_payment;
    /**
     * Created once in setRecyclerView over cartList, so refilling cartList in place followed by
     * notifyDataSetChanged is enough to redraw the rows.
     */
    CartListAdapter cartListAdapter;
    /**
     * The same list instance the adapter holds; it is cleared and refilled, never replaced after
     * setRecyclerView, so both sides always see the same items.
     */
    ArrayList<ProductBean> cartList;
    Context mContext;
    /**
     * Reused order buffer: before each order it is emptied and rebuilt with one {productId,
     * quantity "1"} object per cart item, so each request carries the whole current cart exactly
     * once.
     */
    JsonArray productArray = new JsonArray();
    int ItemCount = 0;
    /**
     * Set only by the part-payment checkbox; handleCheckoutConditions reads it for a one-item cart
     * to decide whether to show the installment plan first.
     */
    Boolean bPartPaymentCheck =false;
    /**
     * Payable amount in rupees. It starts at 0 and is changed only in mMessageReceiver; a value of
     * 0 or less sends checkout straight to an offline order.
     */
    private int totalAmount=0,
            iCheckForBaid=0;
    /**
     * strBaid is sent as "baid" with every order and stays empty until the user presses OK in the
     * ID dialog; productPrize holds the amount in paise as a string.
     */
    private String strBaid="", productPrize="";
    private Dialog dialogEnterBaid;
    /**
     * Becomes true only after the server answers code 200 to callSubmitBaid, and then every
     * checkout goes to an online order without checking item BA status.
     */
    private boolean bBaidSubmitCheck =false;
    /**
     * Sent as "partPayment" in the order request; mMessageReceiver sets it true only for a single
     * product whose checked flag is set.
     */
    Boolean partPayment =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_cart_list);
        mContext = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar registered on the line above, which is why
        // setSupportActionBar has to come first.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("Cart List");

        ItemCount = sessionManager.getCartCount();
        Log.v("ItemCount::",""+ItemCount);
        // Singular or plural label: a count of 2 or more reads "N Items", while 0 and 1 read "0
        // Item" and "1 Item".
        if (ItemCount>1) {
            tv_itemCount.setText(sessionManager.getCartCount()+ " Items");
        }else {
            tv_itemCount.setText(sessionManager.getCartCount()+ " Item");
        }
        // Must run before getCartListApi, because the response callback writes into cartList and
        // notifies cartListAdapter, and both are created here.
        setRecyclerView();
        if (AppUtil.isInternetAvailable(mContext)) {
            getCartListApi();
        } else {
            // Without a connection no request is made; only the message stays visible and every
            // cart and checkout control is hidden.
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            rl_total.setVisibility(View.GONE);
            rl_Finaltotal.setVisibility(View.GONE);
            btn_checkout.setVisibility(View.GONE);
            tv_itemCount.setVisibility(View.GONE);
            btnApplyBaid.setVisibility(View.GONE);
        }

        // The only source of the totals and of the checkout button's enabled state; the cart fetch
        // fills the rows but never sets tv_total or totalAmount.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("CartReceiver"));

        partClick();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Setting the listener again replaces the earlier one, so the checkbox keeps exactly one
        // handler after the activity comes back to the front.
        partClick();
    }

    /**
     * Checked shows the first installment of the first product as the payable total, and unchecked
     * shows its full sale price; the final total always shows the full sale price. For example,
     * sale price 12000 with a first installment of 4000 shows "Rs 4000/-" over "Rs 12000/-". It
     * reads cartList.get(0), which exists because the checkbox is shown only for a one-product
     * cart with a plan. The item's checked flag is also set so the redrawn row reflects it.
     */
    public void partClick() {
        ch_part_payment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cartList.get(0).setChecked(true);
                    tv_total.setText("Rs " + cartList.get(0).getPartPayment().get(0).getPayment() + "/-");
                    bPartPaymentCheck =true;
                } else {
                    cartList.get(0).setChecked(false);
                    tv_total.setText("Rs " + cartList.get(0).getSalePrice() + "/-");
                    bPartPaymentCheck =false;
                }
                tv_Finaltotal.setText("Rs " +cartList.get(0).getSalePrice() + "/-");
                cartListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    public void setRecyclerView() {
        cartList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        cartListAdapter = new CartListAdapter(this, cartList, onItemClickCallback);
        recyclerView.setAdapter(cartListAdapter);
    }

    /**
     * Fetches the cart with the session token. Code "200" (compared ignoring case) fills the list.
     * Any other code shows the server's "msg". A null body, a missing key or bad JSON falls into
     * the catch and shows the generic error.
     */
    public void getCartListApi() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getCartList(sessionManager.getApiToken());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // response.body() is null for non-2xx HTTP replies; the resulting exception
                    // lands in the catch below rather than escaping the callback.
                    JSONObject jsonobject = new JSONObject(response.body().toString());
                    Log.e("getCartdata----", jsonobject.toString());
                    if (jsonobject.getString("code").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonobject.getJSONArray("data");
                        AppLog.v("jsonArray",jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Cleared before addAll so that repeated fetches replace the rows instead
                        // of appending duplicates.
                        cartList.clear();
                        // The TypeToken subclass keeps the generic ArrayList<ProductBean> type at
                        // runtime, which Gson needs to build ProductBean objects instead of maps.
                        Type listType = new TypeToken<ArrayList<ProductBean>>() {
                        }.getType();
                        ArrayList<ProductBean> productList = gson.fromJson(String.valueOf(jsonArray), listType);

                        if (productList.size() > 0) {
                            cartList.addAll(productList);
                            recyclerView.setVisibility(View.VISIBLE);
                            rl_total.setVisibility(View.VISIBLE);
                            rl_Finaltotal.setVisibility(View.VISIBLE);
                            btn_checkout.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            btnApplyBaid.setVisibility(View.VISIBLE);
                            // Checkbox rule: hidden if the first product has no plan list, hidden
                            // for two or more products, and shown only for a single product with
                            // at least one installment. A multi-product cart with plans is handled
                            // at checkout by showAlertPartListMessage instead.
                            if(productList.get(0).getPartPayment() ==null) {
                                ch_part_payment.setVisibility(View.GONE);
                            }else {
                                if(productList.size() ==1) {
                                    if(productList.get(0).getPartPayment().size() ==0) {
                                        ch_part_payment.setVisibility(View.GONE);
                                    }else {
                                        ch_part_payment.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    ch_part_payment.setVisibility(View.GONE);
                                }
                            }
                            cartListAdapter.notifyDataSetChanged();
                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            rl_total.setVisibility(View.GONE);
                            rl_Finaltotal.setVisibility(View.GONE);
                            btn_checkout.setVisibility(View.GONE);
                            // Empty data array: the label is reset to "0 Item" while staying
                            // visible, unlike the error branches that hide it.
                            tv_itemCount.setText("0 Item");
                            btnApplyBaid.setVisibility(View.GONE);
                            ch_part_payment.setVisibility(View.GONE);
                        }
                    } else {
                        noDataTxt.setVisibility(View.VISIBLE);
                        // Non-200 replies put the server's own message in the empty-state text.
                        noDataTxt.setText(jsonobject.getString("msg"));
                        recyclerView.setVisibility(View.GONE);
                        rl_total.setVisibility(View.GONE);
                        rl_Finaltotal.setVisibility(View.GONE);
                        btn_checkout.setVisibility(View.GONE);
                        tv_itemCount.setVisibility(View.GONE);
                        btnApplyBaid.setVisibility(View.GONE);
                        ch_part_payment.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    noDataTxt.setVisibility(View.VISIBLE);
                    noDataTxt.setText(getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater));
                    recyclerView.setVisibility(View.GONE);
                    rl_total.setVisibility(View.GONE);
                    rl_Finaltotal.setVisibility(View.GONE);
                    btn_checkout.setVisibility(View.GONE);
                    tv_itemCount.setVisibility(View.GONE);
                    btnApplyBaid.setVisibility(View.GONE);
                    ch_part_payment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                // Network failure or an unparsable body: the cart area is replaced by the generic
                // error text and every checkout control is hidden.
                noDataTxt.setVisibility(View.VISIBLE);
                noDataTxt.setText(getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater));
                recyclerView.setVisibility(View.GONE);
                rl_total.setVisibility(View.GONE);
                rl_Finaltotal.setVisibility(View.GONE);
                btn_checkout.setVisibility(View.GONE);
                tv_itemCount.setVisibility(View.GONE);
                btnApplyBaid.setVisibility(View.GONE);
                ch_part_payment.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Adds the values in order; an empty list gives 0, and [499, 1500] gives 1999. Plain int
     * addition wraps around on overflow without any error.
     */
    public int sum(List<Integer> pPrze) {
        int sum = 0;

        Iterator<Integer> iter = pPrze.iterator();
        while (iter.hasNext()) {
            sum += iter.next();
        }
        return sum;
    }


    @OnClick({R.id.btn_checkout,R.id.btn_apply_baid})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_checkout:
                if (AppUtil.isInternetAvailable(this)) {
                    // A total of 0 or less skips every payment dialog and places the order as
                    // "offline" with all cart items. An example is a cart whose sale prices sum to
                    // 0.
                    if(totalAmount<=0){
                        // JsonArray has no clear in this code, so elements are removed from the
                        // front until it is empty before the rebuild.
                        while (productArray.size() > 0) {
                            productArray.remove(0);
                        }
                        for (int i = 0; i < cartList.size(); i++) {
                            JsonObject object = new JsonObject();
                            object.addProperty("productId", cartList.get(i).getProductId());
                            object.addProperty("quantity", "1");
                            productArray.add(object);
                        }
                        CallorderPlace("offline", sessionManager.getuserEmail(), productArray);
                    }else{
                        // A positive total goes through the part-payment and business-associate
                        // checks before any online order is placed.
                        handleCheckoutConditions();
                    }

                } else {
                    // No request is made offline, so the cart and every order flag stay unchanged.
                    AppUtil.showToast(this, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                }

                break;
            case R.id.btn_apply_baid:
                dialogApplyBaid(CartListActivity.this);
                break;
        }
    }

    /**
     * Lists every installment of the single product, one per line, e.g. payment 4000 and days 30
     * gives "Rs. 4000 for 30 days". The dialog cannot be cancelled by tapping outside. OK places
     * an online order and Cancel only closes the dialog.
     */
    public void showAlertPartMessage(final Context mContext) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < cartList.get(0).getPartPayment().size(); i++) {
            stringBuilder.append("Rs. ");
            stringBuilder.append(cartList.get(0).getPartPayment().get(i).getPayment());
            stringBuilder.append(" for ");
            stringBuilder.append(cartList.get(0).getPartPayment().get(i).getDays());
            stringBuilder.append(" days");
            stringBuilder.append("\n");
        }

        String message = "Part Payment Structure : \n" + stringBuilder.toString() + "\n";
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int id) {
                        dialogInterface.dismiss();
                        callForOnlinePaymentOnCheckout();
                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int id) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Used when a multi-product cart has at least one product with a plan; the titles arrive
     * already joined by newlines. Proceed places an online order for every item. Remove only
     * closes the dialog, so the user must delete items from the list.
     */
    public void showAlertPartListMessage(final Context mContext,String strSelectedCourse) {

        String message  = (strSelectedCourse+"\n"+" courses contains part payment. If you want to opt for part payment,please select any one course for part payment and remove all other courses. Continue for payment?");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(mContext.getResources().getString(R.string.proceed_without_removing), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int id) {
                        dialogInterface.dismiss();
                        callForOnlinePaymentOnCheckout();
                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.remove), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int id) {

                        dialogInterface.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Rebuilds productArray from the whole cart and places an online order directly, without the
     * business-associate routing in handleBaConditionOnCheckout.
     */
    public void callForOnlinePaymentOnCheckout() {
        while (productArray.size() > 0) {
            productArray.remove(0);
        }
        for (int i = 0; i < cartList.size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("productId", cartList.get(i).getProductId());
            object.addProperty("quantity", "1");
            productArray.add(object);
        }
        CallorderPlace("online", sessionManager.getuserEmail(), productArray);
    }

    /**
     * Builds a fresh dialog on every tap and stores it in dialogEnterBaid, which the OK and Cancel
     * handlers dismiss. Window animation, type, size and a transparent background are all set
     * before show.
     */
    private void dialogApplyBaid(Context context) {
        dialogEnterBaid = new Dialog(context);
        Window dialogWindow = dialogEnterBaid.getWindow();
        dialogWindow.getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogEnterBaid.setCanceledOnTouchOutside(false);
        dialogEnterBaid.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnterBaid.setContentView(R.layout.dialog_apply_baid);
        dialogWindow.setType(WindowManager.LayoutParams.LAST_SUB_WINDOW);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText etBaid = dialogWindow.findViewById(R.id.et_apply_baid);
        final TextView tv_cancel = dialogWindow.findViewById(R.id.tv_cancel);
        final TextView tv_ok = dialogWindow.findViewById(R.id.tv_ok);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEnterBaid.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // strBaid is assigned before validation; callSubmitBaid clears it when the server
                // refuses it.
                strBaid = etBaid.getText().toString().trim();
                if (AppUtil.isInternetAvailable(CartListActivity.this)) {
                    // An empty trimmed ID shows an alert and leaves the dialog open; only a
                    // non-empty ID closes it and calls the server.
                    if (strBaid.equals("")) {
                        AppUtil.showAlertDialogWith1Button(CartListActivity.this, getResources().getString(R.string.please_enter_business_associate_id), null, "Ok", "", false);
                    } else {
                        dialogEnterBaid.dismiss();
                        callSubmitBaid();
                    }
                } else {
                    AppUtil.showToast(CartListActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                }
            }
        });

        // Shows the dialog only if it is not already on screen.
        if (dialogEnterBaid != null && !dialogEnterBaid.isShowing()) {
            dialogEnterBaid.show();
        }
    }

    //Payment gateway functionality

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        Log.v("onPayment::", "Success" + razorpayPaymentID + "paymentData::" + paymentData.getSignature() + "---" + paymentData.getOrderId() + "---" + paymentData.getData() + "---" + paymentData.getUserEmail());
        // Only the order and payment IDs go to the server for confirmation; the signature and
        // other fields appear only in the log.
        paymentSuccess(paymentData.getOrderId(), paymentData.getPaymentId());
    }

    @Override
    public void onPaymentError(int errorCode, String response, PaymentData paymentData) {
        // Nothing besides the log line happens on error: no server call is made and the user stays
        // on the cart with all state as before.
        Log.v("onPayment::", "Error" + response + "paymentData::" + paymentData.toString());
    }

    /**
     * paymentOption is read inside the callback, so it must stay effectively final. The
     * productArray parameter shadows the field, though callers pass the field itself. The request
     * carries the email under "title", along with the current strBaid and partPayment values.
     */
    public void CallorderPlace(String paymentOption, String email, JsonArray productArray) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final JsonObject params = new JsonObject();
        try {
            params.addProperty("paymentOption", paymentOption);
            params.addProperty("title", email);
            params.add("product", productArray);
            params.addProperty("baid",strBaid);
            params.addProperty("partPayment",partPayment);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
        Log.v("params::", "" + params);

        Call<JsonObject> call = apiInterface.orderPlace(sessionManager.getApiToken(), params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(response.body().toString());
                    Log.e("callOrderPlace------", "" + jsonobject.optString("code"));
                    // A reply code other than 200 only dismisses the progress dialog; no message
                    // is shown.
                    if (jsonobject.getString("code").equalsIgnoreCase("200")) {
                        Log.v("Orderresponse", "" + jsonobject.optString("code"));
                        // Each getString or getJSONObject throws JSONException if its key is
                        // missing, even where the result is discarded; that exception reaches the
                        // catch and shows the generic error instead of opening payment.
                        if (paymentOption.equalsIgnoreCase("online")) {
                            jsonobject.getString("orderId");
                            // This local String shadows the int field of the same name; it is the
                            // server's amount in rupees and is passed on to startPayment.
                            String totalAmount = jsonobject.getString("totalAmount");
                            JSONObject paymentData = jsonobject.getJSONObject("options");
                            String key_id = paymentData.getString("key_id");
                            paymentData.getString("name");
                            String currency = paymentData.getString("currency");
                            String description = paymentData.getString("description");
                            String order_id = paymentData.getString("order_id");
                            JSONObject notes = paymentData.getJSONObject("notes");
                            startPayment(order_id, description, currency, notes, totalAmount, key_id);
                        } else {
                            // For an offline order the server reply ends the flow: the success
                            // dialog leads to CourseActivity.
                            showAlertMessage(CartListActivity.this, getResources().getString(R.string.Your_order_has_been_placed_successfully));
                        }
                    }
                } catch (Exception e) {
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }


    /**
     * Confirms a completed payment with the server by sending both IDs. On code 200 the server's
     * "msg" appears both as a navigating alert and as a toast; any other code shows it only as a
     * toast.
     */
    public void paymentSuccess(String razorpayOrderId, String razorpayPaymentId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final JsonObject params = new JsonObject();
        try {
            params.addProperty("razorpay_order_id", razorpayOrderId);
            params.addProperty("razorpay_payment_id", razorpayPaymentId);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
        Log.v("params::", "" + params);

        Call<JsonObject> call = apiInterface.paymentSuccess(sessionManager.getApiToken(), params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(response.body().toString());
                    if (jsonobject.getString("code").equalsIgnoreCase("200")) {
                        showAlertMessage(CartListActivity.this, jsonobject.getString("msg"));
                        AppUtil.showToast(CartListActivity.this, jsonobject.getString("msg"), true);
                    } else {
                        AppUtil.showToast(CartListActivity.this, jsonobject.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(CartListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(CartListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Fills the Checkout options and opens the payment sheet; its result arrives in
     * onPaymentSuccess or onPaymentError. The amount is converted from rupees to paise, e.g.
     * "1999" becomes "199900". A non-integer amount such as "1999.50" makes parseInt throw, which
     * is only logged, so no sheet opens.
     */
    public void startPayment(String order_id, String description, String currency, JSONObject notes, String totalAmount, String key_id) {
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setKeyID(key_id);
        try {
            JSONObject options = new JSONObject();
            Log.e("insName--------",sessionManager.getInstitueName() );
            options.put("name",sessionManager.getInstitueName());
            options.put("description", description);
            options.put("order_id", order_id);
            options.put("currency", currency);
            options.put("notes", notes);
            // Integer multiplication: amounts above roughly 21 million rupees overflow int and
            // produce a wrong value.
            productPrize = String.valueOf(Integer.parseInt(totalAmount) * 100);
            Log.e("productPrize::",""+productPrize );
            options.put("amount", productPrize);
            co.open(activity, options);
        } catch (Exception e) {
            Log.e("Exception_Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * The only button opens CourseActivity with extra "TPYE" set to "MyCourse" and finishes this
     * activity, so Back does not return to the paid cart. The dialog cannot be dismissed any other
     * way.
     */
    public void showAlertMessage(final Activity mActivity, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(message)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int id) {
                        Intent intent = new Intent(CartListActivity.this, CourseActivity.class);
                        intent.putExtra("TPYE", "MyCourse");
                        startActivity(intent);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends strBaid with the session token. Code 200 sets bBaidSubmitCheck and relabels the
     * button. Another code clears strBaid and shows an alert; failure or another code leaves the
     * flag unchanged, so a wrong ID never clears an earlier success.
     */
    public void callSubmitBaid() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.submitBaid(sessionManager.getApiToken(),strBaid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(response.body().toString());
                    Log.e("ResSubmitBaid----", jsonobject.toString());
                    if (jsonobject.getString("code").equalsIgnoreCase("200")) {
                        bBaidSubmitCheck =true;
                        btnApplyBaid.setText(getResources().getString(R.string.applied_baid));
                        AppUtil.showAlertDialogWith1Button(CartListActivity.this,"Baid added successfully", null, "Ok", "", false);
                    } else {
                        strBaid = "";
                        AppUtil.showAlertDialogWith1Button(CartListActivity.this,jsonobject.getString("msg"), null, "Ok", "", false);
                    }
                } catch (Exception e) {
                    AppUtil.showAlertDialogWith1Button(CartListActivity.this,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), null, "Ok", "", false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showAlertDialogWith1Button(CartListActivity.this,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), null, "Ok", "", false);
            }
        });
    }

    /**
     * Routing once part payment is settled. An accepted business-associate ID places an online
     * order. Otherwise, if iCheckForBaid is above zero after counting items whose baStatus is
     * true, it also places an online order. Only when the count is 0 does the whole cartList go to
     * PaymentOptionActivity as the "PRODUCT_List" extra.
     */
    public void handleBaConditionOnCheckout() {
        if (bBaidSubmitCheck) {
            while (productArray.size() > 0) {
                productArray.remove(0);
            }
            for (int i = 0; i < cartList.size(); i++) {
                JsonObject object = new JsonObject();
                object.addProperty("productId", cartList.get(i).getProductId());
                object.addProperty("quantity", "1");
                productArray.add(object);
            }
            CallorderPlace("online", sessionManager.getuserEmail(), productArray);
        } else {
            iCheckForBaid = 0;
            for (int i = 0; i < cartList.size(); i++) {
                if(cartList.get(i).isBaStatus()) {
                    iCheckForBaid++;
                }
            }

            if(iCheckForBaid>0) {
                while (productArray.size() > 0) {
                    productArray.remove(0);
                }
                for (int i = 0; i < cartList.size(); i++) {
                    JsonObject object = new JsonObject();
                    object.addProperty("productId", cartList.get(i).getProductId());
                    object.addProperty("quantity", "1");
                    productArray.add(object);
                }
                CallorderPlace("online", sessionManager.getuserEmail(), productArray);
            }else {
                Intent intent = new Intent(CartListActivity.this, PaymentOptionActivity.class);
                intent.putExtra("PRODUCT_List", cartList);
                startActivity(intent);
            }
        }

    }

    /**
     * For a one-item cart, a checked part payment shows the installment plan and everything else
     * goes to the BA routing. For larger carts, the titles of products with a non-empty plan are
     * gathered, e.g. "\nCourse A\nCourse B", and shown in the choice dialog; with none it goes
     * straight to the BA routing.
     */
    public void handleCheckoutConditions(){
        if(cartList.size() ==1){
            if(bPartPaymentCheck) {
                showAlertPartMessage(mContext);
            }else {
                handleBaConditionOnCheckout();
            }
        }else {
            StringBuilder stringBuilderCheckPart = new StringBuilder();
            boolean bCheckForPart =false;
            for (int i = 0; i < cartList.size(); i++) {
                // A null plan list is treated the same as an empty one, so such a product never
                // appears in the title list.
                if (cartList.get(i).getPartPayment() != null) {
                  if(cartList.get(i).getPartPayment().size()>0) {
                      stringBuilderCheckPart.append("\n");
                      stringBuilderCheckPart.append(cartList.get(i).getTitle());
                      bCheckForPart =true;
                  }
                }
            }
            if(bCheckForPart) {
                showAlertPartListMessage(this, stringBuilderCheckPart.toString());
            }else {
                handleBaConditionOnCheckout();
            }
        }
    }

    /**
     * Re-applies the one-product checkbox rule to the remaining list and, when the list is empty,
     * hides every cart control but the item label. The label always uses the passed ItemCount with
     * the "Items" suffix.
     */
    public void updateUiOnDeleteCart(int position, int ItemCount ) {
        if(cartList.size() ==1){
            if(cartList.get(0).getPartPayment()==null) {
                ch_part_payment.setVisibility(View.GONE);
            }else {
                if(cartList.get(0).getPartPayment().size() ==0) {
                    ch_part_payment.setVisibility(View.GONE);
                }else {
                    ch_part_payment.setVisibility(View.VISIBLE);
                }
            }
        }
        if(cartList.size() ==0){
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            rl_total.setVisibility(View.GONE);
            rl_Finaltotal.setVisibility(View.GONE);
            btn_checkout.setVisibility(View.GONE);
            tv_itemCount.setVisibility(View.VISIBLE);
            btnApplyBaid.setVisibility(View.GONE);
            ch_part_payment.setVisibility(View.GONE);
        }
        tv_itemCount.setText(ItemCount+ " Items");
    }

    /**
     * Recomputes the totals from the "CourseList" extra. Each sale price must parse as an int,
     * since parseInt throws otherwise. Two items priced 1000 and 2500 give "Rs 3500/-",
     * totalAmount 3500 and partPayment false. An empty list gives 0 and disables checkout.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<ProductBean> mArrayList=new ArrayList<>();
            mArrayList = (ArrayList<ProductBean>) intent.getSerializableExtra("CourseList");
            List<Integer> PriceList = new ArrayList<>();
            for(int i=0;i<mArrayList.size();i++) {
                PriceList.add(Integer.parseInt(mArrayList.get(i).getSalePrice()));
            }
            if (mArrayList.size() >1){
                tv_itemCount.setText(mArrayList.size()+" Items");
            }
            else {
                tv_itemCount.setText(mArrayList.size()+" Item");
            }

            // Only a single product can switch to part payment; any larger list always pays the
            // full sum.
            if (mArrayList.size()==1){
                if(mArrayList.get(0).getPartPayment() ==null) {
                    tv_total.setText("Rs "+String.valueOf(sum(PriceList))+"/-");
                    totalAmount =  sum(PriceList);
                    partPayment =false;
                    tv_Finaltotal.setText("Rs "+String.valueOf(sum(PriceList))+"/-");
                }else {
                    // The checked flag comes from the broadcast's copy of the list, which carries
                    // the value partClick set on the item.
                    if(mArrayList.get(0).isChecked()) {
                        tv_total.setText("Rs "+mArrayList.get(0).getPartPayment().get(0).getPayment()+"/-");
                        // The first installment becomes the amount charged, e.g. 4000 out of a
                        // 12000 sale price, and partPayment tells the server this is a part
                        // payment.
                        totalAmount = Integer.parseInt(mArrayList.get(0).getPartPayment().get(0).getPayment());
                        partPayment =true;
                    }else {
                        tv_total.setText("Rs "+mArrayList.get(0).getSalePrice()+"/-");
                        totalAmount =  sum(PriceList);
                        partPayment =false;
                    }
                    tv_Finaltotal.setText("Rs "+mArrayList.get(0).getSalePrice()+"/-");
                }
            }else {
                tv_total.setText("Rs "+String.valueOf(sum(PriceList))+"/-");
                totalAmount =  sum(PriceList);
                partPayment =false;
                tv_Finaltotal.setText("Rs "+String.valueOf(sum(PriceList))+"/-");
            }
            // The checkout button's enabled state is set only here, so its state depends on the
            // last broadcast received.
            if (mArrayList.size() >0) {
                btnApplyBaid.setVisibility(View.VISIBLE);
                btn_checkout.setEnabled(true);
            }else {
                btnApplyBaid.setVisibility(View.GONE);
                btn_checkout.setEnabled(false);
            }
        }
    };


    /**
     * Row clicks remove that row's product through the adapter, which is passed the product ID and
     * position. Offline, nothing is removed and only a toast appears. notifyDataSetChanged runs in
     * both cases.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            if (AppUtil.isInternetAvailable(mContext)) {
                cartListAdapter.removeCartItem(cartList.get(position).getProductId(),position);
            } else {
                AppUtil.showToast(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), true);
            }
            cartListAdapter.notifyDataSetChanged();

        }
    };
}
