/*
 * Shows a RecyclerView list that mixes header rows and vehicle rows, all built from one
 * VehicleBindItem list. Each item's type picks the view type: 1 inflates a date header and any
 * other value inflates a vehicle row. Binding a vehicle row fills a masked title (the remote ID),
 * a masked subtitle (the VIN), an icon chosen from state and vehicle type, and a click listener.
 * That listener reads the adapter's context and sourceType to open the bind screen. The adapter
 * keeps the caller's list, so later edits to that list need refresh to redraw.
 */
package com.renvaza.hjhvh.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaza.hjhvh.bean.fast.VehicleBindListInfo;
import com.renvaza.hjhvh.ui.model.VehicleBindItemList.VehicleBindItem;
import com.renvaza.hsmpda.R;
import com.renvaza.vehicle.status.VehicleIcons;

import app.util.DownloadUtils;
import app.util.MaskTransformation;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays {@link VehicleBindItem}s as date headers
 * and vehicle entries.
 */
public class VehicleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list, not a copy; null counts as empty.
     */
    private final List<VehicleBindItem> items;

    /**
     * One transformation instance is shared by the titles and subtitles of every vehicle row.
     */
    private MaskTransformation transformation = new MaskTransformation();

    /**
     * Package-visible so BindVehicleClickListener can pass it, together with context, to the bind
     * screen.
     */
    int sourceType;

    Context context;

    public VehicleListAdapter(List<VehicleBindItem> items, Context context,int sourceType) {

        this.items = items;
        this.context = context;
        this.sourceType = sourceType;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type; for example, an item from addDateItem has type 1, which
        // onCreateViewHolder turns into a header.
        return items == null ? 0 : items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // Any viewType other than 1, including 0, gets a vehicle row holder.
        switch (viewType) {
            case 1://Date
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lv_item_machine_date_list, parent, false);
                holder = new DateViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_machine_info_list, parent, false);
                holder = new InfoViewHolder(view);
        }
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getInfo() is dereferenced here without a check, so any item bound as a vehicle row needs
        // non-null info.
        if (holder instanceof InfoViewHolder) {
            final VehicleBindItem vehicleBindItem = items.get(position);
            final VehicleBindListInfo vehicleInfo = items.get(position).getInfo();

            InfoViewHolder infoHolder = ((InfoViewHolder) holder);

            String vin = vehicleInfo.getVIN();
            // Without VIN text the subtitle is hidden rather than left blank, so a recycled row
            // cannot keep showing an older VIN.
            if (DownloadUtils.hasText(vin)) {
                infoHolder.subtitleText.setVisibility(View.VISIBLE);
                infoHolder.subtitleText.setText(vin);
            } else {
                infoHolder.subtitleText.setVisibility(View.GONE);
            }

            int iconRes = VehicleIcons.getIconRes(vehicleInfo.getState(), vehicleInfo.getVeh_Type());
            // VehicleIcons returning 0 is treated as having no icon, so the image view is hidden.
            if (iconRes == 0) {
                infoHolder.icon.setVisibility(View.GONE);
            } else {
                infoHolder.icon.setVisibility(View.VISIBLE);
                infoHolder.icon.setImageResource(iconRes);
            }

            infoHolder.titleText.setText(vehicleInfo.getRemoteID());
            // Text appearance and background are reset on every bind, so recycled rows all start
            // from the same look.
            infoHolder.titleText.setTextAppearance(infoHolder.titleText.getContext(), R.style.textAppearanceListItem);

            Drawable drawable = infoHolder.itemView.getContext().getResources().getDrawable(R.drawable.listview_item_bg);
            infoHolder.itemView.setBackgroundDrawable(drawable);

            // A new listener is made on each bind and captures the current item, so a recycled
            // view opens the vehicle it now shows.
            infoHolder.itemView.setOnClickListener(new BindVehicleClickListener(this,vehicleBindItem));

        } else if (holder instanceof DateViewHolder) {

            VehicleBindItem vehicleBindItem = items.get(position);
            int type = vehicleBindItem.type;
            DateViewHolder dateViewHolder = ((DateViewHolder) holder);

            // Only type 1 sets the text, and this holder is created only for viewType 1.
            switch (type) {
                case 1:
                    dateViewHolder.dateText.setVisibility(View.VISIBLE);
                    String text = vehicleBindItem.getText();
                    // A null or empty header text shows "idle" instead.
                    dateViewHolder.dateText.setText(text == null || TextUtils.isEmpty(text) ? "idle" : text);
                    break;
            }

        }

    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;

        public DateViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tv_date);
        }
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView icon;
        public final TextView subtitleText;
        public final TextView titleText;

        /**
         * The masking transformation is set once here, and every later bind reuses it.
         */
        public InfoViewHolder(View view) {
            super(view);
            itemView = view;
            icon = view.findViewById(R.id.icon);
            titleText = view.findViewById(R.id.text1);
            titleText.setTransformationMethod(transformation);
            subtitleText = view.findViewById(R.id.text2);
            subtitleText.setTransformationMethod(transformation);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + subtitleText.getText() + "'";
        }

    }

}
