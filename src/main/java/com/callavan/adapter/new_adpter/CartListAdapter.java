/*
 * Binds the cart's ProductBean rows and removes items through the server. The adapter keeps the
 * caller's list object and changes it in place. Each notifyDataSetChanged fires the observer
 * registered in the constructor, which broadcasts a snapshot of the list. A row's remove label
 * only reports its position to the caller's OnItemClickCallback. removeCartItem does the server
 * call, and on success trims the list, then the stored cart count and the "CountReceiver" badge,
 * and finally calls back into the hosting CartListActivity.
 */
package com.callavan.adapter.new_adpter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.allinneractivities.CartListActivity;
import com.callavan.bean.ProductBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppUtil;
import com.callavan.utils.OnItemClickListener;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows of the cart. Whenever the list changes it sends the "CartReceiver" local broadcast with a
 * copy of the list as extra "CourseList": CartListActivity computes every total from it.
 */
public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.ViewHolder> {
    Context mContext;
    /**
     * This is the same list object the caller passed in, not a copy, so removals made here also
     * change the caller's list.
     */
    ArrayList<ProductBean> cartList;
    OnItemClickListener.OnItemClickCallback onItemClickCallback;
    SessionManager sessionManager;

    public CartListAdapter(Context context, ArrayList<ProductBean> list, OnItemClickListener.OnItemClickCallback callback) {
        this.mContext = context;
        this.cartList = list;
        this.onItemClickCallback = callback;
        sessionManager = new SessionManager(context);
        // The observer is registered once for the adapter's lifetime. onChanged fires on
        // notifyDataSetChanged only; item-range notifications use other observer methods and send
        // nothing. The list is copied so the extra keeps the contents as they were at this moment.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("CartReceiver").putExtra("CourseList", new ArrayList<>(cartList)));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductBean item = cartList.get(position);
        holder.tvTitle.setText(AppUtil.html2text(item.getTitle()));
        holder.tvPrice.setText("Rs " + item.getSalePrice() + "/-");
        // A null or empty part-payment list hides the label. A checked item shows the first part's
        // amount: parts [500, 500] give "Part payment: Rs 500/- now". Unchecked, it shows the
        // count instead: "Part payment available (2 parts)".
        if (item.getPartPayment() != null && item.getPartPayment().size() > 0) {
            holder.tvPart.setVisibility(View.VISIBLE);
            holder.tvPart.setText(item.isChecked() ? "Part payment: Rs " + item.getPartPayment().get(0).getPayment() + "/- now"
                    : "Part payment available (" + item.getPartPayment().size() + " parts)");
        } else {
            holder.tvPart.setVisibility(View.GONE);
        }
        // An empty thumbnail name skips the load. Otherwise fit() scales the image to the
        // ImageView's measured size, with defaultimage shown while it loads.
        if (!item.getThumbnailImage().equalsIgnoreCase("")) {
            Picasso.with(mContext).load("https://media-cdn.example/public/live/" + item.getThumbnailImage()).placeholder(R.drawable.defaultimage).fit().into(holder.ivCourse);
        }
        // A new listener is made on each bind, so it always carries the position this holder is
        // bound to now.
        holder.tvRemove.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Asks the server to remove the product; on code 200 the row goes, the stored cart count and
     * the "CountReceiver" badge follow, and the activity updates its empty state.
     */
    public void removeCartItem(String productId, final int position) {
        // The dialog is cancelable, but dismissing it does not cancel the request. Its callback
        // still runs and changes the list.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.removeCartItem(sessionManager.getApiToken(), productId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // Only code "200", in any letter case, changes state. The server's msg is
                    // toasted in both cases.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        // notifyDataSetChanged is used rather than a range notification, so the
                        // constructor's observer broadcasts the shortened list to CartListActivity
                        // for its totals.
                        cartList.remove(position);
                        notifyDataSetChanged();
                        // The stored count and the badge both receive the new size: 3 items minus
                        // 1 gives 2.
                        sessionManager.setCartCount(cartList.size());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("CountReceiver").putExtra("Count", cartList.size()));
                        ((CartListActivity) mContext).updateUiOnDeleteCart(position, cartList.size());
                    }
                    AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                } catch (Exception e) {
                    // A null body, a missing key or a failed cast lands here. Any changes made
                    // before the failing step are kept.
                    AppUtil.showToast(mContext, mContext.getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(mContext, mContext.getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCourse;
        TextView tvTitle, tvPrice, tvPart, tvRemove;

        public ViewHolder(View view) {
            super(view);
            ivCourse = view.findViewById(R.id.iv_course);
            tvTitle = view.findViewById(R.id.tv_cart_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvPart = view.findViewById(R.id.tv_part);
            tvRemove = view.findViewById(R.id.tv_remove);
        }
    }
}
