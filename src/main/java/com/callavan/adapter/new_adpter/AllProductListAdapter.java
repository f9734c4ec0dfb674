/*
 * Lists products as rows showing the name, regular price, sale price, rating, thumbnail and a
 * status label, and lets the user open a product or add it to the cart. onBindViewHolder sets each
 * row's state from the item's order status and cart status strings, then wires two click
 * listeners. The add-to-cart listener reads the stored cart count from SessionManager into the
 * shared Cartcount field, adds one, and calls CalladdToCart, which posts the product id through
 * the API client. On a response with code 200, the adapter broadcasts Cartcount locally under the
 * action CountReceiver.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.allinneractivities.CourseListActivity;
import com.callavan.bean.ProductBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllProductListAdapter extends RecyclerView.Adapter<AllProductListAdapter.ViewHolder> {
    ArrayList<ProductBean> AllCourseArrayList;
    SessionManager sessionManager;
    Context mContext;
    /**
     * Shared by all rows, this holds the count to broadcast after a successful add and is set just
     * before each CalladdToCart call. A later tap overwrites it even while an earlier request is
     * still pending.
     */
    int Cartcount = 0;

    public AllProductListAdapter(Context context, ArrayList<ProductBean> allcurrentCoursesBeans) {
        this.mContext = context;
        this.AllCourseArrayList = allcurrentCoursesBeans;
        // One SessionManager is built per adapter, and it supplies both the stored cart count and
        // the API token.
        sessionManager = new SessionManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_allproduct_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_add_cart)
        TextView btn_add_cart;
        @BindView(R.id.iv_course)
        ImageView iv_course;
        @BindView(R.id.ll_course)
        LinearLayout ll_course;
        ProductBean mItem;
        View mView;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tvCourseStatus)
        TextView tvCourseStatus;
        @BindView(R.id.tv_coursename)
        TextView tv_coursename;
        @BindView(R.id.tv_regulerPrice)
        TextView tv_regulerPrice;
        @BindView(R.id.tv_salePrice)
        TextView tv_salePrice;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            ButterKnife.bind(this, view);
        }
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mItem = this.AllCourseArrayList.get(position);
        viewHolder.tv_coursename.setText(AppUtil.html2text(viewHolder.mItem.getName()));
        // Prices appear as Rs, then the value, then /-. For example, a regular price of 499 gives
        // Rs 499/-.
        viewHolder.tv_regulerPrice.setText("Rs " + viewHolder.mItem.getRegularPrice() + "/-");
        // The regular price is struck through next to the sale price.
        viewHolder.tv_regulerPrice.setPaintFlags(viewHolder.tv_regulerPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tv_salePrice.setText("Rs " + viewHolder.mItem.getSalePrice() + "/-");
        // An empty rating gives zero stars. Any other value must parse as a float, so 4.5 is
        // passed to the bar as 4.5f.
        if (viewHolder.mItem.getRating().equalsIgnoreCase("")) {
            viewHolder.ratingBar.setRating(0.0f);
        } else {
            viewHolder.ratingBar.setRating(Float.parseFloat(viewHolder.mItem.getRating()));
        }
        // Picasso loads only when a thumbnail name exists. A row with an empty name clears the
        // image the recycled view showed last.
        if (!viewHolder.mItem.getThumbnailImage().equalsIgnoreCase("")) {
            Picasso.with(this.mContext).load("https://media-cdn.example/public/live/" + viewHolder.mItem.getThumbnailImage()).placeholder(R.drawable.defaultimage).fit().into(viewHolder.iv_course);
        } else {
            Picasso.with(this.mContext).cancelRequest(viewHolder.iv_course);
            viewHolder.iv_course.setImageDrawable(null);
        }
        // Order status 104 or 108 labels the row Purchased, and 102 or 101 labels it Pending. In
        // these four cases the add-to-cart button is hidden and the row container is disabled;
        // otherwise the label is hidden and the button is shown.
        if (viewHolder.mItem.getOrderStatus().equalsIgnoreCase("104")) {
            viewHolder.tvCourseStatus.setVisibility(View.VISIBLE);
            viewHolder.tvCourseStatus.setText("Purchased");
            viewHolder.ll_course.setEnabled(false);
            viewHolder.btn_add_cart.setVisibility(View.GONE);
        } else if (viewHolder.mItem.getOrderStatus().equalsIgnoreCase("108")) {
            viewHolder.tvCourseStatus.setVisibility(View.VISIBLE);
            viewHolder.tvCourseStatus.setText("Purchased");
            viewHolder.ll_course.setEnabled(false);
            viewHolder.btn_add_cart.setVisibility(View.GONE);
        } else if (viewHolder.mItem.getOrderStatus().equalsIgnoreCase("102")) {
            viewHolder.tvCourseStatus.setVisibility(View.VISIBLE);
            viewHolder.tvCourseStatus.setText("Pending");
            viewHolder.ll_course.setEnabled(false);
            viewHolder.btn_add_cart.setVisibility(View.GONE);
        } else if (viewHolder.mItem.getOrderStatus().equalsIgnoreCase("101")) {
            viewHolder.tvCourseStatus.setVisibility(View.VISIBLE);
            viewHolder.tvCourseStatus.setText("Pending");
            viewHolder.ll_course.setEnabled(false);
            viewHolder.btn_add_cart.setVisibility(View.GONE);
        } else {
            viewHolder.btn_add_cart.setEnabled(true);
            viewHolder.tvCourseStatus.setVisibility(View.GONE);
            viewHolder.ll_course.setEnabled(true);
            viewHolder.btn_add_cart.setVisibility(View.VISIBLE);
        }
        // This block runs after the order-status block, so its setEnabled calls on ll_course and
        // btn_add_cart override the earlier ones. For example, order status 104 with cart status 0
        // ends with ll_course enabled and the hidden button enabled.
        if (viewHolder.mItem.getCartStatus().equalsIgnoreCase("1")) {
            viewHolder.btn_add_cart.setEnabled(false);
            viewHolder.btn_add_cart.setText("Added");
            viewHolder.ll_course.setEnabled(false);
            viewHolder.iv_course.setEnabled(false);
        } else {
            viewHolder.btn_add_cart.setEnabled(true);
            viewHolder.btn_add_cart.setText("Add to cart");
            viewHolder.ll_course.setEnabled(true);
            viewHolder.iv_course.setEnabled(true);
        }
        // The image click reads mItem at tap time, so it sees the holder's current item. Only
        // statuses 104 and 102 show a toast instead of opening the product, and 0 is
        // Toast.LENGTH_SHORT.
        viewHolder.iv_course.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (viewHolder.mItem.getOrderStatus().equalsIgnoreCase("104")) {
                    Toast.makeText(AllProductListAdapter.this.mContext, "This course already purchased by you", 0).show();
                } else if (viewHolder.mItem.getOrderStatus().equalsIgnoreCase("102")) {
                    Toast.makeText(AllProductListAdapter.this.mContext, "This course already purchased by you pending for admin approval", 0).show();
                } else {
                    Intent intent = new Intent(AllProductListAdapter.this.mContext, CourseListActivity.class);
                    intent.putExtra("ProductID", viewHolder.mItem.getProductId());
                    AllProductListAdapter.this.mContext.startActivity(intent);
                }
            }
        });
        viewHolder.btn_add_cart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AppUtil.isInternetAvailable(AllProductListAdapter.this.mContext)) {
                    // The button switches to Added and the row is disabled before the cart status
                    // is checked, so this happens on both branches below.
                    viewHolder.btn_add_cart.setText("Added");
                    viewHolder.btn_add_cart.setEnabled(false);
                    viewHolder.iv_course.setEnabled(false);
                    viewHolder.ll_course.setEnabled(false);
                    // The cart status is parsed as an integer here, so it must be numeric. Any
                    // value above zero stops the request and only shows a toast.
                    if (Integer.parseInt(viewHolder.mItem.getCartStatus()) > 0) {
                        Toast.makeText(AllProductListAdapter.this.mContext, "Already Added", Toast.LENGTH_SHORT).show();
                    } else {
                        // For example, a stored count of 3 makes Cartcount 4, which is the value
                        // broadcast if the server answers with code 200. The stored count itself
                        // is not changed here.
                        AllProductListAdapter.this.Cartcount = AllProductListAdapter.this.sessionManager.getCartCount();
                        AllProductListAdapter.this.Cartcount++;
                        AllProductListAdapter.this.CalladdToCart(viewHolder.mItem.getProductId());
                    }
                } else {
                    // With no connection, only an alert is shown and the row keeps its enabled
                    // state.
                    AppUtil.showAlertDialogWith1Button(AllProductListAdapter.this.mContext, AllProductListAdapter.this.mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);
                }
            }
        });
    }

    public int getItemCount() {
        return this.AllCourseArrayList.size();
    }

    public void CalladdToCart(String productId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        JsonObject jo = new JsonObject();
        try {
            jo.addProperty("productId", productId);
        } catch (Exception e) {
        }
        // The request body is a JSON object with the single property productId, and it is logged
        // before sending.
        Log.v("params::", "" + jo);
        // The session's API token goes in as the first argument to addToCart along with the body.
        // enqueue runs the call asynchronously, and on Android Retrofit delivers these callbacks
        // on the main thread.
        apiInterface.addToCart(this.sessionManager.getApiToken(), jo).enqueue(new Callback<JsonObject>() {
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // The body is re-parsed with org.json. A null body, or a missing code or msg
                    // key, throws into the catch, which shows the generic error toast.
                    JSONObject json = new JSONObject(response.body().toString());
                    // Only code 200 also sends the count broadcast, while any other code just
                    // shows the server's msg.
                    if (json.getString("code").equalsIgnoreCase("200")) {
                        AppUtil.showToast(AllProductListAdapter.this.mContext, json.getString("msg"), true);
                        LocalBroadcastManager.getInstance(AllProductListAdapter.this.mContext).sendBroadcast(new Intent("CountReceiver").putExtra("Count", AllProductListAdapter.this.Cartcount));
                        return;
                    }
                    AppUtil.showToast(AllProductListAdapter.this.mContext, json.getString("msg"), true);
                } catch (Exception e) {
                    AppUtil.showToast(AllProductListAdapter.this.mContext, AllProductListAdapter.this.mContext.getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            // Network failures and conversion errors end here and show the same generic message as
            // a parse failure.
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(AllProductListAdapter.this.mContext, AllProductListAdapter.this.mContext.getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
