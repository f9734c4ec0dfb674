/*
 * Feeds an ExpandableListView whose groups are ContantArraay entries and whose children are the
 * UnitBean items in each group's getData list. getChildView picks which row controls are visible
 * from the screen name passed in as from, the unit's Type and its readingStatus, and on some
 * screens it fills the row's inner RecyclerView through setRecyclerView. The start and complete
 * handlers change the row and the bean, then post the new status through readingManagement. The
 * quiz and test-series handlers open an activity with the unit's fields as extras, first posting
 * START when the status is empty. A "200" reply to a posted status notifies
 * RefreshAdapterListener.refreshAdapter so its owner can reload.
 */
package com.callavan.adapter;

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
import com.callavan.adapter.new_adpter.UnitContentAdapter;
import com.callavan.allinneractivities.quiz.QuizResultActivity;
import com.callavan.allinneractivities.quiz.QuizeFirstActivity;
import com.callavan.allinneractivities.test_series.TestSeriesFirstActivity;
import com.callavan.allinneractivities.test_series.TestSeriesResultActivity;
import com.callavan.bean.ContantArraay;
import com.callavan.bean.UnitBean;
import com.callavan.bean.UnitContent;
import com.callavan.listnerclasses.RefreshAdapterListener;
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
 * Rows have no ViewHolder: each getChildView call looks up every view by id again and sets new
 * listeners, so a recycled row never keeps the handlers of the unit it showed before.
 */
