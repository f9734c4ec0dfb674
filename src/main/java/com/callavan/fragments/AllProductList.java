/*
 * Fragment that loads the full course list each time it resumes and shows it in a RecyclerView
 * backed by allcoursesList. A successful reply does two things in order. First it stores the cart
 * count in the session and broadcasts it locally under "CountReceiver" with extra "Count". Then it
 * replaces the list contents and toggles the empty-state text. With no connection, no call is made
 * and the text shows the connectivity message over whatever list was loaded before.
 */
package com.callavan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.AllProductListAdapter;
import com.callavan.bean.ProductBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every course of getProductList (no category), shown in the drawer's "All courses"; the cart
 * count it returns goes to the host's badge through the "CountReceiver" broadcast.
 */
public class AllProductList extends Fragment {
    RecyclerView recyclerView;
    TextView noDataTxt;
    SessionManager sessionManager;
    /**
     * The adapter holds this same list object, so it is refilled in place rather than reassigned.
     */
    ArrayList<ProductBean> allcoursesList = new ArrayList<>();
    AllProductListAdapter allproductAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_courses, container, false);
        sessionManager = new SessionManager(getActivity());
        noDataTxt = rootView.findViewById(R.id.noDataTxt);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        allproductAdapter = new AllProductListAdapter(getActivity(), allcoursesList);
        recyclerView.setAdapter(allproductAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the list and the cart count
        // again.
        if (AppUtil.isInternetAvailable(getActivity())) {
            CallAllProductApi();
        } else {
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
        }
    }

    public void CallAllProductApi() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getProductList(sessionManager.getApiToken(), "", "").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The reply can arrive after the fragment has been detached, when getActivity()
                // would be null; returning here skips every use of views and context.
                if (!isAdded()) return;
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    if (object.getString("code").equalsIgnoreCase("200")) {
                        JSONObject data = object.getJSONObject("data");
                        // cartCount arrives as a string; a non-numeric value throws here, before
                        // the list is touched, and ends in the generic error toast.
                        int cartCount = Integer.parseInt(data.getString("cartCount"));
                        sessionManager.setCartCount(cartCount);
                        // Sent before the list is parsed, so a reply whose list fails to parse
                        // still updates the saved and shown cart count.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("CountReceiver").putExtra("Count", cartCount));
                        ArrayList<ProductBean> list = new Gson().fromJson(data.getJSONArray("list").toString(), new TypeToken<ArrayList<ProductBean>>() {
                        }.getType());
                        // Clearing first keeps repeated resumes from appending duplicate rows.
                        allcoursesList.clear();
                        allcoursesList.addAll(list);
                        allproductAdapter.notifyDataSetChanged();
                        // An empty list, such as zero courses, shows noDataTxt with whatever text
                        // it last had, so after an earlier offline resume it still reads as the
                        // connectivity message.
                        noDataTxt.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        AppUtil.showToast(getActivity(), object.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(getActivity(), getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Guarded like onResponse, since getResources() also needs the fragment to be
                // attached.
                if (isAdded()) AppUtil.showToast(getActivity(), getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
