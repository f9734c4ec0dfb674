/*
 * Shows the signed-in user's course list in a vertical RecyclerView, fetched from the server with
 * the session's API token. onCreateView inflates the layout, binds the views and creates the
 * SessionManager. onActivityCreated then builds the list and adapter and makes the first request,
 * and onResume requests again while online. Each successful reply refills the one list the adapter
 * holds, then switches between the list and the no-data text.
 */
package com.callavan.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.MyCoursesAdapter;
import com.callavan.bean.ProductBean;
import com.callavan.interfaces.ClickListener;
import com.callavan.listnerclasses.RecyclerItemClickListener;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCoursesFragment extends Fragment {



    /**
     * Backing list shared by reference with the adapter; after SetRecyclerView creates both, the
     * callback only clears and refills it, so the adapter keeps seeing the same instance.
     */
    ArrayList<ProductBean> mycoursesList;

    LinearLayoutManager mLinearLayoutmanager;
    MyCoursesAdapter myCourseAdapter;
    SessionManager sessionManager;



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.noDataTxt)
    TextView noDataTxt;



    @Override
    public View onCreateView(LayoutInflater inflater,
                                               ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_courses, container, false);
        // Binding has to happen here, before onActivityCreated, because SetRecyclerView reads the
        // bound recyclerView.
        ButterKnife.bind(this, rootView);

        // SessionManager supplies the API token that CallMyCoursesApi sends, so it must exist
        // before any fetch.
        sessionManager=new SessionManager(getActivity());

        return rootView;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The list and adapter are set up before any request is sent, since the reply callback
        // writes into mycoursesList and notifies myCourseAdapter.
        SetRecyclerView();




        // Taps and long presses on rows arrive through RecyclerItemClickListener; neither handler
        // starts any action.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), recyclerView, new ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {

                        if(mycoursesList== null)
                            mycoursesList.size();



                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));




    }


    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume while online; offline, only a toast appears and the rows
        // already shown remain.
        if(AppUtil.isInternetAvailable(getActivity()))
            CallMyCoursesApi();
        else
            AppUtil.showToast(getActivity(),getResources().getString(R.string.PleaseCheckIntenetconection),true);

    }

    private void SetRecyclerView() {

        mycoursesList = new ArrayList<>();
        mLinearLayoutmanager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutmanager);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list object that the API callback later clears and refills.
        myCourseAdapter = new MyCoursesAdapter(getActivity(),mycoursesList);
        recyclerView.setAdapter(myCourseAdapter);

        if(AppUtil.isInternetAvailable(getActivity()))
            CallMyCoursesApi();

        else
            AppUtil.showToast(getActivity(),getResources().getString(R.string.PleaseCheckIntenetconection),true);

    }



    public void CallMyCoursesApi() {

        // A new dialog is made per call; it is cancelable, so the user can close it while the
        // request keeps running, and both callbacks dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = api.getMyCourseList(sessionManager.getApiToken(),"","");

        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so they may touch views.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // A reply that arrives after the fragment has left its activity is dropped.
                if (!isAdded()) return;

                try {

                    // A null body, as Retrofit returns for a non-2xx status, throws here and is
                    // handled by the catch as a generic error.
                    String responseString = response.body().toString();
                    JSONObject reader = new JSONObject(responseString);
                    AppLog.v("getMyCoursedata", reader.toString());

                    // Success is read from the "code" field of the JSON body as a string, not from
                    // the HTTP status; any other code shows the server's "msg" text.
                    if(reader.getString("code").equalsIgnoreCase("200"))
                    {

                        // Expected shape is {"code":"200","data":{"list":[...]}}; a missing key
                        // makes getJSONObject or getJSONArray throw into the catch.
                        JSONArray jsonArray = reader.getJSONObject("data").getJSONArray("list");
                        AppLog.v("jsonArray",jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Cleared before parsing, so if Gson throws the list stays empty; the catch
                        // notifies the adapter.
                        mycoursesList.clear();

                        Type productListType = new TypeToken<ArrayList<ProductBean>>() {
                        }.getType();

                        // Gson maps each array element onto a ProductBean by field name; an empty
                        // array gives an empty list.
                        ArrayList<ProductBean> cList = gson.fromJson(String.valueOf(jsonArray), productListType);

                        // A null or empty result hides the list and shows noDataTxt instead.
                        if(cList!=null && cList.size()>0)
                        {
                            mycoursesList.addAll(cList);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            myCourseAdapter.notifyDataSetChanged();
                        }

                        else
                        {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        }


                    }

                    else
                        AppUtil.showToast(getActivity(),reader.getString("msg"),true);


                } catch (Exception e) {
                    // Brings the adapter in line with the list, which may have been cleared just
                    // before a parse failure.
                    myCourseAdapter.notifyDataSetChanged();
                    AppUtil.showToast(getActivity(), getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),true);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                // Same guard as in onResponse: once the fragment is detached, getResources would
                // throw.
                if (!isAdded()) return;
                AppUtil.showToast(getActivity(), getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),true);

            }
        });

    }

    /**
     * Stores the list as one JSON string under key in the default SharedPreferences; apply()
     * writes to disk asynchronously, and reading it back needs Gson with the matching list type.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }


}
