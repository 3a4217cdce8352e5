/*
 * Five-tab variant of the filter picker: brand, model, colour, price and a sale-status tab whose
 * entries are fixed strings kept in mStatsList rather than cached data. The constructor inflates
 * the old layout and calls bindUIViews, which sets the list height, parses the cached JSON and
 * loads the starting tab before the window is shown. mType records the active tab and selects
 * which list the adapter shows and which one returnItemSelect reads. A row tap posts a
 * GarageSelectedResultOld of type, name and value on the default EventBus and closes the window.
 * The model tab comes from the brand entry named mPinPaiName.
 */
package com.soltario.club_19.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.HoweGarageSelectedAdapter;
import com.soltario.club_19.customview.MaxListView;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.GarageCarModel;
import com.soltario.club_19.model.GarageColor;
import com.soltario.club_19.model.GarageKuAll;
import com.soltario.club_19.model.GaragePinPai;
import com.soltario.club_19.model.GaragePrice;
import com.soltario.club_19.model.GarageSelectedResultOld;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 车库 list页面,,,,pop车品牌 车型 颜色 价格 状态 五个筛选项
 * */
public class HoweGargePopWindowOld extends PopupWindow implements View.OnClickListener
{       
   
        private View mPop;
        
        private Activity context;
        
        /*改变请求条件使用*/
        RelativeLayout mRelativeLayoutPinpai;
        
        /*改变请求条件使用*/
        RelativeLayout mRelativeLayoutChexing;
        
        /*改变请求条件使用*/
        RelativeLayout mRelativeLayoutColor;
        
        /*改变请求条件使用*/
        RelativeLayout mRelativeLayoutPrice;
        
        /**
         * Header for the fifth, status tab.
         */
        RelativeLayout mRelativeLayoutStats;
        
        /*取消按钮*/
        View mBackView;
        
        /**
         * Bound to R.id.serach; a click opens SearchCarActivity rather than closing the popup.
         */
        ImageView mBackImageView;
        
        /*文字提示暂无数据*/
        TextView mTextView;
        
        /*用于展示品牌 车型 颜色等数据*/
        MaxListView mListView;
        
        /*json转类*/
        Gson mGson = new Gson();
        
        /*筛选数据保存在本地的缓存,对应类*/
        GarageKuAll mGarageKuAll = null;
        
        /**
         * Status entries; returnItemSelect reads them directly by position for tab 5, and the
         * adapter never receives this list.
         */
        List<String> mStatsList = new ArrayList<String>();
        
        /**
         * Rebuilt from scratch by each initListInfo call.
         */
        HoweGarageSelectedAdapter mHoweGarageSelectedAdapter = null;
        
        /*点击五个分类中的某一个时传递的数字标志  0为初始化值*/
        int mType = 0;
        
        /*数据展示listview的行数*/
        int mSize = 0;
        
        /*品牌名,用于获取车型*/
        String mPinPaiName = "";
        
        /**
         * One list per tab from 1 to 4; tab 5 uses mStatsList instead. Lists loaded earlier stay
         * set and are all passed to each new adapter.
         */
        List<GaragePinPai> _tempList1 = null;
        List<GarageCarModel> _tempList2 = null;
        List<GarageColor> _tempList3 = null;
        List<GaragePrice> _tempList4 = null;
        
