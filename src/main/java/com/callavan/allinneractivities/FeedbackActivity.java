/*
 * Lets a user rate and send feedback tied to an institute. On create, the screen loads the
 * institute list from the master-data endpoint into a spinner whose first row is a hint, then
 * preselects the institute stored in the session. The spinner's listener keeps Selected_institude
 * in step with the chosen row. Tapping the add button checks the rating, title and description in
 * that order, then posts them with the session's API token and the selected id as facultyId. A
 * successful post clears the form and closes the screen; any other outcome shows a dialog or
 * toast.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.InstitudeAdapter;
import com.callavan.bean.InstitudeBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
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

public class FeedbackActivity extends AppCompatActivity {

    /**
     * mContext and context both hold this activity; context is the one used for the success toast.
     */
    Context mContext;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.dd_institude) Spinner dd_institude;
    @BindView(R.id.noDataTxt) TextView noDataTxt;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.titleEdtTxt) TextView titleEdtTxt;
    @BindView(R.id.descEdtTxt) TextView descEdtTxt;
    @BindView(R.id.tvAddreview) TextView tvAddreview;
    @BindView(R.id.insIdEdtTxt) TextView insIdEdtTxt;
    @BindView(R.id.ratingBar) RatingBar ratingbar;

    LinearLayoutManager mLinearLayoutmanager;
    /**
     * Built in SetDropDownInstitute over intitudeList itself, so getMasterData refreshes the
     * spinner by filling that list and calling notifyDataSetChanged.
     */
    private InstitudeAdapter instituteAdapter;
    Context context;
    SessionManager sessionManager;
    /**
     * Holds the id of the spinner row that is selected, posted as facultyId. It stays "" until
     * SetDropDownInstitute's listener reports a selection.
     */
    String Selected_institude = "";

    /**
     * Backs the spinner: after a successful load, index 0 is the hint bean and the server rows
     * follow, so spinner positions and list indexes match.
     */
    ArrayList<InstitudeBean> intitudeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_feedback);
        mContext = this;
        // Binding must come after setContentView, because it looks up views in the layout just
        // set; the toolbar and title calls below rely on those fields.
        ButterKnife.bind(this);
        context = this;
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("Feedback");
        SetDropDownInstitute();
    }


    /**
     * Builds the institute spinner. Row 0 is a hint row: it is drawn grey and cannot be picked.
     */
    public void SetDropDownInstitute(){
        // The anonymous subclass wraps the shared list, so later changes to intitudeList appear
        // once notifyDataSetChanged is called.
        instituteAdapter = new InstitudeAdapter(this, android.R.layout.simple_spinner_dropdown_item, intitudeList){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The cast assumes that the row view returned by the super call is a TextView.
                TextView tv = (TextView) view;

                if(position == 0){
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    // Set the item text color
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position){
                // First item is the hint and cannot be selected
                return position != 0;
            }
        };
        // The request is asynchronous, so the adapter is attached below before any data arrives,
        // and the list stays empty until the response fills it.
        getMasterData();

        dd_institude.setAdapter(instituteAdapter);
        // setSelection in getMasterData also reaches this listener, so the session's institute id
        // is stored here unless the user picks another row.
        dd_institude.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position matches intitudeList directly, because the hint row sits at index 0
                // in both the adapter and the list.
                Selected_institude = intitudeList.get(position).getInstituteId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    public void getMasterData() {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.pleasewait));
        // With setCancelable(true), back can dismiss the dialog, but the request keeps running and
        // its callback still calls dismiss.
        dialog.setCancelable(true);
        dialog.show();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        // Requests master data of kind "institute"; the reply is read for code, msg and a data
        // array.
        Call<JsonObject> call = apiService.getMasterData("institute");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                // Dismiss Dialog
                dialog.dismiss();
                try {
                    // A null body makes toString throw, and the catch below turns that into the
                    // generic toast.
                    String res = response.body().toString();
                    JSONObject jsonObject = new JSONObject(res);
                    AppLog.v("getMasterdata",jsonObject.toString());
                    // getString turns a numeric code into text, so both "200" and 200 pass this
                    // check.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {

                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        AppLog.v("jsonArray", jsonArray.toString());
                        Gson gson = new GsonBuilder()
                                .serializeNulls()
                                .create();
                        // Clearing before adding keeps a repeated load from piling duplicate rows
                        // after the hint.
                        intitudeList.clear();
                        Type listType = new TypeToken<ArrayList<InstitudeBean>>() {
                        }.getType();
                        ArrayList<InstitudeBean> intitudeListInner = gson.fromJson(String.valueOf(jsonArray), listType);

                        // The hint is inserted at index 0 before copying into intitudeList, which
                        // keeps list indexes equal to spinner positions; both the grey-row rule
                        // and the listener rely on this.
                        InstitudeBean hintBean = new InstitudeBean("select Institute", "0","0");
                        intitudeListInner.add(0,hintBean);
                        intitudeList.addAll(intitudeListInner);
                        instituteAdapter.notifyDataSetChanged();
                        // Finds the session's institute. For example, if the server returns A, B
                        // and C and the session holds B's id, B sits at index 2 after the hint, so
                        // row 2 is selected and B's name is shown in insIdEdtTxt. With no match,
                        // the selection is left as it is.
                        for (int i=0;i<intitudeListInner.size();i++){
                            if (intitudeListInner.get(i).getInstituteId().equals(sessionManager.getInstituteId())){
                                Log.v("intitudeList",i+"");
                                dd_institude.setSelection(i);
                                insIdEdtTxt.setText(intitudeListInner.get(i).getName());
                                break;
                            }
                        }

                    }else {
                        // Any code other than 200 shows the server's msg text.
                        AppUtil.showToast(FeedbackActivity.this,jsonObject.getString("msg"),true);
                    }
                } catch (Exception e) {
                    // Covers a missing body, a missing key and malformed JSON alike.
                    AppUtil.showToast(FeedbackActivity.this,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                AppUtil.showToast(FeedbackActivity.this,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),true);
            }
        });
    }


    /**
     * Taps on tvAddreview reach this method through the binding class.
     */
    @OnClick({R.id.tvAddreview})
    public void clickEvent(View view){
        switch (view.getId()){


            case R.id.tvAddreview:
                // Checks run in the order rating, title, description, and only the first failing
                // one is reported. A rating of 0 means no stars are set.
                if (ratingbar.getRating()==0){
                    AppUtil.showAlertDialogWith1Button(FeedbackActivity.this,getResources().getString(R.string.please_give_some_rating),null,"Ok", "", false);
                }else if (titleEdtTxt.getText().toString().equalsIgnoreCase("")){
                    AppUtil.showAlertDialogWith1Button(FeedbackActivity.this,getResources().getString(R.string.please_enter_title),null,"Ok", "", false);
                }else if (descEdtTxt.getText().toString().equalsIgnoreCase("")){
                    AppUtil.showAlertDialogWith1Button(FeedbackActivity.this,getResources().getString(R.string.please_enter_description),null,"Ok", "", false);
                }else {
                    if (AppUtil.isInternetAvailable(FeedbackActivity.this)){
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus() must not be null here, because its window token is
                        // read directly.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // The rating is sent as the float's text; for example, 3.5 stars becomes
                        // "3.5" and 4 stars becomes "4.0".
                        CallAddFeedback(String.valueOf(ratingbar.getRating()),titleEdtTxt.getText().toString().trim(),
                                descEdtTxt.getText().toString().trim());
                    }else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        AppUtil.showAlertDialogWith1Button(FeedbackActivity.this,getResources().getString(R.string.PleaseCheckIntenetconection),null,"Ok", "", false);
                    }

                }


                break;
        }
    }

    /**
     * Posts the feedback. facultyId is read from Selected_institude when the method runs, so it
     * reflects the spinner row chosen at that moment.
     */
    public void CallAddFeedback(String rating,String title,String description){

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.pleasewait));
        dialog.setCancelable(true);
        dialog.show();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject myObject = new JsonObject();
        myObject.addProperty("title",title);
        myObject.addProperty("description",description);
        myObject.addProperty("rating",rating);
        myObject.addProperty("facultyId",Selected_institude);

        Log.v("myObject",""+myObject);

        // The session's API token is sent along with the JSON body.
        Call<JsonObject> call = apiService.addFeedback(sessionManager.getApiToken(),myObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                // Dismiss Dialog
                dialog.dismiss();
                try {
                    String res = response.body().toString();
                    JSONObject jsonObject = new JSONObject(res);
                    AppLog.v("getMasterdata",jsonObject.toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        // getJSONObject throws if data is missing or is not an object, which leads
                        // to the catch and its error dialog.
                        JSONObject jsonObject1=jsonObject.getJSONObject("data");
                        AppLog.v("jsonObject", jsonObject1.toString());

                        titleEdtTxt.setText("");
                        descEdtTxt.setText("");
                        ratingbar.setRating(0f);

                        // finish() only asks for the activity to close, so the toast call after it
                        // still runs.
                        finish();
                        Toast.makeText(context, getResources().getString(R.string.your_feedback_has_sent_successfully),Toast.LENGTH_SHORT).show();

                    }else {
                        // Server errors show msg in a one-button dialog here, while getMasterData
                        // shows them as a toast.
                        AppUtil.showAlertDialogWith1Button(FeedbackActivity.this,jsonObject.getString("msg"),null,"Ok", "", false);
                    }
                } catch (Exception e) {
                    AppUtil.showAlertDialogWith1Button(FeedbackActivity.this,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),null,"Ok", "", false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                AppUtil.showAlertDialogWith1Button(FeedbackActivity.this,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),null,"Ok", "", false);
            }
        });
    }

}
