/*
 * Lists the content items of one unit in a RecyclerView and opens a detail screen when a row is
 * tapped. For each item, onBindViewHolder picks an icon from the item's type code. It then uses
 * the screen name passed in as from to decide what shows: a video, PDF or test-series screen shows
 * only rows of its own type, and any other value shows every row's name. The tap listener sends
 * the adapter's unit id with the item's type, content and name to UnitDetailsActivity, but only
 * while a network connection is available.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.allinneractivities.UnitDetailsActivity;
import com.callavan.bean.UnitContent;
import com.callavan.utils.AppUtil;

import java.util.ArrayList;

public class UnitContentAdapter extends RecyclerView.Adapter<UnitContentAdapter.ViewHolder> {

    Context mContext;
    ArrayList<UnitContent> unitContentList;
    String UnitId;
    /**
     * The constructor always overwrites this default, so passing null makes the equalsIgnoreCase
     * check in onBindViewHolder throw.
     */
    String from = "";


    public UnitContentAdapter(Context mContext, ArrayList<UnitContent> unitContentList, String UnitId, String from) {
        this.mContext = mContext;
        this.unitContentList = unitContentList;
        this.UnitId = UnitId;
        this.from = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_unit_content_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = unitContentList.get(position);
        // Type codes pick the icon: 101 jpg, 102 video, 103 audio, 104 pdf. Any other code,
        // including 105, shows no icon.
        if (holder.mItem.getUnitType().equalsIgnoreCase("101")) {
            holder.iv_left.setBackground(mContext.getResources().getDrawable(R.drawable.ic_jpg));
        } else if (holder.mItem.getUnitType().equalsIgnoreCase("102")) {
            holder.iv_left.setBackground(mContext.getResources().getDrawable(R.drawable.ic_video_camera));
        } else if (holder.mItem.getUnitType().equalsIgnoreCase("103")) {
            holder.iv_left.setBackground(mContext.getResources().getDrawable(R.drawable.ic_volume));
        } else if (holder.mItem.getUnitType().equalsIgnoreCase("104")) {
            holder.iv_left.setBackground(mContext.getResources().getDrawable(R.drawable.ic_pdf_file));
        } else {
            // Clearing the background matters because a recycled row may still carry a previous
            // item's icon.
            holder.iv_left.setBackground(null);
        }
        Log.v("from::", "" + from);
        // Matching ignores case. Example: with from = "pdfscreen", a type 102 row has its text and
        // icon set GONE and only 104 rows show their name. The row view itself stays in the list
        // and keeps its click listener.
        if (from.equalsIgnoreCase("VideoScreen")) {
            if (holder.mItem.getUnitType().equalsIgnoreCase("102")) {
                holder.tvUnitContent.setVisibility(View.VISIBLE);
                holder.iv_left.setVisibility(View.VISIBLE);
                holder.tvUnitContent.setText(holder.mItem.getName());
            } else {
                holder.tvUnitContent.setVisibility(View.GONE);
                holder.iv_left.setVisibility(View.GONE);
            }
        } else if (from.equalsIgnoreCase("PDFScreen")) {
            if (holder.mItem.getUnitType().equalsIgnoreCase("104")) {
                holder.tvUnitContent.setVisibility(View.VISIBLE);
                holder.iv_left.setVisibility(View.VISIBLE);
                holder.tvUnitContent.setText(holder.mItem.getName());
            } else {
                holder.tvUnitContent.setVisibility(View.GONE);
                holder.iv_left.setVisibility(View.GONE);
            }
        } else if (from.equalsIgnoreCase("TestSeriesScreen")) {
            if (holder.mItem.getUnitType().equalsIgnoreCase("105")) {
                holder.tvUnitContent.setVisibility(View.VISIBLE);
                holder.iv_left.setVisibility(View.VISIBLE);
                holder.tvUnitContent.setText(holder.mItem.getName());
            } else {
                holder.tvUnitContent.setVisibility(View.GONE);
                holder.iv_left.setVisibility(View.GONE);
            }
        } else {
            // iv_left visibility is not set in this branch, so it keeps the row layout's value.
            // Since from is fixed per adapter, no holder of this adapter has passed through the
            // GONE branches.
            holder.tvUnitContent.setVisibility(View.VISIBLE);
            holder.tvUnitContent.setText(holder.mItem.getName());
        }


        // A new listener replaces the old one on each bind. It reads holder.mItem when clicked, so
        // it acts on whatever item the holder shows at that moment.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isInternetAvailable(mContext)) {
                    Intent unitDetailsIntent = new Intent(mContext, UnitDetailsActivity.class);
                    Log.v("UnitId", "" + UnitId);
                    // UnitId belongs to the adapter, so every row sends the same unit id. From is
                    // always CourseDetail, whatever the from field holds.
                    unitDetailsIntent.putExtra("UnitID", UnitId);
                    unitDetailsIntent.putExtra("UnitType", holder.mItem.getUnitType());
                    unitDetailsIntent.putExtra("UnitContent", holder.mItem.getContent());
                    unitDetailsIntent.putExtra("UnitName", holder.mItem.getName());
                    unitDetailsIntent.putExtra("From", "CourseDetail");
                    mContext.startActivity(unitDetailsIntent);
                } else {
                    // Offline taps only show the connection alert; no screen is opened.
                    AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return unitContentList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;

        @BindView(R.id.tvUnitContent)
        TextView tvUnitContent;
        @BindView(R.id.iv_left)
        ImageView iv_left;

        UnitContent mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
