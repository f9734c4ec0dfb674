/*
 * Backs an expandable list of course units: each group is a title string, and its children are the
 * UnitBean rows stored under that same title in the detail map. getChildView fills one row and
 * chooses which controls show from three things: the screen name passed as From, the row's type
 * and its reading status. For every screen except the test series one it also attaches a nested
 * RecyclerView of the unit's content. Taps on the start control, the complete control and the quiz
 * icon report progress through readingManagement, which posts to the server and, on code 200, asks
 * the shared RefreshAdapterListener to refresh. The recyclerView field is set to the current row's
 * view before setRecyclerView reads it, so those two steps must run in that order.
 */
package com.callavan.adapter.new_adpter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.allinneractivities.quiz.QuizResultActivity;
import com.callavan.allinneractivities.quiz.QuizeFirstActivity;
import com.callavan.bean.UnitBean;
import com.callavan.bean.UnitContent;
import com.callavan.listnerclasses.RefreshAdapterListener;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * courseID, courseName and from come from the constructor. Nothing in this class assigns ID,
     * Type or QuizName, and getChildView declares locals named Type and QuizName that hide those
     * two fields.
     */
    String courseID = "",courseName="",from = "", ID = "",Type = "", QuizName = "";
    private Context mContext;
    /**
     * Holds the nested list of whichever child row getChildView is binding, so it points at the
     * right row only during that call.
     */
    private RecyclerView recyclerView;
    /**
     * Group titles in display order. Each title is also the key into expandableListDetail; a title
     * missing from the map makes getChild and getChildrenCount throw NullPointerException.
     */
    private List<String> expandableListTitle;
    private HashMap<String, List<UnitBean>> expandableListDetail;
    SessionManager sessionManager;
    boolean start;

    /**
     * From selects the row rules in getChildView: "TestSeriesScreen", "VideoScreen", "PDFScreen"
     * or anything else for the default branch. It is compared ignoring case, so it must not be
     * null. The SessionManager supplies the api token for readingManagement.
     */
    public ExpandableListAdapter(Context context, List<String> expandableListTitle,
                                 HashMap<String, List<UnitBean>> expandableListDetail, String CourseId, String From,String CourseName) {
        this.mContext = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.courseID = CourseId;
        this.courseName = CourseName;
        this.from = From;
        sessionManager = new SessionManager(context);
    }

    @Override
    public UnitBean getChild(int listPosition, int expandedListPosition) {
        // Resolves the group's title first and then the child list stored under it. For example,
        // group 1 titled "Unit 2" returns expandableListDetail.get("Unit
        // 2").get(expandedListPosition).
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Ids are plain positions, unique only within one group, which fits hasStableIds returning
        // false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = getChild(listPosition, expandedListPosition).getName();
        final String duration = getChild(listPosition, expandedListPosition).getDuration();
        final String durationType = getChild(listPosition, expandedListPosition).getDurationType();
        final String description = getChild(listPosition, expandedListPosition).getDescription();
        // This local hides the field of the same name, so every type check below, including those
        // in the click listeners, uses the row's own type.
        final String Type = getChild(listPosition, expandedListPosition).getType();
        final String id = getChild(listPosition, expandedListPosition).getId();
        final String readingStatus = getChild(listPosition, expandedListPosition).getReadingStatus();
        final String QuestionCount = getChild(listPosition, expandedListPosition).getQuestionsCount();
        final String QuizNumber = getChild(listPosition, expandedListPosition).getQuizNumber();
        String QuizName = getChild(listPosition, expandedListPosition).getName();
        // contentlist must not be null: its size is logged, it is passed to setRecyclerView, and
        // it is scanned in the video and PDF branches.
        final ArrayList<UnitContent> contentlist = getChild(listPosition, expandedListPosition).getUnitContent();
        Log.v("contentlist",""+contentlist.size());
        // A recycled row view is reused when the list supplies one. Inflating with no parent means
        // the root layout attributes of list_item are not applied.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }

        TextView UnitTitle = convertView.findViewById(R.id.UnitTitle);
        TextView itemDesc = convertView.findViewById(R.id.itemDesc);
        // Points the shared field at this row's nested list so that setRecyclerView, called later
        // in this method, fills the right one.
        recyclerView = convertView.findViewById(R.id.recyclerView);
        final TextView tvComplete = convertView.findViewById(R.id.tvComplete);
        final ImageView tvDone = convertView.findViewById(R.id.tvDone);
        final TextView tvStart = convertView.findViewById(R.id.tvStart);
        final LinearLayout UnitLayout = convertView.findViewById(R.id.UnitLayout);
        final ImageView ivQuiz = convertView.findViewById(R.id.ivQuiz);
        final RelativeLayout rlQuiz = convertView.findViewById(R.id.rlQuiz);
        final TextView tvQuizTitle = convertView.findViewById(R.id.tvQuizeTitle);
        final TextView tvQuizeDuration = convertView.findViewById(R.id.tvQuizeDuration);
        final ImageView ivTestSeries = convertView.findViewById(R.id.ivTestSeries);
        final RelativeLayout rlTestSeries = convertView.findViewById(R.id.rlTestSeries);
        final TextView  tvTSTitle = convertView.findViewById(R.id.tvTSTitle);
        final TextView tvTSDuration = convertView.findViewById(R.id.tvTSDuration);

        itemDesc.setText(description);
        UnitTitle.setText(expandedListText);
        tvQuizTitle.setText(expandedListText);

        // For example, duration "10" with durationType "min" shows as "10 min".
        tvQuizeDuration.setText(duration + " " + durationType);
        // a recycled row starts from list_item's own visibility, as a new row does
        UnitTitle.setVisibility(View.VISIBLE);
        itemDesc.setVisibility(View.VISIBLE);
        tvStart.setVisibility(View.GONE);
        UnitLayout.setVisibility(View.VISIBLE);
        rlQuiz.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvDone.setVisibility(View.GONE);
        Log.v("from::",""+from);
        if (from.equalsIgnoreCase("TestSeriesScreen")){
            // On the test series screen only quiz rows get styled; other types keep list_item's
            // visibility.
            if (Type.equalsIgnoreCase("quiz")) {
                Log.v("from::","yes"+from);
                ivQuiz.setVisibility(View.VISIBLE);
                rlQuiz.setVisibility(View.VISIBLE);
                UnitLayout.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.GONE);
                UnitTitle.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                UnitTitle.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                ivQuiz.setBackground(mContext.getResources().getDrawable(R.drawable.quiz_icon));
            }
        }else if (from.equalsIgnoreCase("VideoScreen")) {
            // On the video and PDF screens the content list is attached before visibility is
            // chosen, and quiz rows then hide the whole reading block.
            setRecyclerView(contentlist,id);

            if (Type.equalsIgnoreCase("quiz")) {
                UnitLayout.setVisibility(View.GONE);
            } else {
                ivQuiz.setVisibility(View.GONE);
                rlQuiz.setVisibility(View.GONE);
                // The reading controls only change when some content item has unit type "102";
                // with none, they keep list_item's visibility.
                for (int d=0;d < contentlist.size();d++){
                    // Every matching content item repeats the same choice, so several "102" items
                    // give the same result as one. getUnitType must not return null.
                    if (contentlist.get(d).getUnitType().equalsIgnoreCase("102")){
                        // START shows the complete button, and COMPLETE shows the done mark. Any
                        // other status hides UnitLayout and shows the start button instead.
                        if (readingStatus.equalsIgnoreCase("START")) {
                            UnitLayout.setVisibility(View.VISIBLE);
                            tvStart.setVisibility(View.GONE);
                            tvDone.setVisibility(View.GONE);
                            tvComplete.setVisibility(View.VISIBLE);
                        } else if (readingStatus.equalsIgnoreCase("COMPLETE")) {
                            UnitLayout.setVisibility(View.VISIBLE);
                            tvStart.setVisibility(View.GONE);
                            tvDone.setVisibility(View.VISIBLE);
                            tvComplete.setVisibility(View.GONE);
                        } else {
                            UnitLayout.setVisibility(View.GONE);
                            tvStart.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }else if (from.equalsIgnoreCase("PDFScreen")) {
            setRecyclerView(contentlist,id);
            if (Type.equalsIgnoreCase("quiz")) {
                UnitLayout.setVisibility(View.GONE);
            } else {
                // rlQuiz is not touched here; it stays GONE from the reset above.
                ivQuiz.setVisibility(View.GONE);
                for (int d=0;d < contentlist.size();d++){
                    // Uses the same status rules as the video branch, but they are triggered by
                    // content of unit type "104".
                    if (contentlist.get(d).getUnitType().equalsIgnoreCase("104")){
                        if (readingStatus.equalsIgnoreCase("START")) {
                            UnitLayout.setVisibility(View.VISIBLE);
                            tvStart.setVisibility(View.GONE);
                            tvDone.setVisibility(View.GONE);
                            tvComplete.setVisibility(View.VISIBLE);
                        } else if (readingStatus.equalsIgnoreCase("COMPLETE")) {
                            UnitLayout.setVisibility(View.VISIBLE);
                            tvStart.setVisibility(View.GONE);
                            tvDone.setVisibility(View.VISIBLE);
                            tvComplete.setVisibility(View.GONE);
                        } else {
                            UnitLayout.setVisibility(View.GONE);
                            tvStart.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }else {
            setRecyclerView(contentlist,id);
            // The default screen treats testSeries rows like quizzes and shows the quiz icon for
            // both.
            if (Type.equalsIgnoreCase("quiz") || Type.equalsIgnoreCase("testSeries")) {
                ivQuiz.setVisibility(View.VISIBLE);
                rlQuiz.setVisibility(View.VISIBLE);
                UnitLayout.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.GONE);
                UnitTitle.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                ivQuiz.setBackground(mContext.getResources().getDrawable(R.drawable.quiz_icon));
            } else {
                ivQuiz.setVisibility(View.GONE);
                rlQuiz.setVisibility(View.GONE);

                // On this screen the reading controls depend on readingStatus alone, without
                // checking content unit types.
                if (readingStatus.equalsIgnoreCase("START")) {
                    UnitLayout.setVisibility(View.VISIBLE);
                    tvStart.setVisibility(View.GONE);
                    tvDone.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.VISIBLE);
                } else if (readingStatus.equalsIgnoreCase("COMPLETE")) {
                    UnitLayout.setVisibility(View.VISIBLE);
                    tvStart.setVisibility(View.GONE);
                    tvDone.setVisibility(View.VISIBLE);
                    tvComplete.setVisibility(View.GONE);

                } else {
                    UnitLayout.setVisibility(View.GONE);
                    tvStart.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are set again on every bind and replace those left from the view's previous
        // row, so each tap acts on the values captured for the current row.
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppUtil.isInternetAvailable(mContext)) {
                    Log.v("unitID::",""+ID);
                    // The controls switch to the started state before the server answers. A failed
                    // request leaves them switched and only shows a toast.
                    tvStart.setVisibility(View.GONE);
                    UnitLayout.setVisibility(View.VISIBLE);
                    tvComplete.setVisibility(View.VISIBLE);
                    tvDone.setVisibility(View.GONE);
                    // Unit progress sends the row id as unitId and "0" as quizId.
                    readingManagement(id,"0","START","UNIT");
                } else {
                    AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);
                }

            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppUtil.isInternetAvailable(mContext)) {
                    tvDone.setVisibility(View.VISIBLE);
                    tvComplete.setVisibility(View.GONE);
                    tvStart.setVisibility(View.GONE);
                    UnitLayout.setVisibility(View.VISIBLE);
                    readingManagement(id,"0","COMPLETE","UNIT");
                    // The refresh listener is told here at once, and readingManagement tells it
                    // again when the server answers with code 200.
                    if (RefreshAdapterListener.refreshAdapter != null) {
                        RefreshAdapterListener.refreshAdapter.handleOnClickData(true);
                    }
                } else {
                    AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);
                }

            }
        });

        ivQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isInternetAvailable(mContext)) {
                Log.v("courseName::",""+courseName+" Type "+Type);
                // Only quiz rows react. For other types, such as testSeries rows shown with the
                // icon in the default branch, a tap does nothing.
                if (Type.equalsIgnoreCase("quiz")){
                   // A completed quiz opens its results. Any other status records START and opens
                   // the quiz start screen.
                   if (readingStatus.equalsIgnoreCase("COMPLETE")){
                       Intent in = new Intent(mContext, QuizResultActivity.class);
                       in.putExtra("QuizName",QuizName);
                       in.putExtra("courseID",courseID);
                       in.putExtra("quizeID",id);
                       in.putExtra("courseName",courseName);
                       in.putExtra("QuiestionCount",QuestionCount);
                       in.putExtra("QuizNumber",QuizNumber);
                       in.putExtra("Type",Type);
                       mContext.startActivity(in);
                   }else {
                       // Quiz progress swaps the ids: unitId is "0" and the row id goes in quizId.
                       // The activity starts without waiting for this request.
                       readingManagement("0",id,"START","QUIZ");
                       Intent in = new Intent(mContext, QuizeFirstActivity.class);
                       in.putExtra("quizeID",id);
                       // Here the course id travels under "CourseId", but under "courseID" for the
                       // results screen, so each activity must read its own key.
                       in.putExtra("CourseId",courseID);
                       in.putExtra("QuizName",QuizName);
                       in.putExtra("courseName",courseName);
                       in.putExtra("QuiestionCount",QuestionCount);
                       in.putExtra("QuizNumber",QuizNumber);
                       in.putExtra("Type",Type);
                       mContext.startActivity(in);
                   }
                }
                } else {
                    AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);

                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Uses the same title-then-list lookup as getChild and returns that list's size.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        // Group views are recycled like child views; the title and bold style are set again on
        // every bind.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = convertView.findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    // Sends the reading status of a unit or quiz to the server.
    private void readingManagement(String unitId, String quizId, String readingStatus, String type) {
        // Shows a cancelable progress dialog, then posts courseId, unitId, quizId, status and type
        // as JSON with the session's api token, and handles the reply in the Retrofit callback.
        // For example, completing unit 7 sends unitId "7", quizId "0", status "COMPLETE" and type
        // "UNIT".
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.pleasewait));
        // The user can dismiss the dialog without stopping the request.
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("courseId",courseID);
        jsonParams.addProperty("unitId",unitId);
        jsonParams.addProperty("quizId",quizId);
        jsonParams.addProperty("status",readingStatus);
        jsonParams.addProperty("type",type);
        Log.v("param::",""+jsonParams);
        Call<JsonObject> call = apiInterface.readingManagement(sessionManager.getApiToken(), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is dismissed on both the response path and the failure path.
                progressDialog.dismiss();
                try {
                    // Converts Gson's JsonObject to org.json through its string form so that
                    // "code", "msg" and "data" can be read. A missing body or field lands in the
                    // catch and shows the generic error toast.
                    String mjsonString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(mjsonString);
                    Log.v("response::status", "" + jsonObject);
                    // The code is read as text, so a server value of 200 matches whether it is
                    // sent as a number or as a string.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        if (RefreshAdapterListener.refreshAdapter != null) {
                            RefreshAdapterListener.refreshAdapter.handleOnClickData(true);
                        }
                        // If "data" is missing or is not an object, this throws after the refresh
                        // was already requested, and the generic error toast still shows.
                        JSONObject  dataObject = jsonObject.getJSONObject("data");

                    } else {
                        // Any other code shows the server's msg text.
                        AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                    }
                }catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Runs on every bind and builds a new layout manager and UnitContentAdapter, which replaces
     * whatever the recycled row's list showed. The adapter also gets the unit id and the screen
     * name.
     */
    private void setRecyclerView(ArrayList<UnitContent> contentlist, String unitId) {

        LinearLayoutManager mFilledLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mFilledLayoutManager);
        // Lets the list skip re-measuring itself when only its items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        UnitContentAdapter adapter = new UnitContentAdapter(mContext, contentlist,unitId,from);
        recyclerView.setAdapter(adapter);
    }

}