        /**
         * 构造函数
         * @param context
         */
        @SuppressLint("InflateParams")
        public HoweGargePopWindowOld(final Activity context,int type,String pinPaiName)
        {
            this.context = context;
            this.mType = type;
            this.mPinPaiName = pinPaiName;
            // Inflated with a null parent, hence the InflateParams suppression.
            mPop = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_window_howe_garage_selected_old, null);
            // Runs before the window options are set, so the starting tab's list is built before
            // showAsDropDown.
            bindUIViews();
            // Seeds the status list; initListView case 5 clears it and refills it with its own
            // three entries.
            mStatsList.add("一手");
            mStatsList.add("手");
            mStatsList.add("不限");
            setContentView(mPop);    
            // 设置弹出窗体的宽   
            this.setWidth(LayoutParams.MATCH_PARENT);    
            // 设置弹出窗体的高    
            this.setHeight(LayoutParams.MATCH_PARENT);    
            // 设置弹出窗体可点击    
            this.setFocusable(true);    
            this.setOutsideTouchable(true);    
            // 实例化一个ColorDrawable颜色为半透明    
            ColorDrawable dw = new ColorDrawable(0xb0000000);    
            // 设置pop窗口弹出窗体的背景    
            this.setBackgroundDrawable(dw);    
            // The host activity must contain howe_garage_top as the drop-down anchor.
            View view = context.findViewById(R.id.howe_garage_top);
            this.showAsDropDown(view);  
        }   
        
                  
        private void bindUIViews()
        {
            mRelativeLayoutPinpai = (RelativeLayout)mPop.findViewById(R.id.howe_garge_selected_pinpai);
            mRelativeLayoutChexing = (RelativeLayout)mPop.findViewById(R.id.howe_garge_selected_chexing);
            mRelativeLayoutColor = (RelativeLayout)mPop.findViewById(R.id.howe_garge_selected_color);
            mRelativeLayoutPrice= (RelativeLayout)mPop.findViewById(R.id.howe_garge_selected_price);
            mRelativeLayoutStats= (RelativeLayout)mPop.findViewById(R.id.howe_garge_selected_stats);
            mBackImageView = (ImageView)mPop.findViewById(R.id.serach);
            mBackView = (View)mPop.findViewById(R.id.howe_garage_selected_canel);
            
            mTextView = (TextView)mPop.findViewById(R.id.howe_garage_selected_text);
            mListView = (MaxListView)mPop.findViewById(R.id.howe_garage_selected_list);
            // Passes 400 to MaxListView's height setter before any adapter is attached.
            mListView.setListViewHeight(400);
            
            // initInfo must precede registerUIAction, since registerUIAction loads the starting
            // tab from mGarageKuAll.
            initInfo();
            registerUIAction();
        }
        
        void registerUIAction()
        {
            mRelativeLayoutPinpai.setOnClickListener(this);
            mRelativeLayoutChexing.setOnClickListener(this);
            mRelativeLayoutColor.setOnClickListener(this);
            mRelativeLayoutPrice.setOnClickListener(this);
            mRelativeLayoutStats.setOnClickListener(this);
            mBackImageView.setOnClickListener(this);
            mBackView.setOnClickListener(this);
            // A starting type outside 1 to 5 matches no case and leaves the list unfilled.
            initListView(this.mType,this.mPinPaiName);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Posts the selection before dismissing; mType at tap time picks the list that
                    // the position indexes.
                    returnItemSelect(position);
                    dismiss();
                }
            });
        }
        
        private void returnItemSelect(int position)
        {
            // These stay empty when the active tab's list is null or empty, and the event is still
            // posted.
            String returnStrName = "";
            String returnStrValue = "";
            switch(mType)
            {
                case 1:
                    if(_tempList1 != null && _tempList1.size() > 0)
                    {
                        returnStrName = _tempList1.get(position).getName();
                        returnStrValue = _tempList1.get(position).getId();
                    }
                    break;
                case 2:
                    if(_tempList2 != null && _tempList2.size() > 0)
                    {
                        returnStrName = _tempList2.get(position).getName();
                        returnStrValue = _tempList2.get(position).getId();
                    }
                    break;
                case 3:
                    if(_tempList3 != null && _tempList3.size() > 0)
                    {
                        returnStrName = _tempList3.get(position).getName();
                        returnStrValue = _tempList3.get(position).getId();
                    }
                    break;
                case 4:
                    if(_tempList4 != null && _tempList4.size() > 0)
                    {
                        // Price entries map their label and value onto the name and value fields
                        // of the result.
                        returnStrName = _tempList4.get(position).getLabel();
                        returnStrValue = _tempList4.get(position).getValue();
                    }
                    break;
                case 5:
                    // Status entries use the same string as both name and value, taken straight
                    // from mStatsList by position.
                    returnStrName = mStatsList.get(position);
                    returnStrValue =  mStatsList.get(position);
                    break;
            }
            GarageSelectedResultOld _mGarageSelectedResult  = new GarageSelectedResultOld(mType, returnStrName, returnStrValue);
            // Subscribers for GarageSelectedResultOld on the default EventBus receive the tab
            // type, name and value.
            EventBus.getDefault().post(_mGarageSelectedResult);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.serach:
                    context.startActivity(new Intent(context, SearchCarActivity.class));
                    break;
                case R.id.howe_garge_selected_pinpai:
                    // Only a tab other than the active one rebuilds the list.
                    if(mType != 1)
                    {
                        // Uses the brand name fixed at construction, not any brand chosen later in
                        // this popup.
                        initListView(1,this.mPinPaiName);
                    }
                    break;
                case R.id.howe_garge_selected_chexing:
                    if(mType != 2)
                    {
                        initListView(2,this.mPinPaiName);
                    }
                    break;
                case R.id.howe_garge_selected_color:
                    if(mType != 3)
                    {
                        initListView(3,this.mPinPaiName);
                    }
                    break;
                case R.id.howe_garge_selected_price:
                    if(mType != 4)
                    {
                        initListView(4,this.mPinPaiName);
                    }
                    break;
                case R.id.howe_garge_selected_stats:
                    if(mType != 5)
                    {
                        initListView(5,this.mPinPaiName);
                    }
                    break;
                case R.id.howe_garage_selected_canel:
                    dismiss();
                    break;
            }
        }
        
        /**
         * 从本地缓存中取得筛选数据
         * */
        private void initInfo()
        {
            // An empty cached string leaves mGarageKuAll null, and every tab switch is then
            // ignored.
            String tempStr = MySharePreferenceHelper.getSystemSellFilter();
            if(!TextUtils.isEmpty(tempStr))
            {
                mGarageKuAll = mGson.fromJson(tempStr, GarageKuAll.class);
            }
        }
        
        /**
         * 按筛选类型刷新列表
         * */
        private void initListView(int selectType,String pinPaiName)
        {
            // The status tab is also gated on parsed filter data, although its rows do not come
            // from that data.
            if(mGarageKuAll != null)
            {
                switch(selectType)
                {
                    case 1:
                        _tempList1 = mGarageKuAll.getBrand();
                        mSize = _tempList1.size();
                        mType = 1;
                        initListInfo();
                        break;
                    case 2:
                        _tempList1 = mGarageKuAll.getBrand();
                        // A brand name with no match leaves _tempList2 null; the empty text is
                        // shown, the list hidden and mSize unchanged.
                        _tempList2 = getModelByPinPai(_tempList1,pinPaiName);
                        mType = 2;
                        if(_tempList2 == null )
                        {
                            mTextView.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                        else
                        {
                            mSize = _tempList2.size();
                            initListInfo();
                        }
                        break;
                    case 3:
                        _tempList3 = mGarageKuAll.getColor();
                        mSize = _tempList3.size();
                        mType = 3;
                        initListInfo();
                        break;
                    case 4:
                        _tempList4 = mGarageKuAll.getPrice();
                        mSize = _tempList4.size();
                        mType = 4;
                        initListInfo();
                        break;
                    case 5:
                        // Cleared first so repeated visits to the status tab do not pile up
                        // duplicate entries.
                        mStatsList.clear();
                        mStatsList.add("不限");
                        mStatsList.add("已售");
                        mStatsList.add("在售");
                        // The adapter adds one row for type 5, so mSize 2 gives the three rows
                        // 不限, 已售 and 在售.
                        mSize = mStatsList.size() - 1;
                        mType = 5;
                        initListInfo();
                        break;
                 
                }
            }
        }
        
    
        
        /**
         * 通過品牌得到车型
         * */
        private List<GarageCarModel> getModelByPinPai(List<GaragePinPai> _tempList1,String pinPaiName)
        {
            // Returns the model list of the first brand whose name equals pinPaiName exactly, or
            // null for a null or empty list or no match. For example, with brands [A, B] and "A",
            // A's models come back. pinPaiName must be non-null when brands exist, because equals
            // is called on it.
            List<GarageCarModel> returnStr = null;
            if(_tempList1 != null && _tempList1.size() > 0)
            {
                for(int i = 0 ; i < _tempList1.size();i++)
                {
                    String _tempName = _tempList1.get(i).getName();
                    if(pinPaiName.equals(_tempName))
                    {
                        returnStr = _tempList1.get(i).getModel();
                        break;
                    }
                }
            }
            return returnStr;
        }
        
        private void initListInfo()
        {
            // Hides the empty message and attaches a new adapter built from mSize, mType and the
            // four tab lists, then makes the list visible.
            mHoweGarageSelectedAdapter = null;
            mTextView.setVisibility(View.GONE);
            mHoweGarageSelectedAdapter = new HoweGarageSelectedAdapter(context, mSize, mType, _tempList1, _tempList2, _tempList3, _tempList4);
            mListView.setAdapter(mHoweGarageSelectedAdapter);
            mListView.setVisibility(View.VISIBLE);
        }
}
