/*
 * Shows a paged, filterable list of used-car sale listings and opens a detail screen when one is
 * tapped. Filters come from two places: a four-column drop-down menu built from filter JSON stored
 * in preferences, and pop-up pickers whose choices come back as GarageSelectedResultOld events.
 * Both write into the same five filter strings and then reload page one. Each request sends those
 * strings through a SellInfoTask; full reloads replace mSellAllInfo and rebuild the adapter, while
 * load-more appends to that same list. Data loads only after findView marks the view prepared and
 * the fragment is visible.
 */
package com.soltario.club_19.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.HoweGargePopWindowOld;
import com.soltario.club_19.activity.OldCarDetailsActivity;
import com.soltario.club_19.adapter.ErShouCheAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.FilterBean;
import com.soltario.club_19.model.GarageSelectedResultOld;
import com.soltario.club_19.model.SellAll;
import com.soltario.club_19.model.SellDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SellInfoTask;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 车市页面-二手车
 */

public class HoweGarage_oldCarFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * One parser shared by all three response callbacks.
     */
    Gson mGson = new Gson();

    /**
     * Holds the latest response. Full reloads replace it, load-more appends its pages into its
     * list, and item clicks index into it, so it must stay in step with the adapter's data.
     */
    SellAll mSellAllInfo = null;
    RefreshListView mTop_credit_list;

    ErShouCheAdapter mTopAdapter = null;
    GarageSelectedResultOld mGarageSelectedResult = null;

    /**
     * allPage is computed by getPageInfo from the total at 20 items per page; currentPage is the
     * last page loaded and is reset to 1 on every full reload.
     */
    int allPage = 0;
    int currentPage = 1;

    View inflate = null;

    RelativeLayout mRelativeLayoutPinpai;
    RelativeLayout mRelativeLayoutChexing;
    RelativeLayout mRelativeLayoutColor;
    RelativeLayout mRelativeLayoutPrice;
    RelativeLayout mRelativeLayoutStats;
    TextView mTextViewPinpai;
    TextView mTextViewChexing;
    TextView mTextViewColor;
    TextView mTextViewPrice;
    TextView mTextViewStats;
    public static HoweGarage_oldCarFragment oldCarFragment;

    /**
     * Returns the cached instance, creating it on the first call; onDestroy clears it so the next
     * call builds a fresh fragment.
     */
    public static HoweGarage_oldCarFragment getInstance() {
        if (null == oldCarFragment) {
            oldCarFragment = new HoweGarage_oldCarFragment();
        }
        return oldCarFragment;
    }

    /**
     * Set true once views are bound; lazyload clears it after its first run, so the menu and first
     * page are built once per view creation.
     */
    public boolean isPrepared;
    DropDownMenu mMenu;
    FilterBean bean;
    /**
     * Default titles of the four drop-down columns (brand, color, price, status); this order fixes
     * the ColumnIndex values handled in the selection listener.
     */
    final String[] strings = {"品牌", "颜色", "价格", "状态"};
    /**
     * One String array per column; element 0 of each is the column title, so real options begin at
     * row 1.
     */
    List<String[]> items;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Guarded because onCreateView can run again on an instance that is still registered, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The new-car layout is reused here; findView then binds its views and may trigger the
        // first load.
        inflate = inflater.inflate(R.layout.fragment_howe_new_car, null);
        findView(inflate);
        return inflate;
    }

    private void initMenu() {
        mMenu = (DropDownMenu) inflate.findViewById(R.id.menu);
        mMenu.setmMenuCount(4);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(16);
        mMenu.setmMenuTitleTextColor(Color.parseColor("#777777"));
        mMenu.setmMenuListTextSize(16);
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(Color.parseColor("#ffffff"));
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmMenuPressedTitleTextColor(Color.parseColor("#bd292d"));
        mMenu.setShowDivider(true);
        mMenu.setDefaultMenuTitle(strings);

        items = new ArrayList<>();


        // Requires the stored filter JSON; it is parsed into FilterBean, whose brand, color and
        // price lists fill the first three columns.
        String s = MySharePreferenceHelper.getSystemSellFilter();

        Gson gson = new Gson();

        bean = gson.fromJson(s, FilterBean.class);
        List<String> mBrandList = new ArrayList<String>();
        for (int i = 0; i < bean.getBrand().size(); i++) {
            mBrandList.add(bean.getBrand().get(i).getName());
        }
        // Inserting the title at index 0 shifts every option one row down, which the listener
        // undoes with RowIndex - 1.
        mBrandList.add(0, "品牌");
        items.add(mBrandList.toArray(new String[mBrandList.size()]));
        List<String> mColorList = new ArrayList<String>();

        for (int i = 0; i < bean.getColor().size(); i++) {
            mColorList.add(bean.getColor().get(i).getName());
        }
        mColorList.add(0, "颜色");
        items.add(mColorList.toArray(new String[mColorList.size()]));
        List<String> mPriceList = new ArrayList<String>();

        for (int i = 0; i < bean.getPrice().size(); i++) {
            mPriceList.add(bean.getPrice().get(i).getLabel());

        }

        mPriceList.add(0, "价格");
        items.add(mPriceList.toArray(new String[mPriceList.size()]));
        // The status column is fixed; rows 1 and 2 map to "pending" and "completed" in the
        // listener.
        items.add(new String[]{"状态", "在售", "已售"});
        mMenu.setmMenuItems(items);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                // RowIndex 0 is the title row and clears that filter; otherwise the option at
                // RowIndex - 1 is used, e.g. row 3 of the brand column sends the id of
                // bean.getBrand().get(2). Brand and color send ids, price sends the entry's value.
                if (ColumnIndex == 0) {
                    if (RowIndex == 0) {
                        pinPai = "";
                    } else {
                        pinPai = "" + bean.getBrand().get(RowIndex - 1).getId();
                    }
                } else if (ColumnIndex == 1) {
                    if (RowIndex == 0) {
                        pinColor = "";
                    } else {

                        pinColor = "" + bean.getColor().get(RowIndex - 1).getId();
                    }
                } else if (ColumnIndex == 2) {
                    if (RowIndex == 0) {
                        pinPrice = "";
                    } else {

                        pinPrice = "" + bean.getPrice().get(RowIndex - 1).getValue();
                    }
                } else if (ColumnIndex == 3) {
                    if (RowIndex == 0) {
                        stats = "";
                    } else if (RowIndex == 1) {
                        stats = "pending";
                    }else if (RowIndex == 2){
                        stats = "completed";
                    }
                }
                Log.i("MainActivity", pinPai + "," + pinColor + "," + pinPrice);

                // Any selection refetches page 1 with every current filter, including ones set
                // through the pop-up pickers.
                getNewsSelectInfo(1);
            }
        });
    }

    private void findView(View inflate) {
        this.mTop_credit_list = (RefreshListView) inflate.findViewById(R.id.top_active_list);
        this.mRelativeLayoutPinpai = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_pinpai);
        this.mRelativeLayoutChexing = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_chexing);
        this.mRelativeLayoutColor = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_color);
        this.mRelativeLayoutPrice = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_price);
        mRelativeLayoutStats = (RelativeLayout) inflate.findViewById(R.id.howe_garge_selected_stats);
        this.mTextViewPinpai = (TextView) inflate.findViewById(R.id.howe_garage_text_pinpai);
        this.mTextViewChexing = (TextView) inflate.findViewById(R.id.howe_garage_text_chexing);
        this.mTextViewColor = (TextView) inflate.findViewById(R.id.howe_garage_text_yanse);
        this.mTextViewPrice = (TextView) inflate.findViewById(R.id.howe_garage_text_money);
        mTextViewStats = (TextView) inflate.findViewById(R.id.howe_garage_text_stats);

        // Each header opens a pop-up picker in onClick.
        this.mRelativeLayoutPinpai.setOnClickListener(this);
        this.mRelativeLayoutChexing.setOnClickListener(this);
        this.mRelativeLayoutColor.setOnClickListener(this);
        this.mRelativeLayoutPrice.setOnClickListener(this);
        mRelativeLayoutStats.setOnClickListener(this);

        // Listeners are attached before lazyload, which may load data immediately.
        initClicklinster();
        isPrepared = true;
        lazyload();
    }

    @Override
    protected void lazyload() {
        // Proceeds only when views are bound and the inherited visibility flag is set; otherwise
        // it returns without doing anything.
        if (!isPrepared || !isVisible) {
            return;
        }
        initMenu();
        getNewsInfo(1);
        System.out.println("HallInfo  添加数据");
        isPrepared = false;
    }

    /**
     * Full reload used on first display and on pull-to-refresh. The parameter shadows the field,
     * so the requested page is sent, but the field itself changes only through getPageInfo.
     */
    private void getNewsInfo(int currentPage) {
        SellInfoTask topTask = new SellInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        // Positional params: token, listing kind "old", an empty slot, brand, model, color, price,
        // page number, status. getMoreInfo and getNewsSelectInfo send the same order, and an empty
        // string means no filter.
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), "old"
                , "", pinPai, pinChexing, pinColor, pinPrice, currentPage + "", stats};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {


                // On failure mSellAllInfo keeps its previous value and the list is left as it is.
                if (isSuccess) {
                    mSellAllInfo = mGson.fromJson(data, SellAll.class);
                }

                // refreshComplete is called whether or not an adapter exists yet.
                if (null != mTop_credit_list) {
                    mTop_credit_list.refreshComplete();
                }
                // A new adapter is built only on success.
                if (isSuccess) {
                    initListInfo();
                }
            }
        });
        topTask.execute(params);
    }

    /**
     * Builds a fresh adapter over the current list and recomputes paging; does nothing if no
     * response has been parsed yet.
     */
    private void initListInfo() {
        if (null != mSellAllInfo) {

            mTopAdapter = new ErShouCheAdapter(getActivity(), mSellAllInfo.getList(), false);
            mTop_credit_list.setAdapter(mTopAdapter);
            getPageInfo();
        }
    }


    /**
     * Pages hold 20 items. A total of 45 gives 45/20 = 2 with remainder 5, so allPage = 3; a total
     * of 20 or less, including 0, gives 1.
     */
    private void getPageInfo() {
        int _tempTotal = mSellAllInfo.getTotal();
        if (_tempTotal > 20) {
            int _tempInt1 = _tempTotal / 20;
            int _tempInt2 = _tempTotal % 20;
            if (_tempInt2 > 0) {
                _tempInt1 += 1;
            }
            allPage = _tempInt1;
        } else {
            allPage = 1;
        }
        // Resetting to 1 makes load-more count from the first page after any refresh or filter
        // change.
        currentPage = 1;
    }

    private void initClicklinster() {
        mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsInfo(1);

            }
        });

        this.mTop_credit_list.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances only while pages remain; at the last page it just ends the
                // loading indicator. currentPage is incremented before the request so the callback
                // can roll it back on failure.
                if (currentPage < allPage) {
                    currentPage += 1;
                    getMoreInfo(currentPage);
                } else {
                    mTop_credit_list.loadCompelte();
                }
            }
        });

        mTop_credit_list.setMyItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into mSellAllInfo's list, so the adapter must show
                // that list in order. Owner type "store" sets the global isBus flag to "1" and
                // anything else sets "0". The detail screen then opens with the listing id as the
                // String extra "info_id".
                if(mSellAllInfo.getList().get(position).getOwner().getType().equals("store")){
                    MainApplication.isBus = "1";
                }else {
                    MainApplication.isBus = "0";
                }
                String infoId = mSellAllInfo.getList().get(position).getId() + "";
                startActivity(new Intent(getActivity(), OldCarDetailsActivity.class).putExtra("info_id", infoId));
            }
        });
    }

    /**
     * Fetches the next page with the same filters; the parameter shadows the field, hence the
     * qualified HoweGarage_oldCarFragment.this.currentPage below.
     */
    private void getMoreInfo(int currentPage) {
        SellInfoTask topTask = new SellInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), "old"
                , "", pinPai, pinChexing, pinColor, pinPrice, currentPage + "", stats};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                SellAll _tempEventAllInfo = null;
                if (isSuccess) {
                    _tempEventAllInfo = mGson.fromJson(data, SellAll.class);
                    initMoreInfo(_tempEventAllInfo

                    );
                } else {
                    // Rolling the page number back on failure makes the next load-more request the
                    // same page again.
                    HoweGarage_oldCarFragment.this.currentPage -= 1;
                }

                if (null != mTop_credit_list && null != mTopAdapter) {
                    mTop_credit_list.loadCompelte();
                }
            }
        });
        topTask.execute(params);
    }

    private void initMoreInfo(SellAll _tempEventAllInfo) {
        // Appends only when there is already a non-empty list and the new page has items; an empty
        // page leaves data and adapter unchanged. The merged list goes back to the adapter via
        // setData.
        if (null != mSellAllInfo && null != mSellAllInfo.getList() && mSellAllInfo.getList().size() > 0) {

            if (null != _tempEventAllInfo && null != _tempEventAllInfo.getList() && _tempEventAllInfo.getList().size() > 0) {
                mSellAllInfo.getList().addAll(_tempEventAllInfo.getList());
                mTopAdapter.setData(mSellAllInfo.getList());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each header opens HoweGargePopWindowOld with a column code from 1 to 5; the choice
        // returns as an event handled by onEventMainThread, carrying the same code in getId.
        switch (v.getId()) {
            case R.id.howe_garge_selected_pinpai:
                new HoweGargePopWindowOld(getActivity(), 1, "");
                break;
            case R.id.howe_garge_selected_chexing:
                String _tempStr = "";
                // The model picker gets the last selected name only when the most recent event
                // came from the brand picker (id 1); otherwise it gets an empty string.
                if (null != mGarageSelectedResult && mGarageSelectedResult.getId() == 1) {
                    _tempStr = mGarageSelectedResult.getSelectedName();
                }
                new HoweGargePopWindowOld(getActivity(), 2, _tempStr);
                break;
            case R.id.howe_garge_selected_color:
                new HoweGargePopWindowOld(getActivity(), 3, "");
                break;
            case R.id.howe_garge_selected_price:
                new HoweGargePopWindowOld(getActivity(), 4, "");
                break;
            case R.id.howe_garge_selected_stats:
                new HoweGargePopWindowOld(getActivity(), 5, "");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        // The static reference is cleared only if it still points at this instance, so a newer
        // instance made by getInstance is kept.
        if (oldCarFragment == this) {
            oldCarFragment = null;
        }
    }

    /**
     * Current filter values sent with every request; an empty string means no filter. pinChexing
     * is set only from the pop-up picker, since the drop-down has no model column.
     */
    String stats = "";
    String pinPai = "";
    String pinChexing = "";
    String pinColor = "";
    String pinPrice = "";

    /**
     * Delivered on the main thread, so the header TextViews are updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(GarageSelectedResultOld event) {
        mGarageSelectedResult = event;
        switch (event.getId()) {
            case 1:
                // The picker's "不限" (no limit) choice shows the column title again instead of that
                // label.
                mTextViewPinpai.setText(mGarageSelectedResult.getSelectedName().equals("不限") ? "品牌" : mGarageSelectedResult.getSelectedName());
                pinPai = mGarageSelectedResult.getSelectedValue();
                break;
            case 2:
                mTextViewChexing.setText(mGarageSelectedResult.getSelectedName());
                pinChexing = mGarageSelectedResult.getSelectedValue() + "";
                break;
            case 3:
                mTextViewColor.setText(mGarageSelectedResult.getSelectedName().equals("不限") ? "颜色" : mGarageSelectedResult.getSelectedName());
                pinColor = mGarageSelectedResult.getSelectedValue() + "";
                break;
            case 4:
                mTextViewPrice.setText(mGarageSelectedResult.getSelectedName().equals("不限") ? "价格" : mGarageSelectedResult.getSelectedName());
                pinPrice = mGarageSelectedResult.getSelectedValue() + "";
                break;
            case 5:
                mTextViewStats.setText(mGarageSelectedResult.getSelectedName().equals("不限") ? "状态" : mGarageSelectedResult.getSelectedName());
                // Status names are mapped to the same request values the drop-down uses; any other
                // name, including "不限", clears the status filter.
                if ("在售".equals(mGarageSelectedResult.getSelectedName())) {
                    stats = "pending";
                } else if ("已售".equals(mGarageSelectedResult.getSelectedName())) {
                    stats = "completed";
                } else {
                    stats = "";
                }
                break;
        }

        getNewsSelectInfo(1);
    }

    /**
     * Reload after a filter change. Unlike getNewsInfo, it runs initListInfo even on failure,
     * rebuilding the adapter from the previous response if one exists; refreshComplete is called
     * only once an adapter exists.
     */
    private void getNewsSelectInfo(int currentPage) {
        SellInfoTask topTask = new SellInfoTask(getActivity());
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), "old"
                , "", pinPai, pinChexing, pinColor, pinPrice, currentPage + "", stats};
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {


                if (isSuccess) {
                    mSellAllInfo = mGson.fromJson(data, SellAll.class);
                }

                if (null != mTop_credit_list && null != mTopAdapter) {
                    mTop_credit_list.refreshComplete();
                }
                initListInfo();
            }
        });
        topTask.execute(params);
    }
}
