/*
 * Lets the signed-in user edit their profile and send the changes to the server. onCreate fills
 * the form from SessionManager and loads every state from the bundled states.json into the static
 * stateObject list. initCountry then copies the states of one country into the picker's shared
 * StatePicker.equalStateObject list, so getStateJson has to run before initCountry. Tapping the
 * state field opens that picker, and onSelectState writes the choice back. Save runs the field
 * checks in a fixed order, and only when all of them pass and a connection is available does it
 * call updateUserProfile.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.vikktorn.picker.City;
import com.vikktorn.picker.CityPicker;
import com.vikktorn.picker.Country;
import com.vikktorn.picker.CountryPicker;
import com.vikktorn.picker.OnCountryPickerListener;
import com.vikktorn.picker.OnStatePickerListener;
import com.vikktorn.picker.State;
import com.vikktorn.picker.StatePicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both pickers it builds, so a pick reaches this class through
 * onSelectState or onSelectCountry.
 */
public class EditProfileActivity extends AppCompatActivity implements OnStatePickerListener, OnCountryPickerListener {

    /**
     * Each bound view stays null until ButterKnife.bind runs in onCreate, so none may be touched
     * before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.editFname)
    EditText editFname;
    @BindView(R.id.editLname)
    EditText editLname;
    @BindView(R.id.editMobilenumber)
    EditText editMobilenumber;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.editCity)
    EditText editCity;
    @BindView(R.id.editCountry)
    EditText editCountry;
    @BindView(R.id.editPincode)
    EditText editPincode;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.stateEdtTxt)
    EditText stateEdtTxt;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etCountry)
    TextInputLayout etCountry;
    @BindView(R.id.etState)
    TextInputLayout etState;
    @BindView(R.id.etCity)
    TextInputLayout etCity;
    Context mContext;
    SessionManager sessionManager;
    public static List<City> cityObject;
    /**
     * Holds every state read from the asset, for all countries. Because it is static, initObject
     * replaces it with a fresh list on each onCreate.
     */
    public static List<State> stateObject;
    private StatePicker statePicker;
    private Context context;
    private CountryPicker countryPicker;
    private CityPicker cityPicker;

