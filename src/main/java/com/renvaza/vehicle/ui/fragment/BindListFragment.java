/*
 * Shows a paged, pull-to-refresh list of vehicles for one of three bind states chosen by the type
 * argument, and fetches pages through the host activity's DataLoader. onRefresh runs on resume, on
 * unhide and from the error page. It resets page to 1 and clears the rows, then loadData sends
 * userId, page size 10, page and vin as one JSON string to the type's URL. BindListDataCallback
 * passes each page to showBindList. That method keeps VIN-less rows for type 0 and rows with a VIN
 * otherwise, and appends them to vehicleStore with a header wherever the date changes.
 * BindListScrollListener asks for the next page at the list's end.
 */
package com.renvaza.vehicle.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.ui.base.BaseActivity;
import app.util.DownloadUtils;
import app.util.HttpUtils;
import app.util.PrefsHelper;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.VehicleBindInfo;
import com.renvaza.hjhvh.bean.fast.VehicleBindListInfo;
import com.renvaza.hjhvh.cache.VehicleBindInfoConverter;
import com.renvaza.hjhvh.ui.adapter.VehicleListAdapter;
import com.renvaza.hjhvh.ui.model.VehicleBindItemList;
import com.renvaza.vehicle.ui.activity.BindVehicleActivity;
import com.renvaza.hjhvh.ui.fragment.contract.DataLoader;
import com.renvaza.hsmpda.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆绑定列表
 *
 * Activities containing this fragment MUST implement the
 * {@link DataLoader} interface.
 */
