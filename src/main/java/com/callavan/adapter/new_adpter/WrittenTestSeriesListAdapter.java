/*
 * Shows written test series as rows with a title and a START or Continue label, and routes a tap
 * on that label by the item's end status and per-student viewed status. An open, unviewed test
 * first shows a warning dialog built from its start date, end date and duration. Confirming posts
 * a view request with the course, written-test and institute ids; on a 200 code the item is marked
 * started locally and DisplayWrittenTestSeriesActivity opens. An open, already viewed test opens
 * that activity directly, while an ended test offers a Snackbar action leading to
 * WrittenTestSeriesResultActivity.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.allinneractivities.WrittenTestSeries.DisplayWrittenTestSeriesActivity;
import com.callavan.allinneractivities.WrittenTestSeries.WrittenTestSeriesResultActivity;
import com.callavan.bean.WrittenTestSeriesBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrittenTestSeriesListAdapter extends RecyclerView.Adapter<WrittenTestSeriesListAdapter.ViewHolder> {

    Context mContext;
    ArrayList<WrittenTestSeriesBean.Data.Listdatum> writtenTestBeanList;
    SessionManager sessionManager;
    /**
     * Sent as courseId in every view request made by this adapter.
     */
    String courseId = "";
    String TPYE = "";
    /**
     * Overwritten from the confirmed item just before each request, so it holds the institute id
     * of the most recently confirmed row.
     */
    Integer instituteId;

    public WrittenTestSeriesListAdapter(Context mContext, ArrayList<WrittenTestSeriesBean.Data.Listdatum> writtenTestBeanList, String type, String courseId) {
        this.mContext = mContext;
        this.writtenTestBeanList = writtenTestBeanList;
        sessionManager = new SessionManager(mContext);
        this.courseId = courseId;
        this.TPYE = type;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_learning_list_adapter, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvCourseName.setText(writtenTestBeanList.get(position).getTitle());

        // Any exception while setting the label or the listener is only logged, and the row keeps
        // what it showed before.
        try {
            // A null viewed status counts as unviewed. Values outside 0 to 2 match neither branch
            // and leave the label as the recycled holder had it.
            if (writtenTestBeanList.get(position).getViewedStatus() == null || writtenTestBeanList.get(position).getViewedStatus() == 0) {
                holder.tvStart.setText("START");
            } else if (writtenTestBeanList.get(position).getViewedStatus() == 1 || writtenTestBeanList.get(position).getViewedStatus() == 2) {
                holder.tvStart.setText("Continue");
            }


            // The listener captures the bind-time position, so when clicked it looks up whichever
            // item sits at that index in the list.
            holder.tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("viewStatus", "" + writtenTestBeanList.get(position).getViewedStatus());
                    // endStatus 0 is Start, 1 is end
                    if (writtenTestBeanList.get(position).getEndStatus() != null) {
                        if (writtenTestBeanList.get(position).getEndStatus() == 0) {
                            if (writtenTestBeanList.get(position).getViewedStatus() == null || writtenTestBeanList.get(position).getViewedStatus() == 0) {
                                showAlertDialog(position);
                            } else if (writtenTestBeanList.get(position).getViewedStatus() == 1 || writtenTestBeanList.get(position).getViewedStatus() == 2) {
                                // ViewStatus per Student, 0 is Start, 1- Started, 2-Submitted
                                intentToActivity(position);
                            }

                        } else if (writtenTestBeanList.get(position).getEndStatus() == 1) {

                            // Only tapping the Result action opens the result screen; the whole
                            // list item is passed as a Serializable extra.
                            Snackbar.make(view, "Test Series is over !!", Snackbar.LENGTH_LONG)
                                    .setAction("Result", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(mContext, WrittenTestSeriesResultActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("writtenTestResult", writtenTestBeanList.get(position));
                                            mContext.startActivity(intent.putExtras(bundle));

                                        }
                                    }).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return writtenTestBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        @BindView(R.id.iv_course)
        ImageView iv_course;
        @BindView(R.id.tvStart)
        TextView tvStart;
        @BindView(R.id.tvCourseName)
        TextView tvCourseName;
        WrittenTestSeriesBean mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Scratch array shared by the start and end date steps in showAlertDialog; it holds the parts
     * of the last date split on T.
     */
    private String[] arrStrDateAndTime;

    public void showAlertDialog(final int position) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // A date containing T keeps only the part before the first T, which is reparsed with
            // AppConstants.YYYY_MM_DD and reformatted with DD_MMM_YYYY. A date without T is shown
            // as received, and a null or empty date leaves the text empty.
            if (writtenTestBeanList.get(position).getStartDate() != null && !writtenTestBeanList.get(position).getStartDate().equals("")) {
                if (writtenTestBeanList.get(position).getStartDate().contains("T")) {
                    arrStrDateAndTime = writtenTestBeanList.get(position).getStartDate().split("T");
                    Date d = null;
                    try {
                        d = AppConstants.YYYY_MM_DD.parse(arrStrDateAndTime[0]);
                        String dateEnd = AppConstants.DD_MMM_YYYY.format(d);
                        stringBuilder.append(dateEnd);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    stringBuilder.append(writtenTestBeanList.get(position).getStartDate());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The end date goes through the same steps as the start date, into its own builder.
        StringBuilder stringBuilderEnd = new StringBuilder();
        try {
            if (writtenTestBeanList.get(position).getEndDate() != null && !writtenTestBeanList.get(position).getEndDate().equals("")) {
                if (writtenTestBeanList.get(position).getEndDate().contains("T")) {
                    arrStrDateAndTime = writtenTestBeanList.get(position).getEndDate().split("T");
                    Date d = null;
                    try {
                        d = AppConstants.YYYY_MM_DD.parse(arrStrDateAndTime[0]);
                        String dateEnd = AppConstants.DD_MMM_YYYY.format(d);
                        stringBuilderEnd.append(dateEnd);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    stringBuilderEnd.append(writtenTestBeanList.get(position).getEndDate());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("endDate", writtenTestBeanList.get(position).getEndDate() + "");
        // The duration is inserted twice, each time followed by the word minutes.
        String strAlertMsg = "Warning - This written test can be performed from " + stringBuilder + " to " + stringBuilderEnd + " for " + writtenTestBeanList.get(position).getSubscriptionDuration() + " minutes" +
                "\n\n" + "do not press the back button or logout. your submission time will be over after " + writtenTestBeanList.get(position).getSubscriptionDuration() + " minutes click START to perform and cancel to appear later.";
        // Not cancelable, so the dialog closes only through its START or cancel button.
        new AlertDialog.Builder(mContext)
                .setMessage(strAlertMsg)
                .setCancelable(false)
                .setPositiveButton(mContext.getResources().getString(R.string.start), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The institute id is read from the item at confirmation time, not when
                        // the dialog was built.
                        instituteId = writtenTestBeanList.get(position).getInstituteId();
                        // API update view status and go-to-next activity
                        studentViewTest(courseId, instituteId, position);
                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    // write api student view test
    private void studentViewTest(String courseId, Integer instituteId, int position) {

        // The body carries courseId from the constructor plus the item's writtenId and the given
        // instituteId; the session's API token goes as the first call argument.
        JsonObject jsonObjectCourse = new JsonObject();
        jsonObjectCourse.addProperty("courseId", courseId);
        jsonObjectCourse.addProperty("writtenId", writtenTestBeanList.get(position).getWrittenId());
        jsonObjectCourse.addProperty("instituteId", instituteId);

        Call<JsonObject> call = ApiClient.getClient().create(ApiInterface.class).studentViewTest(sessionManager.getApiToken(), jsonObjectCourse);
        try {
            // enqueue returns at once and Retrofit delivers the callbacks later on the main
            // thread. The position used there may point at a different item if the list changed
            // meanwhile.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        // A response without a body, as Retrofit gives for HTTP error statuses,
                        // throws here and ends in the generic error toast.
                        String result = response.body().toString();
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(result);
                        Log.v("response::full", "" + jsonObject);
                        // getString converts a numeric code to text, so both 200 and "200" in the
                        // JSON take this branch.
                        if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                            // The local status is set to 1 and the test opens.
                            // ViewStatus per Student, 0 is Start, 1- Started, 2-Submitted
                            writtenTestBeanList.get(position).setViewedStatus(1);
                            intentToActivity(position);

                        }
                        else
                        {
                            // Any other code shows the server's msg text; a missing msg field
                            // throws and falls to the generic toast.
                            AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                        }
                    } catch (Exception e) {
                        Log.v("Exception::", "" + e.toString());
                        AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failures show the same generic error as a malformed
                    // response.
                    AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the whole list item, including any viewed status set by studentViewTest, as a
     * Serializable extra under writtenTestDetail.
     */
    public void intentToActivity(int position) {
        Intent intent = new Intent(mContext, DisplayWrittenTestSeriesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("writtenTestDetail", writtenTestBeanList.get(position));
        mContext.startActivity(intent.putExtras(bundle));
    }


}