    /**
     * Static, so other classes can read them without an instance. countryID is fixed in
     * initCountry. stateID is first taken from the saved state name and later replaced by
     * onSelectState.
     */
    public static int countryID;
    public static int stateID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(EditProfileActivity.this);
        setContentView(R.layout.activity_edit_profile);
        // Must follow setContentView so that the bound ids already exist in the window.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(EditProfileActivity.this);
        mContext = EditProfileActivity.this;
        setSupportActionBar(toolbar);
        // The built-in title is hidden because tv_title carries the text. The up arrow only
        // finishes the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Edit Profile");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Order matters: create the list, fill it from the asset, then filter it. If initCountry
        // ran earlier, the picker list would stay empty.
        initObject();
      try {
            getStateJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        countryPicker = new CountryPicker.Builder().with(this)
                .listener(this).build();
        initCountry();

        editCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        stateEdtTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when the country field has text. Otherwise a one-button
                // dialog asks for the country first.
                if(editCountry!=null && !editCountry.getText().toString().equals("")) {
                    statePicker.showDialog(getSupportFragmentManager());
                }else{
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this,getResources().getString(R.string.entercountry),null,"Ok","",false);
                }
            }
        });
        // Pre-fills the form from the session. The email is displayed, but updateUserProfile does
        // not send it.
        editFname.setText(sessionManager.getuserFirstName());
        editLname.setText(sessionManager.getuserLastName());
        editMobilenumber.setText(sessionManager.getMobile());
        editAddress.setText(sessionManager. getAddress());
        editCity.setText(sessionManager.getCity());
        // Runs after initCountry, so the saved country replaces the text that initCountry set,
        // while countryID keeps its value. If the saved country is empty, the state picker will
        // not open.
        editCountry.setText(sessionManager. getCountry());
        stateEdtTxt.setText(sessionManager.getState());
        editPincode.setText(sessionManager.getPostalCode());
        editEmail.setText(sessionManager.getuserEmail());

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run top to bottom and stop at the first failure, so only one dialog shows
                // per tap. Emptiness is tested on untrimmed text, while the pattern tests trim it.
                // A one-character first name that passes the pattern still fails at length < 2.
                if(editFname.getText().toString().equalsIgnoreCase("")){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.enterfirstname),null,"Ok","",false);
                }else if(!editFname.getText().toString().trim().matches(String.valueOf(AppConstants.PERSON_NAME_PATTERN))){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_first_name),null,"Ok","",false);
                }else if(editFname.getText().toString().length()<2){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.FirstNameshouldbeminimulatters),null,"Ok","",false);

                } else if(editLname.getText().toString().equalsIgnoreCase("")){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.enterlastname),null,"Ok","",false);
                } else if(!editLname.getText().toString().trim().matches(String.valueOf(AppConstants.PERSON_NAME_PATTERN))){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_last_name),null,"Ok","",false);
                }
                else if(editMobilenumber.getText().toString().equalsIgnoreCase("")){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.entermono),null,"Ok","",false);
                }
                else if(editMobilenumber.getText().toString().trim().length()<6){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_mobile_number),null,"Ok","",false);
                }
                else if(editCity.getText().toString().equalsIgnoreCase("")){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.entercity),null,"Ok","",false);
                }else if(!editCity.getText().toString().trim().matches(String.valueOf(AppConstants.PERSON_NAME_PATTERN))){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_city),null,"Ok","",false);
                }else if(editCity.getText().toString().trim().length()<2){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_city),null,"Ok","",false);
                }
                else if(stateEdtTxt.getText().toString().equalsIgnoreCase("")){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.enterstate),null,"Ok","",false);
                }else if(!stateEdtTxt.getText().toString().trim().matches(String.valueOf(AppConstants.PERSON_NAME_PATTERN))){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_state),null,"Ok","",false);
                }else if(stateEdtTxt.getText().toString().trim().length()<2){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_state),null,"Ok","",false);
                }
                else if(editCountry.getText().toString().equalsIgnoreCase("")){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.entercountry),null,"Ok","",false);
                }else if(!editCountry.getText().toString().trim().matches(String.valueOf(AppConstants.PERSON_NAME_PATTERN))){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_country),null,"Ok","",false);
                }else if(editCountry.getText().toString().trim().length()<2){
                    AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.please_enter_valid_country),null,"Ok","",false);
                }
                else{
                    // The connection is checked before any request is built. Values are sent
                    // untrimmed, exactly as typed.
                    if (AppUtil.isInternetAvailable(mContext)) {
                        updateUserProfile(editFname.getText().toString(),editLname.getText().toString(),editMobilenumber.getText().toString(),editAddress.getText().toString(),editCity.getText().toString(),editCountry.getText().toString(),editPincode.getText().toString(),stateEdtTxt.getText().toString());
                    }else {
                        AppUtil.showAlertDialogWith1Button(EditProfileActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection),null,"Ok","",false);
                    }
                }
            }
        });

    }


    /**
     * Creates a new list on every call, so getStateJson never appends to states left in the static
     * list by an earlier instance.
     */
    public void initObject() {
        stateObject = new ArrayList<>();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onSelectState(State state) {
        // The city input is shown only after a state has been picked.
        etCity.setVisibility(View.VISIBLE);
        stateEdtTxt.setText(state.getStateName());
        stateID = state.getStateId();
    }

    @Override
    public void onSelectCountry(Country country) {

    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. It expects
     * a top-level "states" array whose entries hold "id", "name" and "country_id" as strings. Both
     * ids go through Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
    public void getStateJson() throws JSONException {
        String json = null;

        try {
            InputStream is = getAssets().open("states.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();

        }
        JSONObject jsonObject = new JSONObject(json);
        JSONArray states = jsonObject.getJSONArray("states");
        for (int i = 0; i < states.length(); i++) {
            JSONObject stateJson = states.getJSONObject(i);
            State state = new State();
            state.setStateId(Integer.parseInt(stateJson.getString("id")));
            state.setStateName(stateJson.getString("name"));
            state.setCountryId(Integer.parseInt(stateJson.getString("country_id")));
            stateObject.add(state);
        }
    }

    public void getCityJson() throws JSONException {

        String json = null;

        try {
            InputStream is = getAssets().open("cities.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();

        }
    }
    /**
     * Fixes the country field to "India" and countryID to 101. It then rebuilds the picker's
     * shared list from stateObject and looks up stateID from the saved state.
     */
    private void initCountry() {
        editCountry.setText("India");
        int country = 101;
          countryID = country;
        Log.e("country------", String.valueOf(country));
        // The picker lists are static and shared, so they are cleared first. Otherwise, reopening
        // the screen would list each state twice.
        StatePicker.equalStateObject.clear();
        CityPicker.equalCityObject.clear();
           etState.setVisibility(View.VISIBLE);
        // statePicker is assigned inside the loop, so it holds the picker built on the last pass.
        // It is set only when at least one state was loaded.
        for (int i = 0; i < stateObject.size(); i++) {
            statePicker = new StatePicker.Builder().with(this)
                    .listener(this).build();
            State state = new State();
            // Only states whose country id equals countryID are copied, with flag 0. For example,
            // a state with country id 101 is added and a state with country id 5 is skipped.
            if (stateObject.get(i).getCountryId() == countryID) {
                state.setStateId(stateObject.get(i).getStateId());
                state.setStateName(stateObject.get(i).getStateName());
                state.setCountryId(stateObject.get(i).getCountryId());
                state.setFlag(0);
                StatePicker.equalStateObject.add(state);

            }
            // Matches the saved state name exactly and case-sensitively, across all countries. If
            // two states share a name, the last match sets stateID.
            if(stateObject.get(i).getStateName().equals(sessionManager.getState())) {
                stateID = stateObject.get(i).getStateId();
            }

        }


    }

    /**
     * Shows a cancellable progress dialog and builds a Gson body with eight keys. It sends the
     * body with the session's API token through Retrofit's enqueue, which on Android calls back on
     * the main thread. Every path through the callbacks dismisses the dialog first.
     */
    private void updateUserProfile( String firstname,String lastname, String phoneno,String address,  String city,String country, String postalCode,String state) {
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setTitle(getResources().getString(R.string.pleasewait));
        pd.setCancelable(true);
        pd.show();
        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject params = new JsonObject();


        params.addProperty("firstName",firstname);
        params.addProperty("lastName",lastname);
        params.addProperty("phone",phoneno);
        params.addProperty("country",country);
        params.addProperty("address",address);
        params.addProperty("city",city);
        params.addProperty("postalCode",postalCode);
        params.addProperty("state",state);

        // Logs the full request body, including the phone number and address.
        Log.v("params::",""+params);

        Call<JsonObject> call = apiService.editProfile(sessionManager.getApiToken(),params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                try {
                    if (response.isSuccessful()) {
                        try {

                            String rawJsonResponse = response.body().toString();
                            JSONObject main = new JSONObject(rawJsonResponse);

                            Log.v("editprofileres",""+main.toString());

                            // Success is decided by the body's "code" string, not by the HTTP
                            // status. An HTTP 200 reply carrying code "500" shows its "msg" and
                            // keeps the screen open.
                            boolean status = main.getString("code").equalsIgnoreCase("200");
                            if (status) {
                                JSONObject data = main.getJSONObject("data");

                                // Only a reply with code "200" closes the screen. The server's
                                // "msg" is shown as a toast afterwards.
                                finish();
                                AppUtil.showToast(mContext, main.getString("msg"), true);
                            } else {
                                if (main.getString("code").equalsIgnoreCase("500")) {
                                    AppUtil.showToast(mContext, main.getString("msg"), true);
                                } else {
                                    AppUtil.showToast(mContext, main.getString("msg"), true);

                                }
                            }
                        } catch (Exception e) {
                            // Covers a null body or a missing "code" or "msg" key, showing one
                            // generic message for all of them.
                            AppUtil.showToast(mContext, getResources().getString(R.string.RuntimeException), true);
                            e.printStackTrace();
                        }

                    } else {
                        // Reached for non-2xx HTTP replies, whose details are in the error body.
                        AppLog.v("userregiter" ," not found");

                        try {
                            // The error body's "msg" is shown; a parse or read failure reaches the
                            // user as the exception message in a toast.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            AppUtil.showToast(mContext, jObjError.getString("msg"), true);
                        } catch (Exception e) {
                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Catches anything thrown outside the inner handlers and shows the generic
                    // server error.
                    e.printStackTrace();
                    AppUtil.showToast(mContext, getResources().getString(R.string.ServerError), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called when no HTTP reply arrived at all, for example on a network failure, and
                // shows the generic API failure message.
                pd.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.ApiFailureError), true);

            }
        });

    }




}