public class BindListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the type and onCreateView reads it back.
     */
    private static final String ARG_TYPE = "param1";

    /**
     * 0 unbound, 1 bound, 2 awaiting confirmation. It picks the URL, adapter mode, bind button,
     * title prefix and which VIN group is shown.
     */
    int type;
    /**
     * Set in onAttach; loadData needs it to send any request.
     */
    private DataLoader dataLoader;

    SwipeRefreshLayout refreshLayout;
    TextView titleView;
    private RecyclerView recyclerView;
    private EditText searchEdit;
    private ImageButton bindButton;
    private ImageView backTopButton;

    /**
     * Rows the adapter draws. The adapter is given vehicleStore.items, and each change to the
     * store is followed by adapter.refresh().
     */
    VehicleBindItemList vehicleStore;
    VehicleListAdapter adapter;
    LinearLayoutManager layoutManager;
    private Context context;
    LinearLayout netErrorPage;
    private TextView refreshButton;

    /**
     * Every row received since the last refresh, across pages; created in onRefresh when still
     * null.
     */
    List<VehicleBindListInfo> vehicles; //存储车辆绑定实体
    VehicleBindInfo bindInfo;
    /**
     * Date key of the last header added. Reset on refresh so the first dated row of a new load
     * gets a header.
     */
    private String lastDate;
    /**
     * Read from preferences on the first load and reused after that; 0 means not read yet.
     */
    private int userId = 0;	// 用户ID
    /**
     * Starts at 1. onRefresh resets it to 1, and the scroll listener increments it.
     */
    int page = 1;	// 页数
    private int pageSize = 10;
    /**
     * Sent as the vin parameter with every page request.
     */
    String vin;
    /**
     * While true, the touch listener consumes touches on the list. The data callback clears it.
     */
    boolean loading = false;

    /**
     * Built once with the fragment, so the same listener handles every page response.
     */
    private BaseActivity.ResultListener<VehicleBindInfo> dataCallback = new BindListDataCallback(this);
    private RecyclerView.OnScrollListener scrollListener = new BindListScrollListener(this);

    public BindListFragment() {
    }

    /**
     * 创建实例
     *
     * @param type 类型 0未绑定 1已绑定 2待确认
     */
    public static BindListFragment newInstance(int type) {
        BindListFragment fragment = new BindListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For rows dated A, A, B with lastDate null, the store gets header A, row, row, header B, row.
     * Rows with empty rksj get no header and leave lastDate unchanged.
     */
    private void displayGroups(SparseArray<List<VehicleBindListInfo>> groups) {
        if (groups == null) {
            return;
        }
        if (type == 0) {
            List<VehicleBindListInfo> infoList = groups.get(0);
            if (infoList != null) {
                for (VehicleBindListInfo info : infoList) {
                    vehicleStore.addItem(2, null, info);
                }
            }
        } else {
            List<VehicleBindListInfo> infoList = groups.get(1);
            if (infoList != null) {
                for (VehicleBindListInfo info : infoList) {
                    String date;
                    String rksj = info.getRksj();
                    if (TextUtils.isEmpty(rksj)) {
                        date = null;
                    } else {
                        // The date key is the text before the first space.
                        date = rksj.split(" ")[0];
                    }
                    // lastDate survives across pages, so a page that continues the previous date
                    // adds no second header.
                    if (date != null && (lastDate == null || !lastDate.equals(date))) {
                        vehicleStore.addDateItem(date);
                        lastDate = date;
                    }
                    vehicleStore.addItem(2, info.getRemoteID(), info);
                }
            }
        }
        // One refresh after the whole group rather than per row.
        adapter.refresh();
    }

    private void addToGroup(SparseArray<List<VehicleBindListInfo>> groups, VehicleBindListInfo info, int i) {
        // Creates the list for key i on first use and appends to it afterwards.
        if (groups.indexOfKey(i) < 0) {
            List<VehicleBindListInfo> tmp = new ArrayList<>();
            tmp.add(info);
            groups.append(i, tmp);
        } else {
            List<VehicleBindListInfo> tmp = groups.get(i);
            tmp.add(info);
        }
    }

    // vin存在则1；不存在则0
    private void groupByVinPresence(SparseArray<List<VehicleBindListInfo>> groups, List<VehicleBindListInfo> infos) {
        for (VehicleBindListInfo info : infos) {
            // Null entries are skipped instead of failing the page.
            if (info == null) {
                continue;
            }
            String vin = info.getVIN();
            int i;
            // Null and empty VINs both go to group 0.
            if (vin == null || TextUtils.isEmpty(vin)) {
                i = 0;
            } else {
                i = 1;
            }
            addToGroup(groups, info, i);
        }
    }

    /**
     * Needs type already read from the arguments, because the adapter mode and the bind button
     * depend on it.
     */
    private void initViews(View rootView) {
        netErrorPage = rootView.findViewById(R.id.page_net_error);
        refreshButton = rootView.findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);

        titleView = rootView.findViewById(R.id.title);
        bindButton = rootView.findViewById(R.id.bind);
        bindButton.setOnClickListener(this);

        backTopButton = rootView.findViewById(R.id.iv_back_top);
        backTopButton.setOnClickListener(this);

        recyclerView = rootView.findViewById(R.id.list);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        vehicleStore = new VehicleBindItemList();
        // Adapter mode is 0 for type 0, 2 for type 1 and 1 for type 2. Only the bound list shows
        // the bind button.
        if (type == 0) {
            bindButton.setVisibility(View.GONE);
            adapter = new VehicleListAdapter(vehicleStore.items, context, 0);
        } else if (type == 1) {
            bindButton.setVisibility(View.VISIBLE);
            adapter = new VehicleListAdapter(vehicleStore.items, context, 2);
        } else if (type == 2) {
            bindButton.setVisibility(View.GONE);
            adapter = new VehicleListAdapter(vehicleStore.items, context, 1);
        }
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        // Blocks touches on the list while a page is loading.
        recyclerView.setOnTouchListener(new BindListTouchListener(this));

        searchEdit = rootView.findViewById(R.id.search_edt);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    // 显示列表
    void showBindList(List<VehicleBindListInfo> vehicleBindInfo) {
        // A null list returns before the store or adapter is touched.
        if (vehicleBindInfo == null) {
            return;
        }
        SparseArray<List<VehicleBindListInfo>> groups = new SparseArray<>();
        // 按vin是否存在分组
        groupByVinPresence(groups, vehicleBindInfo);
        displayGroups(groups);
    }

    /**
     * Used for the first page and, through the scroll listener, for later pages. Offline, it shows
     * the error page and hides the list instead of requesting.
     */
    final void loadData() {
        if (HttpUtils.isNetworkAvailable(context)) {
            if (userId == 0) {
                PrefsHelper helper = new PrefsHelper(context);
                // Cached in userId, so later loads skip the preferences read.
                userId = helper.getInt("user_id", 0);
            }
            UpdateRequest request = new UpdateRequest();
            request.context = getContext();

            if (type == 0) {
                request.requestType = R.string.url_unbind_list;
            } else if (type == 1) {
                request.requestType = R.string.url_bind_list;
            } else if (type == 2) {
                request.requestType = R.string.url_unconfirm_list;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("countPerPage", pageSize);
            params.put("page", page);
            params.put("vin", vin);
            // The server receives one form field, param, whose value is the JSON of these four
            // entries.
            String param = JSON.toJSONString(params);

            HashMap<String, Object> payload = new HashMap<>();
            payload.put("param", param);
            request.payload = payload;
            request.parser = new VehicleBindInfoConverter();
            dataLoader.requestData(request, dataCallback,
                    false, true, HttpMethod.post);
        } else {
            // No request is made, so the data callback never runs for this call.
            DownloadUtils.showMessageDialog(context, getString(R.string.net_error));
            netErrorPage.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // page and lastDate are reset before loadData, so the first page is requested and its
        // first date gets a header.
        page = 1;

        vehicleStore.clear();
        adapter.refresh();
        lastDate = null;

        // vehicles starts null, and this is where it is created before the data callback appends
        // to it.
        if (vehicles == null) {
            vehicles = new ArrayList<>();
        }
        vehicles.clear();

        // The data callback turns the spinner off when a response arrives.
        refreshLayout.setRefreshing(true);

        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Fails fast when the host does not implement DataLoader, since loadData has no other way
        // to request data.
        if (context instanceof DataLoader) {
            dataLoader = (DataLoader) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DataLoader");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bindButton) {
            BindVehicleActivity.launch(context, "新增绑定", null, 0);
        } else if (v == backTopButton) {
            recyclerView.scrollToPosition(0);
        } else if (v == refreshButton) {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without arguments, type stays 0, the unbound list.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
        View rootView = inflater.inflate(R.layout.fragment_bind_vehicle, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the fragment is unhidden.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, including a return from the bind screen.
        onRefresh();
    }
}
