/*
 * Feeds a list view from a list of maps, each map describing one row through its "title",
 * "image_res" and "summary" keys. getView inflates the row layout only for a fresh view and caches
 * its icon and two text views in a holder stored as the view's tag. It then fills those views from
 * the map at the given position.
 */
package com.renvaza.hjhvh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaza.hsmpda.R;

import java.util.List;
import java.util.Map;

public class SummaryAdapter extends BaseAdapter {

    private final List<Map<String, Object>> data;
    private final Context context;

    public SummaryAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row ID, so IDs shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled view already carries its holder tag, so only a fresh view is inflated and
        // looked up.
        if (view == null){
            SummaryViewHolder holder = new SummaryViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.lv_item_summary2, null);
            holder.icon = view.findViewById(R.id.icon);
            holder.title = view.findViewById(R.id.text1);
            holder.summary = view.findViewById(R.id.text2);

            view.setTag(holder);
        }


        if (data != null&&data.size() >= i){
            // A null map returns the view untouched, so a recycled view keeps whatever it last
            // showed.
            if (data.get(i) == null)
                return view;
            SummaryViewHolder holder = (SummaryViewHolder)view.getTag();


            Map<String, Object> map = data.get(i);
            Object title = map.get("title");//标题
            Object image_res = map.get("image_res");
            Object summary = map.get("summary");
            Object tip = map.get("tip");

            holder.title.setText(title != null ? title.toString() : "");

            // Only a nonzero Integer sets the icon; for anything else a recycled view keeps its
            // previous image.
            if (image_res != null && image_res instanceof Integer) {
                Integer source = (Integer) image_res;
                if (source != 0)
                    holder.icon.setImageResource(source);

            }

            holder.summary.setText(summary != null ? summary.toString() : "");

        }

        return view;
    }

    private class SummaryViewHolder{
        ImageView icon;
        TextView title;
        TextView summary;
    }

}
