/*
 * Collects a sign-up form and posts it with userRegister, then opens the log-in screen on a 200
 * reply. onCreate starts two separate master-data fetches, one for institutes through
 * LoginActivity's shared helper and one for categories here. It also loads the state picker's list
 * synchronously from a bundled asset. The category JSON array and the category spinner's list are
 * kept in step: spinner position p maps to array index p - 1, because row 0 is a placeholder. The
 * selection listener uses that mapping to rebuild the subcategory chips.
 */
package com.callavan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callavan.adapter.new_adpter.InstitudeAdapter;
import com.callavan.bean.InstitudeBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vikktorn.picker.State;
import com.vikktorn.picker.StatePicker;
import com.vikktorn.picker.OnStatePickerListener;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up form: institute and category from getMasterData, the category's subcategories as chips,
 * the state from the picker (assets/states.json, India), then userRegister and the log-in screen.
 */
public class RegisterActivity extends AppCompatActivity implements OnStatePickerListener {

    Toolbar toolbar;
    RelativeLayout rlState;
    RelativeLayout rlCity;
    EditText emailEdtTxt;
    EditText passwordEdtTxt;
    EditText cfrmPasswordEdtTxt;
    EditText firstNameEdtTxt;
    EditText lastNameEdtTxt;
    EditText mobileNumEdtTxt;
    EditText addressEdtTxt;
    EditText cityEdtTxt;
    EditText conuntryEdtTxt;
    EditText stateEdtTxt;
    EditText postalcodeEdtTxt;
    Button tv_register;
    Spinner dd_institude;
    Spinner dd_category;
    ChipGroup chip_group;

