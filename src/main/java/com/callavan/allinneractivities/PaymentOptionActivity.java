/*
 * Lets the user pay for the products handed in through the intent, either online through the
 * Razorpay Checkout library or offline. onCreate turns the product list into a JSON array and
 * tracks the selected radio option. The register button then sends that array to the order
 * endpoint in CallorderPlace. For an online order, the server's options feed startPayment, which
 * opens Checkout. Checkout reports back through onPaymentSuccess or onPaymentError, and a success
 * is confirmed to the server by paymentSuccess. strCheckPaymentOption, set on each click, later
 * decides where showAlertMessage navigates.
 */
package com.callavan.allinneractivities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.bean.ProductBean;
import com.callavan.fragments.CourseActivity;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing PaymentResultWithDataListener makes Checkout deliver its payment result to this
 * activity's onPaymentSuccess and onPaymentError.
 */
public class PaymentOptionActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_registercourse)
    TextView tv_registercourse;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.coursePrice)
    TextView coursePrice;
    @BindView(R.id.tvPaymentTitle)
    TextView tvPaymentTitle;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    SessionManager sessionManager;
    /**
     * Replaced in onCreate by the "PRODUCT_List" intent extra; the empty list is never used.
     */
    ArrayList<ProductBean> productBean = new ArrayList<>();
    /**
     * Request body for the order: one {"productId": id, "quantity": "1"} object per product, built
     * once in onCreate and reused on every click.
     */
    JsonArray productArray = new JsonArray();
    String productPrize = "";
    /**
     * Written in OnClick as "online" or "offline" and read when the user closes the alert in
     * showAlertMessage.
     */
    String strCheckPaymentOption = "";
    /**
     * Index of the checked child of radio_group. It starts at 1, so a click made before any
     * selection change takes the offline branch; only 0 selects online.
     */
    int position = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_register_course);
        ButterKnife.bind(this);
        // Loads Checkout's resources ahead of time so opening it in startPayment is quicker.
        Checkout.preload(getApplicationContext());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Payment");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sessionManager = new SessionManager(this);

        Log.e("Institute Name-------", sessionManager.getInstitueName());
        tvPaymentTitle.setText("Several ways to make payments to Projection");

        // The extra must be present, because productBean.size() is called on it below without a
        // null check.
        productBean = (ArrayList<ProductBean>) getIntent().getSerializableExtra("PRODUCT_List");
        while (productArray.size() > 0) {
            productArray.remove(0);
        }

        // Each product becomes one entry with a fixed quantity of "1". For example, two products
        // with ids A and B give
        // [{"productId":"A","quantity":"1"},{"productId":"B","quantity":"1"}].
        for (int i = 0; i < productBean.size(); i++) {

            JsonObject productObject = new JsonObject();
            productObject.addProperty("productId", productBean.get(i).getProductId());
            productObject.addProperty("quantity", "1");
            productArray.add(productObject);
        }
        Log.v("jsonArray::", "" + productArray);


        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                //to get which radio button is selected..!

                View radioButton = group.findViewById(group.getCheckedRadioButtonId());
                // indexOfChild counts every child of the group in layout order, so the first child
                // gives 0 (online) and any later child gives a non-zero value (offline).
                position = group.indexOfChild(radioButton);
                Log.v("position::", "" + ((RadioButton) group.getChildAt(position)).getText().toString());
            }
        });
    }

    /**
     * One handler for the register button; it picks the payment mode from position and places the
     * order.
     */
    @OnClick(R.id.tv_registercourse)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_registercourse:
                if (AppUtil.isInternetAvailable(this)) {
                    // Disabled at once to block repeated orders. The only place that enables it
                    // again is onPaymentSuccess, so an offline order or a failed payment leaves it
                    // disabled.
                    tv_registercourse.setEnabled(false);
                    if (position == 0) {
                        strCheckPaymentOption = "online";
                        CallorderPlace("online", sessionManager.getuserEmail(), productArray);
                    } else {
                        strCheckPaymentOption = "offline";
                        CallorderPlace("offline", sessionManager.getuserEmail(), productArray);
                    }

                } else {
                    AppUtil.showToast(this, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                }
                break;
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Log.v("onPayment::", "Success" + s + "paymentData::" + paymentData.getSignature() + "---" + paymentData.getOrderId() + "---" + paymentData.getData() + "---" + paymentData.getUserEmail());
        tv_registercourse.setEnabled(true);
        // The confirmation request runs asynchronously; the navigation below does not wait for its
        // reply.
        paymentSuccess(paymentData.getOrderId(), paymentData.getPaymentId());

        Intent intent = new Intent(PaymentOptionActivity.this, CourseActivity.class);
        intent.putExtra("TPYE", "MyCourse");
        startActivity(intent);
        finish();
    }

    /**
     * Only logs the failure; the register button stays disabled.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

        Log.v("onPayment::", "Error" + s + "paymentData::" + paymentData.toString());
    }

    /**
     * Posts the order with the chosen mode and product array. On code "200", an online order goes
     * on to startPayment, and an offline order shows the success alert. Any other code shows the
     * server's "msg".
     */
    public void CallorderPlace(String paymentOption, String email, JsonArray jsonArray) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        JsonObject params = new JsonObject();
        try {
            params.addProperty("paymentOption", paymentOption);
            // The user's email is sent under the key "title".
            params.addProperty("title", email);
            params.add("product", jsonArray);
            params.addProperty("baid", "");

        } catch (Exception e) {
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
        Log.v("params::", "" + params);

        // The session's API token goes with the request; the callback runs later, after this
        // method has returned.
        apiInterface.orderPlace(sessionManager.getApiToken(), params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();

                try {
                    // Retrofit gives a null body for a non-2xx reply, so the toString() call
                    // throws and the catch below shows the generic error toast.
                    String strResponse = response.body().toString();
                    JSONObject jsonObject = new JSONObject(strResponse);

                    // A gateway key secret, should a response carry one, must not reach the log
                    JSONObject loggedResponse = new JSONObject(strResponse);
                    JSONObject loggedOptions = loggedResponse.optJSONObject("options");
                    if (loggedOptions != null) {
                        loggedOptions.remove("key_secret");
                    }

                    Log.v("Orderresponse::", "" + loggedResponse);

                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {

                        Log.v("Orderresponse", "" + loggedResponse);
                        // An online reply must carry "totalAmount" and an "options" object with
                        // key_id, name, currency, description, order_id and notes. A missing field
                        // throws JSONException, which ends in the generic error toast.
                        if (paymentOption.equalsIgnoreCase("online")) {

                            String orderId = jsonObject.getString("orderId");
                            String totalAmount = jsonObject.getString("totalAmount");
                            JSONObject options = jsonObject.getJSONObject("options");

                            String publicKey = options.getString("key_id");
                            String receiptName = options.getString("name");
                            String currency = options.getString("currency");
                            String paymentDesc = options.getString("description");
                            // This gateway order id, not the top-level orderId, is what Checkout
                            // receives.
                            String orderIdRazorpay = options.getString("order_id");
                            JSONObject preFill = options.getJSONObject("notes");
                            startPayment(orderIdRazorpay, paymentDesc, currency, preFill, totalAmount, publicKey);

                        } else {
                            // An offline order needs no payment step, so the user only sees a
                            // confirmation.
                            showAlertMessage(PaymentOptionActivity.this, getResources().getString(R.string.Your_order_has_been_placed_successfully));
                        }

                    } else {
                        AppUtil.showToast(PaymentOptionActivity.this, jsonObject.getString("msg"), true);
                    }

                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(PaymentOptionActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(PaymentOptionActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Reports the gateway order and payment ids from a successful Checkout to the server, then
     * shows the server's "msg" in an alert and a toast, or only a toast when the code is not
     * "200".
     */
    public void paymentSuccess(String razorpayOrderId, String razorpayPaymentId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        JsonObject params = new JsonObject();
        try {
            params.addProperty("razorpay_order_id", razorpayOrderId);
            params.addProperty("razorpay_payment_id", razorpayPaymentId);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }

        Log.v("params::", "" + params);

        apiInterface.paymentSuccess(sessionManager.getApiToken(), params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();

                try {
                    // A non-2xx reply has a null body and falls into the catch below.
                    String strResponse = response.body().toString();
                    JSONObject jsonObject = new JSONObject(strResponse);
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        showAlertMessage(PaymentOptionActivity.this, jsonObject.getString("msg"));
                        AppUtil.showToast(PaymentOptionActivity.this, jsonObject.getString("msg"), true);
                    } else {
                        AppUtil.showToast(PaymentOptionActivity.this, jsonObject.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(PaymentOptionActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(PaymentOptionActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Builds the Checkout options from the order reply and opens the payment screen. The result
     * comes back asynchronously through onPaymentSuccess or onPaymentError.
     */
    public void startPayment(String orderID, String paymentDesc, String currency, JSONObject preFill, String totalPrize, String public_key) {
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setKeyID(public_key);

        try {
            JSONObject options = new JSONObject();
            Log.e("insName--------", sessionManager.getInstitueName());
            // The name shown in Checkout comes from the session's institute name, not from the
            // reply's "name" field.
            options.put("name", sessionManager.getInstitueName());
            options.put("description", paymentDesc);
            options.put("order_id", orderID);
            options.put("currency", currency);
            options.put("notes", preFill);

            // Checkout takes the amount in the currency's smallest unit, so a totalPrize of "499"
            // becomes "49900". A value like "499.50" fails parseInt, and the catch below only logs
            // it, so Checkout never opens.
            productPrize = String.valueOf(Integer.parseInt(totalPrize) * 100);
            Log.v("productPrize::", "" + productPrize);
            options.put("amount", productPrize);

            co.open(activity, options);

        } catch (Exception e) {
            // Errors here are only logged; the user sees no message.
            Log.e("Exception_Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Shows a message the user can close only with OK. The OK handler then leaves this screen, and
     * its target depends on strCheckPaymentOption.
     */
    public void showAlertMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // After an online payment, the user goes to their own courses.
                if (strCheckPaymentOption.equals("online")) {
                    Intent intent = new Intent(PaymentOptionActivity.this, CourseActivity.class);
                    intent.putExtra("TPYE", "MyCourse");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                    Intent intent = new Intent(activity, CourseActivity.class);
                    intent.putExtra("TPYE", "AllCourse");
                    intent.putExtra("categoryId", "");
                    // CLEAR_TOP with SINGLE_TOP reuses an existing CourseActivity in the task: the
                    // activities above it are removed and it receives the new intent instead of
                    // being recreated.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            }
        }).show();
    }
}
