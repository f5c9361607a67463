/*
 * Shows a six-row summary list of vehicle counts and refreshes it from fetched MainData. On view
 * creation the list is filled with zero placeholders. Each time the fragment resumes or is shown
 * again it asks MainDataManager to fetch data, passing dataCallback. MainData events posted on the
 * default EventBus then rebuild the list on the main thread. Rows 3 and 4 send an action Uri to
 * the host activity, which must implement OnFragmentInteractionListener, and row 5 starts
 * UnboundListActivity directly.
 */
package com.renvaza.vehicle.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ui.base.BaseActivity;

import com.renvaza.hjhvh.ui.adapter.SummaryAdapter;
import com.renvaza.hjhvh.bean.fast.MainData;
import com.renvaza.vehicle.main.MainDataManager;
import com.renvaza.vehicle.ui.activity.UnboundListActivity;
import com.renvaza.hjhvh.ui.fragment.contract.OnFragmentInteractionListener;
import com.renvaza.hsmpda.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private OnFragmentInteractionListener listener;
    private ListView summaryListView;

    /**
     * Built once per fragment with a reference to this fragment and reused for every fetch in
     * loadData.
     */
    private BaseActivity.ResultListener<MainData> dataCallback = new MainDataCallback(this);

    /**
     * Package-private; in this file it is written only by onMessageEvent and holds the latest
     * event.
     */
    MainData mainData;

    /**
     * Builds a new item list and a new adapter on every call rather than updating the existing
     * ones, so summaryListView must already have been set in onCreateView.
     */
    void updateSummary(MainData mainData) {
        ArrayList<Map<String, Object>> items = new ArrayList<>();
        buildSummaryItems(mainData, items);
        SummaryAdapter adapter = new SummaryAdapter(getActivity(), items);
        summaryListView.setAdapter(adapter);
    }

    /**
     * Row order fixes the positions that onItemClick tests: 0 through 5, top to bottom. Each row
     * is a map with the keys title, image_res, tip and summary. A null mainData makes every
     * summary "0台". Without a context it adds nothing, because getString needs one, and the
     * adapter then receives an empty list.
     */
    private void buildSummaryItems(final MainData mainData, final List<Map<String, Object>> items) {
        if (getContext() == null) {
            return;
        }
        Map<String, Object> item = new HashMap<>();
        item.put("title", getString(R.string.summary_title_day_summary));
        item.put("image_res", R.mipmap.ic_unable);
        item.put("tip", 0);
        // The first row shows a single count. Every later row except the last shows done／total.
        item.put("summary", mainData == null ? "0台" : mainData.getDispatch_Data() + "台");
        items.add(item);
        item = new HashMap<>();
        item.put("title", getString(R.string.summary_title_due));
        item.put("image_res", R.mipmap.ic_unable);
        item.put("tip", 0);
        // The total is done plus not-done: put 3 and unput 2 give "3台／5台".
        item.put("summary", mainData == null ? "0台" : mainData.getPut_Data() + "台／" + (mainData.getPut_Data() + mainData.getUnput_Data()) + "台");
        items.add(item);
        item = new HashMap<>();
        item.put("title", getString(R.string.summary_title_error));
        item.put("image_res", R.mipmap.ic_unable);
        item.put("summary", mainData == null ? "0台" : mainData.getChecked_Data() + "台／" + (mainData.getChecked_Data() + mainData.getUnchecked_Data()) + "台");
        item.put("tip", 0);
        items.add(item);
        item = new HashMap<>();
        item.put("title", getString(R.string.summary_title_alarm));
        item.put("image_res", R.mipmap.ic_able);
        item.put("summary", mainData == null ? "0台" : mainData.getConfirmed_Data() + "台／" + (mainData.getConfirmed_Data() + mainData.getUnconfirmed_Data()) + "台");
        item.put("tip", 0);
        items.add(item);
        item = new HashMap<>();
        item.put("title", getString(R.string.summary_title_due2));
        item.put("image_res", R.mipmap.ic_able);
        item.put("summary", mainData == null ? "0台" : mainData.getBand_Data() + "台／" + (mainData.getBand_Data() + mainData.getUnbind_Data()) + "台");
        item.put("tip", 0);
        items.add(item);
        item = new HashMap<>();
        item.put("title", getString(R.string.summary_title_due3));
        item.put("image_res", R.mipmap.ic_able);
        // The last row shows the unbound count alone. Row 4 adds this same count into its own
        // total.
        item.put("summary", mainData == null ? "0台" : mainData.getUnbind_Data() + "台");
        item.put("tip", 0);
        items.add(item);
    }

    private void loadData() {
        // Casting the host to BaseActivity throws ClassCastException if the host is any other kind
        // of activity.
        MainDataManager.getInstance((BaseActivity) getActivity()).fetchMainData(dataCallback, false);
    }

    private void setupListView() {
        ArrayList<Map<String, Object>> items = new ArrayList<>();
        // A null mainData fills the list with zeros until the first MainData event arrives.
        buildSummaryItems(null, items);
        SummaryAdapter adapter = new SummaryAdapter(getActivity(), items);
        summaryListView.setAdapter(adapter);
        summaryListView.setOnItemClickListener(this);
        // A null divider removes the separator lines between rows.
        summaryListView.setDivider(null);
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty; nothing reads it in this file.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing while detached, because onDetach sets listener to null. A null uri is forwarded
     * as is.
     */
    public void navigate(Uri uri) {
        if (listener != null) {
            listener.onNavigate(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails immediately with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so it happens exactly once per instance.
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // With no context the list is not bound, and summaryListView stays null.
        if (getContext() == null) {
            return view;
        }
        summaryListView = view.findViewById(R.id.home_summary_listview);
        setupListView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so that later navigate calls do nothing.
        listener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the host uses show/hide, onResume does not run, so the fragment refetches here each
        // time it becomes visible.
        if (!hidden) {
            loadData();
        }
    }

    // Position 5 opens the unbound list directly; 3 and 4 are forwarded to the host.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null for positions 0 through 2 and for 5, and navigate is still called with that
        // null.
        Uri uri = null;
        if (position == 5) {
            UnboundListActivity.start(parent.getContext());
        }
        else if (position == 4) {
            // The Uri fragment carries this class's simple name and the path carries the action,
            // which lets the host tell which screen and action it came from.
            uri = new Uri.Builder()
                    .fragment(HomeFragment.class.getSimpleName())
                    .appendPath("action_home_fragment_band").build();
        }else if (position == 3) {
            uri = new Uri.Builder()
                    .fragment(HomeFragment.class.getSimpleName())
                    .appendPath("action_home_fragment_debug").build();
        }
        navigate(uri);
    }

    /**
     * MAIN thread mode runs this on the UI thread, whichever thread posted the event, so
     * updateSummary can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainData event) {
        mainData = event;
        updateSummary(mainData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so counts are renewed whenever the screen
        // comes back.
        loadData();
    }
}
