/*
 * Pages through a list of image addresses, one page per entry. instantiateItem inflates a page,
 * starts its image load and adds it to the pager. The page view itself is returned as the key;
 * isViewFromObject compares against that key and destroyItem removes it.
 */
package com.callavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.callavan.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {
    private ArrayList<String> images;
    private LayoutInflater inflater;
    private Context mContext;

    public ImageSliderAdapter(Context context, ArrayList<String> images) {
        this.mContext = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View myImageLayout = inflater.inflate(R.layout.row_image_list, view, false);
        ImageView myImage = myImageLayout.findViewById(R.id.image);
        // A null entry still yields a page, just with no load started, so the page count stays
        // equal to the list size.
        if (images.get(position) != null) {
            Picasso.with(mContext)
                    .load(images.get(position))
                    .placeholder(R.drawable.defaultimage)
                    .fit()
                    .into(myImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

        // The page is added at child index 0 of the container and is then returned as its own key.
        view.addView(myImageLayout, 0);
        return myImageLayout;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
