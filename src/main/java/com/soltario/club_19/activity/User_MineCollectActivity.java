/*
 * Lists the user's favorites (news, events, videos, sale listings, garages, merchants) in a
 * pull-to-refresh list, loaded page by page through MineFavorTask. Pulling down reloads page 1 and
 * rebuilds the adapter. Loading more appends the next page while currentPage stays within allPage,
 * which is derived from the total count. Edit mode shows a bottom menu with select-all and delete.
 * deleteList collects the selected ids, from DeleteCollect events received on the main thread or
 * from select-all. A delete sends them joined by commas through MineDeleteFavorTask and reloads
 * page 1 on success. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.MineCollectAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.DeleteCollect;
import com.soltario.club_19.model.MineCollectAll;
import com.soltario.club_19.model.MineCollectDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineDeleteFavorTask;
import com.soltario.club_19.task.MineFavorTask;
import com.soltario.club_19.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class User_MineCollectActivity extends BaseActivity implements View.OnClickListener{
	
	RefreshListView mTop_credit_list;
	ImageView mBackImage;
	TextView mEditText;
	
	LinearLayout mAllMenu;
	LinearLayout mIsSelect;
	TextView mSelectText;
	TextView mDeleteText;
	ImageView mSelectImage;
	
	
	Gson mGson = new Gson();
	MineCollectAll mMineCarsAll = null;
	MineCollectAdapter mMineCheKuAdapter = null;
	
	/**
	 * The edit-mode flag and its button label change together, as do the select-all flag and its
	 * label.
	 */
	boolean isEditFlag=false;
	String isEditText="编辑";
	boolean isSelectAll=false;
	String isSelectAllText="全选";
	/**
	 * Stays 0 until a successful load computes it. Until then, load-more bumps currentPage from 1
	 * to 2, finds 2 > 0, and only completes the load without a request.
	 */
	int allPage = 0;
	int currentPage = 1;
	
	/**
	 * Ids of the favorites selected for deletion, sent as the comma-joined list.
	 */
	ArrayList<String> deleteList=new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checking first avoids registering the same subscriber twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		setContentView(R.layout.activity_my_collect);
	}

	@Override
	void bindUIViews() {
		mTop_credit_list=(RefreshListView)findViewById(R.id.photo_wall);
		mBackImage=(ImageView)findViewById(R.id.collect_back);
		mEditText=(TextView)findViewById(R.id.collect_edit);
		mAllMenu=(LinearLayout)findViewById(R.id.my_collect_bottom);
		mIsSelect=(LinearLayout)findViewById(R.id.my_collect_isselect);
		mSelectText=(TextView)findViewById(R.id.my_collect_selecttext);
		mDeleteText=(TextView)findViewById(R.id.my_collect_delete);
		mSelectImage=(ImageView)findViewById(R.id.my_collect_selectimg);
	}

	@Override
	void registerUIAction() {
		mBackImage.setOnClickListener(this);
		mEditText.setOnClickListener(this);
		mIsSelect.setOnClickListener(this); 
		mDeleteText.setOnClickListener(this); 
		getMineChekuInfo(1);
		initClicklinster();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_back:
			this.finish();
			break;
		case R.id.collect_edit:
			setEditFlag();
			break;
		case R.id.my_collect_isselect:
			setSelectAllFlag();
			break;
		case R.id.my_collect_delete:
			// Delete needs at least one selected id. Otherwise a toast asks the user to pick
			// favorites.
			if(deleteList!=null&&deleteList.size()>0){
				// Edit mode is left before the request is sent, so the menu hides even if the
				// delete then fails.
				setDeleteFlag();
				deleteTask();
			}else{
				StringUtils.showToast("请选择需要删除的收藏!", this);
			}
			break;
		}
	}
	
	private void deleteTask(){
		String delStr=getDeleteStr();
		MineDeleteFavorTask mTask=new MineDeleteFavorTask(this);
		String[] params=new String[]{MySharePreferenceHelper.getAccessToken(),delStr};
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			
			@Override
			public void onResult(boolean isSuccess, String result) {
				if(isSuccess){
					// The selection is cleared only on success, so after a failure the same ids
					// are still queued.
					deleteList.clear();
					// Reloading page 1 rebuilds the adapter and, through getPageInfo, resets the
					// paging.
					getMineChekuInfo(1);
				}
			}
		});
		mTask.execute(params);
	}
	
	 
	 /**
	  * For example, ["3","7","9"] becomes "3,7,9". An empty or null list gives "".
	  */
	 private String getDeleteStr(){
		 String delStr="";
		 if(deleteList!=null&&deleteList.size()>0){
			for(int i=0;i<deleteList.size();i++){
				if(i==deleteList.size()-1){
					delStr+=deleteList.get(i);
				}else{
					delStr+=deleteList.get(i)+",";
				}
			}
		 }
		 return delStr;
	 }
	
	private void setDeleteFlag(){
		isEditFlag=false;
		isEditText="编辑";
		mAllMenu.setVisibility(View.GONE);
		mEditText.setText(isEditText);
		mMineCheKuAdapter.setEdit(isEditFlag);
	}
	
	private void setEditFlag(){
		
		// Toggles only once a non-empty list has loaded and has an adapter. Otherwise the tap is
		// ignored.
		if(mMineCarsAll!=null&&mMineCarsAll.getList().size()>0&&mMineCheKuAdapter!=null){
			if(isEditFlag){
				isEditFlag=false;
				isEditText="编辑";
				mAllMenu.setVisibility(View.GONE);
			}else{
				isEditText="完成"; 
				isEditFlag=true;
				mAllMenu.setVisibility(View.VISIBLE);
			}
			mEditText.setText(isEditText);
			mMineCheKuAdapter.setEdit(isEditFlag);
		}
		
	}
	
	private void setSelectAllFlag(){
		
		if(mMineCarsAll!=null&&mMineCarsAll.getList().size()>0&&mMineCheKuAdapter!=null){
			if(isSelectAll){
				isSelectAll=false;
				isSelectAllText="全选";
				mSelectImage.setImageResource(R.drawable.my_collect_selected_canel);
			}else{
				isSelectAll=true;
				isSelectAllText="取消全选";
				mSelectImage.setImageResource(R.drawable.my_collect_selected);
			}
			// Select-all appends every item's favor id to deleteList, and cancel clears it, before
			// the adapter redraws the check state.
			getSelectAllOrCanel(isSelectAll);
			mSelectText.setText(isSelectAllText);
			mMineCheKuAdapter.setData(isSelectAll);
		}
	}
	
	private void getMineChekuInfo(int currentPage){
		MineFavorTask mTask=new MineFavorTask(this);
		// Parameters are the token, an empty second value, and the page number as a string.
		String[] params=new String[]{MySharePreferenceHelper.getAccessToken(),"",""+currentPage};
		mTask.setDialogMessage("正在加载...");
		mTask.setShowProgressDialog(true);
		mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			
			@Override
			public void onResult(boolean isSuccess, String result) {
				if(isSuccess){
					mMineCarsAll=mGson.fromJson(result, MineCollectAll.class);
				}
				 // refreshComplete runs after every load, whether or not an adapter exists yet.
				 if (null != mTop_credit_list)
						mTop_credit_list.refreshComplete();
				// The adapter is rebuilt and paging reset only on success, so a failed refresh
				// leaves the current rows in place.
				if(isSuccess){
					initListViewInfo();
				}
			}
		});
		mTask.execute(params);
	}
	
	private void initClicklinster() {
        mTop_credit_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMineChekuInfo(1);
            }
        });
 
        mTop_credit_list.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The increment happens before the check. For example, with allPage 3 and
                // currentPage 3, it becomes 4, fails the check, and only completes the load.
                currentPage++;
                if (currentPage <= allPage) {
                	getMoreInfo(currentPage);
                } else {
                    mTop_credit_list.loadCompelte();
                }
            }
        });
    }
	private void getMoreInfo(int currentPage) {
		MineFavorTask topTask=new MineFavorTask(this);
		topTask.setDialogMessage("正在加载...");
		topTask.setShowProgressDialog(true);
		String[] params=new String[]{MySharePreferenceHelper.getAccessToken(),"",""+currentPage};
		topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
			
			@Override
			public void onResult(boolean isSuccess, String result) {
				if(isSuccess){
					MineCollectAll _tempEventAllInfo=mGson.fromJson(result, MineCollectAll.class);
					initMoreInfo(_tempEventAllInfo);
				}else{
					// Rolling back after a failed request means the next load-more asks for the
					// same page again.
					User_MineCollectActivity.this.currentPage--;
				}
				if (null != mTop_credit_list&&mMineCheKuAdapter!=null){
					mTop_credit_list.loadCompelte();
				}
			}
		});
		topTask.execute(params);
	}
	
	private void initMoreInfo(MineCollectAll _tempEventAllInfo){
		// Appends only when both the current list and the new page are non-empty, so an empty page
		// leaves the adapter unchanged.
		if(mMineCarsAll!=null&&mMineCarsAll.getList()!=null&&mMineCarsAll.getList().size()>0&&_tempEventAllInfo!=null&&_tempEventAllInfo.getList()!=null&&_tempEventAllInfo.getList().size()>0){
			mMineCarsAll.getList().addAll(_tempEventAllInfo.getList());
			mMineCheKuAdapter.setData(mMineCarsAll.getList());
		}
	}
	private void initListViewInfo(){
		
		if(mMineCarsAll!=null){
			// Each rebuild creates a new adapter on the fresh list, which drops any previously
			// appended pages.
			mMineCheKuAdapter=new MineCollectAdapter(this, mMineCarsAll.getList());
			mTop_credit_list.setAdapter(mMineCheKuAdapter);
			getPageInfo();
			mTop_credit_list.setMyItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					 // The position indexes mMineCarsAll's list, which grows as pages are
					 // appended.
					 onItemClickStart(mMineCarsAll.getList().get(position).getType(),mMineCarsAll.getList().get(position).getData());
				}
			});
		}
	}
	
	// 20 items per page
	private void getPageInfo(){
		// For example, total 45 gives 45/20 = 2 remainder 5, so 3 pages. Total 40 gives 2 pages.
		// Any total up to 20, including 0, gives 1 page. currentPage is reset to 1 either way.
		int _tempTotal=mMineCarsAll.getTotal();
		if(_tempTotal>20){
			int _tempInt1=_tempTotal / 20;
			int _tempInt2=_tempTotal % 20;
			if(_tempInt2>0){
				_tempInt1=_tempInt1+1;
			}
			allPage=_tempInt1;
		}else{
			allPage=1;
		}
		currentPage=1;
		
	}
	
	private void onItemClickStart(String type,MineCollectDetails mineCollectDetails){
		if(!TextUtils.isEmpty(type)){
			Bundle mBundle=null;
			String _id=""+mineCollectDetails.getId();
			Intent it=null;
			// Each known type picks a detail screen that receives the favorite's id as "info_id".
			// An unknown type leaves the intent null, so nothing starts.
			if("news".equals(type)){
				it=new Intent(this, BusinessCenterPlatformDetailsInfoActivity.class);
			}else if("event".equals(type)){
				it=new Intent(this, WonderfulEventBackDetailsInfoActivity.class);
			}else if("video".equals(type)){
				// Video instead passes the whole MineCollectDetails as a serializable under
				// "aaabbbb" and starts at once, skipping the "info_id" path.
				mBundle=new Bundle();
				mBundle.putSerializable("aaabbbb", mineCollectDetails);
				it=new Intent(this, CollectVedioDetailsActivity.class);
				it.putExtras(mBundle);
				startActivity(it);
				return;
			}else if("sell_new".equals(type)){
				it=new Intent(this, Howe_GarageNewViewDetailsInfoActivity.class);
			}else if("sell_old".equals(type)){
				it=new Intent(this, Howe_GarageOldViewDetailsInfoActivity.class);
			}else if("garage".equals(type)){
				it=new Intent(this, MineCarkuDetailsInfoActivity.class);
			}else if("merchant".equals(type)){
		 			it=new Intent(this, SpecialMerchantDetailsInfoActivity.class);
			}
			if(it!=null){
				it.putExtra("info_id",_id);
				startActivity(it);
			}
		}
	}
	
	/**
	 * 监听事件
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(DeleteCollect event) {
		// Toggles the event's id: an id already present is removed and the method returns,
		// otherwise the id is appended. For example, ["3","7"] with "7" becomes ["3"], and with
		// "9" becomes ["3","7","9"]. A null or empty list is replaced by a new one holding just
		// that id.
		if(deleteList!=null&&deleteList.size()>0){
			for(int i=0;i<deleteList.size();i++){
				if(event.getId().equals(deleteList.get(i))){
					deleteList.remove(i);
					return;
				}
			}
			deleteList.add(event.getId());
		}else{
			deleteList=new ArrayList<String>();
			deleteList.add(event.getId());
		}
	}
	
	
	private void getSelectAllOrCanel(boolean flag){
		if(flag){
			if(mMineCarsAll!=null&&mMineCarsAll.getList()!=null&&mMineCarsAll.getList().size()>0){
				for(int i=0;i<mMineCarsAll.getList().size();i++){
					// Select-all uses getFavor_id, while item clicks open details by getId.
					deleteList.add(mMineCarsAll.getList().get(i).getFavor_id());
				}
			}
		}else{
			deleteList.clear();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the bus stops delivering DeleteCollect
		// events to this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