public class NewExpandableadapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<ContantArraay> groupList;
    SessionManager sessionManager;
    /**
     * courseID is sent with every readingManagement request and passed to the quiz and test-series
     * activities; from selects the layout rules in getChildView and is handed on to each
     * UnitContentAdapter.
     */
    String courseID = "", courseName = "", from = "";
    /**
     * Points at the inner list of the child row bound most recently; setRecyclerView reads this
     * field, so getChildView assigns it before any setRecyclerView call.
     */
    private RecyclerView recyclerView;

    //constructor
    public NewExpandableadapter(Context context,
            ArrayList<ContantArraay> groupList, String courseID, String from,
            String courseName) {
        this.mContext = context;
        // The adapter keeps its own list, so later adds or removals on the caller's list do not
        // change the groups here, though both lists hold the same ContantArraay objects.
        this.groupList = new ArrayList<ContantArraay>();
        this.groupList.addAll(groupList);
        this.courseID = courseID;
        this.courseName = courseName;
        this.from = from;
        // Supplies the API token sent with each readingManagement request.
        sessionManager = new SessionManager(mContext);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException for a position outside the group's data list;
        // getChildView casts the result to UnitBean, so the data list must hold UnitBean items.
        return groupList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // Final because the start and complete listeners write the new reading status back to this
        // bean.
        final UnitBean unit = (UnitBean) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent ignores the root layout params in list_item. Recycled
            // rows skip this branch; their visibility is set back to the layout's below.
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }
        // These values are read once per bind and captured by the listeners below, so a click acts
        // on the values from the row's last bind; setReadingStatus in a listener changes only the
        // bean, not these locals.
        String Name = unit.getName();
        String duration = unit.getDuration();
        String DurationType = unit.getDurationType();
        String description = unit.getDescription();
        String Type = unit.getType();
        String unitID = unit.getId();
        String readingStatus = unit.getReadingStatus();
        String QuestionsCount = unit.getQuestionsCount();
        String QuizNumber = unit.getQuizNumber();
        String QuizName = unit.getName();
        ArrayList<UnitContent> unitContent = unit.getUnitContent();
        Log.v("contentlist", "" + unitContent.size());

        TextView UnitTitle = convertView.findViewById(R.id.UnitTitle);
        TextView itemDesc = convertView.findViewById(R.id.itemDesc);
        // Moves the shared field to this row's list so that setRecyclerView fills this row and not
        // one bound earlier.
        recyclerView = convertView.findViewById(R.id.recyclerView);
        final TextView tvComplete = convertView.findViewById(R.id.tvComplete);
        final ImageView tvDone = convertView.findViewById(R.id.tvDone);
        final TextView tvStart = convertView.findViewById(R.id.tvStart);
        final LinearLayout UnitLayout = convertView.findViewById(R.id.UnitLayout);
        final ImageView ivQuiz = convertView.findViewById(R.id.ivQuiz);
        final RelativeLayout rlQuiz = convertView.findViewById(R.id.rlQuiz);
        final TextView tvQuizTitle = convertView.findViewById(R.id.tvQuizeTitle);
        final TextView tvQuizDuration = convertView.findViewById(R.id.tvQuizeDuration);
        final ImageView ivTestSeries = convertView.findViewById(R.id.ivTestSeries);
        final RelativeLayout rlTestSeries = convertView.findViewById(R.id.rlTestSeries);
        final TextView tvTSTitle = convertView.findViewById(R.id.tvTSTitle);
        final TextView tvTSDuration = convertView.findViewById(R.id.tvTSDuration);

        itemDesc.setText(description);
        UnitTitle.setText(Name);
        // a recycled row starts from list_item's own visibility, as a new row does
        UnitTitle.setVisibility(View.VISIBLE);
        itemDesc.setVisibility(View.VISIBLE);
        tvStart.setVisibility(View.GONE);
        UnitLayout.setVisibility(View.VISIBLE);
        rlQuiz.setVisibility(View.GONE);
        rlTestSeries.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvDone.setVisibility(View.GONE);
        Log.v("from::", "" + from);
        // Each "from" value gets its own layout rules. Within a branch, only the views it touches
        // are set; the others keep list_item's visibility.
        if (from.equalsIgnoreCase("TestSeriesScreen")) {
            // Only quiz rows change here; they swap the title and description for the quiz panel,
            // whose duration line is duration, a space and DurationType, e.g. "30" and "min" give
            // "30 min".
            if (Type.equalsIgnoreCase("quiz")) {
                Log.v("from::", "yes" + from);
                ivQuiz.setVisibility(View.VISIBLE);
                rlQuiz.setVisibility(View.VISIBLE);
                UnitLayout.setVisibility(View.VISIBLE);
                ivTestSeries.setVisibility(View.GONE);
                rlTestSeries.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                UnitTitle.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                UnitTitle.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                ivQuiz.setBackground(mContext.getResources().getDrawable(R.drawable.quiz_icon));
                tvQuizTitle.setText(Name);
                tvQuizDuration.setText(duration + " " + DurationType);
            }
        } else if (from.equalsIgnoreCase("VideoScreen")) {
            // The content list is filled before the visibility rules. A quiz row here only hides
            // UnitLayout, and rlQuiz stays GONE from the reset, so no quiz panel appears on this
            // screen.
            setRecyclerView(unitContent, unitID);
            if (Type.equalsIgnoreCase("quiz")) {
                UnitLayout.setVisibility(View.GONE);
            } else {
                ivQuiz.setVisibility(View.GONE);
                rlQuiz.setVisibility(View.GONE);
                // Only content entries of unit type "102" drive the reading controls on this
                // screen. The loop re-applies the same state once per match, and with no match the
                // controls keep list_item's visibility.
                for (int i = 0; i < unitContent.size(); i++) {
                    if (unitContent.get(i).getUnitType().equalsIgnoreCase("102")) {

                        // Comparisons ignore case: START shows the complete button, COMPLETE shows
                        // the done mark, and any other value, an empty status included, hides
                        // UnitLayout and shows the start button.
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
        } else if (from.equalsIgnoreCase("PDFScreen")) {
            // Same rules as the video screen, except that content entries of unit type "104" drive
            // the reading controls.
            setRecyclerView(unitContent, unitID);
            if (Type.equalsIgnoreCase("quiz")) {
                UnitLayout.setVisibility(View.GONE);
            } else {
                ivQuiz.setVisibility(View.GONE);
                rlQuiz.setVisibility(View.GONE);
                for (int i = 0; i < unitContent.size(); i++) {
                    if (unitContent.get(i).getUnitType().equalsIgnoreCase("104")) {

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
        } else if (from.equalsIgnoreCase("TESTSERIES")) {
            // Only rows of Type "testSeries" change here; they show the test-series panel in place
            // of the title and description, with the same "duration DurationType" line as quiz
            // rows.
            if (Type.equalsIgnoreCase("testSeries")) {
                Log.v("from::", "yes" + from);
                ivTestSeries.setVisibility(View.VISIBLE);
                rlTestSeries.setVisibility(View.VISIBLE);
                UnitLayout.setVisibility(View.VISIBLE);
                ivQuiz.setVisibility(View.GONE);
                rlQuiz.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                UnitTitle.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                ivTestSeries.setBackground(mContext.getResources().getDrawable(R.drawable.testseries));
                tvTSTitle.setText(Name);
                tvTSDuration.setText(duration + " " + DurationType);
            }
        } else {
            // Any other from value: the content list is filled, quiz and testSeries rows get their
            // own panels, and every other row sets its reading controls from readingStatus alone,
            // without looking at the unit types of its content.
            setRecyclerView(unitContent, unitID);
            if (Type.equalsIgnoreCase("quiz")) {
                ivQuiz.setVisibility(View.VISIBLE);
                rlQuiz.setVisibility(View.VISIBLE);
                UnitLayout.setVisibility(View.VISIBLE);
                ivTestSeries.setVisibility(View.GONE);
                rlTestSeries.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                UnitTitle.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                ivQuiz.setBackground(mContext.getResources().getDrawable(R.drawable.quiz_icon));
                tvQuizTitle.setText(Name);
                tvQuizDuration.setText(duration + " " + DurationType);
            } else if (Type.equalsIgnoreCase("testSeries")) {
                ivTestSeries.setVisibility(View.VISIBLE);
                rlTestSeries.setVisibility(View.VISIBLE);
                UnitLayout.setVisibility(View.VISIBLE);
                ivQuiz.setVisibility(View.GONE);
                rlQuiz.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                UnitTitle.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                ivTestSeries.setBackground(mContext.getResources().getDrawable(R.drawable.testseries));
                tvTSTitle.setText(Name);
                tvTSDuration.setText(duration + " " + DurationType);
            } else {
                ivTestSeries.setVisibility(View.GONE);
                rlTestSeries.setVisibility(View.GONE);
                ivQuiz.setVisibility(View.GONE);
                rlQuiz.setVisibility(View.GONE);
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

        //StartClickHere
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and the bean switch to START before the request is sent; a failed
                // request does not undo them and is reported only by a toast.
                tvStart.setVisibility(View.GONE);
                UnitLayout.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
                tvDone.setVisibility(View.GONE);
                unit.setReadingStatus("START");
                // For a unit, the unit id goes in unitId and quizId is "0"; the quiz and
                // test-series handlers swap these two roles.
                readingManagement(unitID, "0", "START", "UNIT");
            }
        });

        //ComplteClickHere
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the start handler: the done mark shows at once and COMPLETE is stored on
                // the bean before the server replies.
                tvDone.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                UnitLayout.setVisibility(View.VISIBLE);
                unit.setReadingStatus("COMPLETE");
                readingManagement(unitID, "0", "COMPLETE", "UNIT");
            }
        });

        //openQuiz
        ivQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("courseName::", "" + courseName);
                Log.v("readingStatus11:", "" + readingStatus);
                // ivQuiz keeps this listener whatever the row's type, so the check repeats Type;
                // for any other type a click does nothing.
                if (Type.equalsIgnoreCase("quiz")) {
                    // A completed quiz opens its results; any other status opens the quiz itself,
                    // and START is posted first only when the status is empty, so a quiz already
                    // started is not posted again.
                    if (readingStatus.equalsIgnoreCase("COMPLETE")) {
                        Intent quiz_result = new Intent(mContext, QuizResultActivity.class);
                        quiz_result.putExtra("QuizName", QuizName);
                        quiz_result.putExtra("courseID", courseID);
                        quiz_result.putExtra("quizeID", unitID);
                        quiz_result.putExtra("courseName", courseName);
                        quiz_result.putExtra("QuiestionCount", QuestionsCount);
                        quiz_result.putExtra("QuizNumber", QuizNumber);
                        quiz_result.putExtra("Type", Type);
                        mContext.startActivity(quiz_result);
                    } else {
                        Log.v("readingStatus12:", "" + readingStatus);
                        if (readingStatus.equalsIgnoreCase("")) {
                            Log.v("readingStatusin", "" + readingStatus);
                            // Here the unit id goes in quizId and unitId is "0"; the request runs
                            // in the background while the activity below starts.
                            readingManagement("0", unitID, "START", "QUIZ");
                        }
                        // The course extra key here is "CourseId", while the results activity gets
                        // "courseID"; each receiving activity must read its own spelling.
                        Intent quiz_result = new Intent(mContext, QuizeFirstActivity.class);
                        quiz_result.putExtra("quizeID", unitID);
                        quiz_result.putExtra("CourseId", courseID);
                        quiz_result.putExtra("QuizName", QuizName);
                        quiz_result.putExtra("courseName", courseName);
                        quiz_result.putExtra("QuiestionCount", QuestionsCount);
                        quiz_result.putExtra("QuizNumber", QuizNumber);
                        quiz_result.putExtra("Type", Type);
                        mContext.startActivity(quiz_result);
                    }
                }
            }
        });

        ivTestSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("courseName::", "" + courseName);
                Log.v("readingStatus11:", "" + readingStatus);
                // Same flow as the quiz handler for Type "testSeries": results when COMPLETE,
                // otherwise the first test-series screen, with START posted under type
                // "TESTSERIES" only when the status is empty.
                if (Type.equalsIgnoreCase("testSeries")) {
                    if (readingStatus.equalsIgnoreCase("COMPLETE")) {
                        Intent quiz_result = new Intent(mContext, TestSeriesResultActivity.class);
                        quiz_result.putExtra("QuizName", QuizName);
                        quiz_result.putExtra("courseID", courseID);
                        quiz_result.putExtra("quizeID", unitID);
                        quiz_result.putExtra("courseName", courseName);
                        quiz_result.putExtra("QuiestionCount", QuestionsCount);
                        quiz_result.putExtra("QuizNumber", QuizNumber);
                        quiz_result.putExtra("Type", Type);
                        mContext.startActivity(quiz_result);
                    } else {
                        Log.v("readingStatus12:", "" + readingStatus);
                        if (readingStatus.equalsIgnoreCase("")) {
                            Log.v("readingStatusin", "" + readingStatus);
                            readingManagement("0", unitID, "START", "TESTSERIES");
                        }
                        Intent quiz_result = new Intent(mContext, TestSeriesFirstActivity.class);
                        quiz_result.putExtra("quizeID", unitID);
                        quiz_result.putExtra("CourseId", courseID);
                        quiz_result.putExtra("QuizName", QuizName);
                        quiz_result.putExtra("courseName", courseName);
                        quiz_result.putExtra("QuiestionCount", QuestionsCount);
                        quiz_result.putExtra("QuizNumber", QuizNumber);
                        quiz_result.putExtra("Type", Type);
                        mContext.startActivity(quiz_result);
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Number of UnitBean rows under a group, taken from the group's own data list each time
        // the list asks.
        return groupList.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        Log.v("continentList", "" + groupList.size());
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions too; hasStableIds below reports them as stable, which matches
        // only while groups keep their positions.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        ContantArraay group = (ContantArraay) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent in the same way as the child rows.
            convertView = inf.inflate(R.layout.list_group, null);
        }
        TextView item = convertView.findViewById(R.id.listTitle);
        // A null typeface with BOLD gives the default typeface in bold; the name is trimmed so
        // stray spaces from the data do not show.
        item.setTypeface(null, Typeface.BOLD);
        item.setText(group.getName().trim());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on child rows as well as on the views inside
        // them.
        return true;
    }

    /**
     * Posts one status change as a JSON body of courseId, unitId, quizId, status and type, with
     * the session's API token, using Retrofit's enqueue so the reply arrives in a callback later.
     * A cancelable progress dialog stays up until either callback dismisses it. Code "200"
     * notifies refreshAdapter when one is set; any other code shows the server's msg; a null body
     * or a missing field throws, is caught and shows the generic error toast, as a network failure
     * does.
     */
    private void readingManagement(String unitID, String quizID, String status, String type) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject param = new JsonObject();
        param.addProperty("courseId", courseID);
        param.addProperty("unitId", unitID);
        param.addProperty("quizId", quizID);
        param.addProperty("status", status);
        param.addProperty("type", type);
        Log.v("param::", "" + param);
        Call<JsonObject> call = apiService.readingManagement(sessionManager.getApiToken(), param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    String s = response.body().toString();
                    JSONObject object = new JSONObject(s);
                    Log.v("response::status", "" + object);
                    if (object.getString("code").equalsIgnoreCase("200")) {
                        // refreshAdapter is a static field; the screen that owns this list must
                        // set it to be told to reload after a status change.
                        if (RefreshAdapterListener.refreshAdapter != null) {
                            RefreshAdapterListener.refreshAdapter.handleOnClickData(true);
                        }
                        // getJSONObject throws when data is missing or not an object, so such a
                        // reply shows the error toast even though refreshAdapter was already
                        // notified.
                        object.getJSONObject("data");
                    } else {
                        AppUtil.showToast(mContext, object.getString("msg"), true);
                    }
                } catch (Exception ex) {
                    Log.v("Exception::", "" + ex.toString());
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
     * Builds a new layout manager and UnitContentAdapter on every call, so each bind replaces the
     * row's inner list with one for this unit's content and the current from value.
     */
    private void setRecyclerView(ArrayList<UnitContent> contantlist, String unitID) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the inner list that its own size does not depend on its adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        UnitContentAdapter unitContentAdapter = new UnitContentAdapter(mContext, contantlist, unitID, from);
        recyclerView.setAdapter(unitContentAdapter);
    }
}