    /**
     * Placeholder at index 0, then institutes in fetched order; selectedInstituteId reads it by
     * position.
     */
    ArrayList<InstitudeBean> intitudeList = new ArrayList<>();
    /**
     * Each category row gets the category id for both id arguments, and row 0 is a placeholder
     * with "0".
     */
    ArrayList<InstitudeBean> categoryList = new ArrayList<>();
    /**
     * Replaced whole by the reply's "data" array. It stays empty until then, and the chip builder
     * indexes into it.
     */
    JsonArray categories = new JsonArray();
    /**
     * Built in initCountry and opened by taps on the state field, with the chosen state returned
     * through onSelectState.
     */
    private StatePicker statePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Sign up");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LoginActivity.setInstituteSpinner(this, dd_institude, intitudeList, null);
        setCategorySpinner();
        initCountry();
        stateEdtTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statePicker.showDialog(getSupportFragmentManager());
            }
        });
    }

    /** Country India (101) with its states of assets/states.json in the picker; the city shows once a state is chosen. */
    private void initCountry() {
        conuntryEdtTxt.setText("India");
        rlState.setVisibility(View.VISIBLE);
        rlCity.setVisibility(View.GONE);
        statePicker = new StatePicker.Builder().with(this).listener(this).build();
        // The picker's state list is static, so it is emptied first; otherwise entries from an
        // earlier visit would be listed twice.
        StatePicker.equalStateObject.clear();
        try {
            InputStream is = getAssets().open("states.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // The asset is expected to be an object with a "states" array whose entries have
            // string "id", "name" and "country_id" fields.
            JSONArray states = new JSONObject(new String(buffer, "UTF-8")).getJSONArray("states");
            for (int i = 0; i < states.length(); i++) {
                JSONObject o = states.getJSONObject(i);
                // country_id and id arrive as strings and are parsed. A non-numeric value throws
                // and ends the loop, keeping only the states added up to that point.
                if (Integer.parseInt(o.getString("country_id")) == 101) {
                    State state = new State();
                    state.setStateId(Integer.parseInt(o.getString("id")));
                    state.setStateName(o.getString("name"));
                    state.setCountryId(101);
                    StatePicker.equalStateObject.add(state);
                }
            }
        } catch (Exception e) {
            // Any read or parse failure is only logged, leaving the picker with whatever states
            // were loaded, possibly none.
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectState(State state) {
        stateEdtTxt.setText(state.getStateName());
        // The city row stays hidden until a state has been chosen.
        rlCity.setVisibility(View.VISIBLE);
    }

    /** Categories of getMasterData("category"); choosing one lists its subcategories as chips. */
    private void setCategorySpinner() {
        // Added once, before the listener and the request, so the placeholder is row 0 when the
        // spinner first reports a selection.
        categoryList.add(new InstitudeBean("select Category", "0", "0"));
        final InstitudeAdapter adapter = new InstitudeAdapter(this, android.R.layout.simple_spinner_dropdown_item, categoryList);
        dd_category.setAdapter(adapter);
        dd_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The previous category's chips are dropped on every selection, so checked
                // subcategories never carry over to a new category.
                chip_group.removeAllViews();
                // The placeholder has no subcategories, so no chips are built for it.
                if (position == 0) return;
                ContextThemeWrapper theme = new ContextThemeWrapper(RegisterActivity.this, R.style.Theme_MaterialComponents_Light_Bridge);
                // Example: with categories [A, B], the spinner holds [placeholder, A, B]. Choosing
                // position 2 reads categories.get(1), which is B's "subcategory" array.
                for (JsonElement e : categories.get(position - 1).getAsJsonObject().getAsJsonArray("subcategory")) {
                    Chip chip = new Chip(theme);
                    chip.setText(e.getAsJsonObject().get("name").getAsString());
                    // The tag holds the subcategory id, which userRegister later reads back from
                    // the checked chips.
                    chip.setTag(e.getAsJsonObject().get("id").getAsString());
                    chip.setCheckable(true);
                    chip_group.addView(chip);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getMasterData("category").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject body = response.body();
                    if (body.get("code").getAsString().equals("200")) {
                        // Assigned before the rows are appended, so once a real category can be
                        // chosen, the array and the spinner rows line up.
                        categories = body.getAsJsonArray("data");
                        for (JsonElement e : categories) {
                            String id = e.getAsJsonObject().get("id").getAsString();
                            categoryList.add(new InstitudeBean(e.getAsJsonObject().get("name").getAsString(), id, id));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        AppUtil.showToast(RegisterActivity.this, body.get("msg").getAsString(), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(RegisterActivity.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(RegisterActivity.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    public void OnClick(View view) {
        // Stays null unless a check fails, and each later check is skipped once one has failed.
        String message = null;
        if (!firstNameEdtTxt.getText().toString().trim().matches(AppConstants.PERSON_NAME_PATTERN)) {
            message = getString(R.string.please_enter_valid_first_name);
        } else if (!lastNameEdtTxt.getText().toString().trim().matches(AppConstants.PERSON_NAME_PATTERN)) {
            message = getString(R.string.please_enter_valid_last_name);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailEdtTxt.getText().toString().trim()).matches()) {
            message = getString(R.string.enteremail);
        } else if (mobileNumEdtTxt.getText().toString().trim().length() < 6) {
            // Reached when the trimmed number is shorter than 6 characters; for example "12345" is
            // rejected. Length is the only check made on the number.
            message = getString(R.string.please_enter_valid_mobile_number);
        } else if (passwordEdtTxt.getText().toString().length() < 6) {
            message = getString(R.string.enterpassword);
        } else if (!passwordEdtTxt.getText().toString().equals(cfrmPasswordEdtTxt.getText().toString())) {
            message = getString(R.string.password_mismatch);
        } else if (dd_institude.getSelectedItemPosition() <= 0) {
            // Position 0 is the placeholder and -1 means nothing is selected; both fail this
            // check.
            message = getString(R.string.selectinstitute);
        } else if (!AppUtil.isInternetAvailable(this)) {
            message = getString(R.string.PleaseCheckIntenetconection);
        }
        // Only the first failing check's message is shown. Category and subcategories are not
        // required.
        if (message != null) {
            AppUtil.showAlertDialogWith1Button(this, message, null, "Ok", "", false);
        } else {
            userRegister();
        }
    }

    private void userRegister() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle(getString(R.string.pleasewait));
        pDialog.setCancelable(true);
        pDialog.show();
        JsonObject params = new JsonObject();
        params.addProperty("firstName", firstNameEdtTxt.getText().toString().trim());
        params.addProperty("lastName", lastNameEdtTxt.getText().toString().trim());
        params.addProperty("email", emailEdtTxt.getText().toString().trim());
        params.addProperty("password", passwordEdtTxt.getText().toString());
        params.addProperty("phone", mobileNumEdtTxt.getText().toString().trim());
        params.addProperty("address", addressEdtTxt.getText().toString());
        params.addProperty("city", cityEdtTxt.getText().toString());
        params.addProperty("state", stateEdtTxt.getText().toString());
        params.addProperty("country", conuntryEdtTxt.getText().toString());
        params.addProperty("postalCode", postalcodeEdtTxt.getText().toString());
        params.addProperty("instituteId", LoginActivity.selectedInstituteId(dd_institude, intitudeList));
        // getSelectedItemPosition returns -1 when nothing is selected. Clamping to 0 picks the
        // placeholder, so a category that was never chosen is sent as "0".
        params.addProperty("categoryId", categoryList.get(Math.max(dd_category.getSelectedItemPosition(), 0)).getInstituteId());
        JsonArray subCategory = new JsonArray();
        // Each checked chip is found by its view id, and its tag becomes one string in the
        // subCategory array.
        for (int id : chip_group.getCheckedChipIds()) {
            subCategory.add((String) findViewById(id).getTag());
        }
        params.add("subCategory", subCategory);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.userSignup(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                try {
                    JsonObject body = response.body();
                    // The server's message is shown whatever the code.
                    AppUtil.showToast(RegisterActivity.this, body.get("msg").getAsString(), true);
                    if (body.get("code").getAsString().equals("200")) {
                        // On 200 the log-in screen opens and this one finishes, so going back does
                        // not return to the filled form.
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    AppUtil.showToast(RegisterActivity.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                AppUtil.showToast(RegisterActivity.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
