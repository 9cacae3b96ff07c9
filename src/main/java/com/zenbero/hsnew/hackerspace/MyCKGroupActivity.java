/*
 * Shows a screen with three count fields and a paged, pull-to-refresh list whose rows carry phone
 * numbers. Each onResume fires two requests: one sums nine per-level counts into rmNumText, the
 * other fills tdNumText and wdztrsNumText and decides whether broadImg shows. The list is filled
 * by refresh (page 1, replacing rows) and load-more (next page, appending rows), both writing to
 * myCKGroupEntities, the list handed to the adapter. Tapping wdztrsLinear shows or hides the list
 * through isCanBroad, and tapping a phone field in a row opens a confirm dialog that leads to the
 * dialer. Each request registers its subscription in compositeDisposable, which onDestroy clears.
 */
package com.zenbero.hsnew.hackerspace;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PageListAdapter;
import com.zenbero.hsnew.adapter.WDCKZTAdapterNew;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.GroupPersonNumEntity;
import com.zenbero.hsnew.entity.MyCKGroupEntity;
import com.zenbero.hsnew.entity.PageListEntity;
import com.zenbero.hsnew.entity.XJCengNumEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.ui.MySharePersonActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCKGroupActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.title_bar)
	EaseTitleBar    titleBar;
	@BindView(R.id.toolBar)
	LinearLayout    toolBar;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recyclerView)
	WrapRecyclerView   recyclerView;
	@BindView(R.id.rmNumText)
	TextView        rmNumText;
	@BindView(R.id.rmSumNumLinear)
	LinearLayout    rmSumNumLinear;
	@BindView(R.id.tdNumText)
	TextView        tdNumText;
	@BindView(R.id.tdSumNumLinear)
	LinearLayout    tdSumNumLinear;
	@BindView(R.id.wdztrsNumText)
	TextView        wdztrsNumText;
	@BindView(R.id.wdztrsLinear)
	LinearLayout    wdztrsLinear;
	@BindView(R.id.broadImg)
	ImageView       broadImg;
	private String TAG = "MyGroupActivity";
	/**
	 * Read from the "hxid" preference in onCreate and sent as "id" or "userId" in every request.
	 */
	private String hxname;
	private String token;
	/**
	 * Set to 1 by refresh, incremented before each load-more, and decremented again when a
	 * load-more request fails, so the next pull asks for the same page.
	 */
	private int page;
	/**
	 * Passed to WDCKZTAdapterNew's constructor and changed in place; every change is followed by
	 * notifyDataSetChanged.
	 */
	private List<MyCKGroupEntity.DataBean> myCKGroupEntities;
	private WDCKZTAdapterNew      wdckztAdapter;
	private List<PageListEntity>  pageListEntities;
	private PageListAdapter       pageListAdapter;
	/**
	 * Holds the most recent phone dialog so that its own buttons can dismiss it.
	 */
	private BaseDialog            dialog;
	/**
	 * Last "num" value from the team-sum response; a non-empty value is what allows the list to be
	 * toggled open.
	 */
	private String wdztNum;
	/**
	 * True while the list is expanded; initSetRecBroad turns it into the RecyclerView's
	 * visibility.
	 */
	private      boolean isCanBroad = false;
	/**
	 * Total of the nine per-level counts from the treeCount response.
	 */
	int cengNum = 0;
	/**
	 * Collects the disposables from all four request methods so onDestroy can dispose them
	 * together.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_ck_group_new);
		// Views must be bound before initTitle and initSetView touch them.
		ButterKnife.bind(this);
		hxname = PreferenceUtils.getString(this, "hxid");

		// hxname and token are read before initSetView, because its autoRefresh call starts a list
		// request that sends both.
		token = PreferenceUtils.getString(this, "TOKEN");
		initTitle();
		initSetView();
		getIntentData();
	}

	private void getIntentData() {
		String action = getIntent().getAction();
		if (action != null && !action.isEmpty()) {
			if (action.equals("ToMyCKGroupAct")) {

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both count requests run on every return to the foreground; the list itself is only
		// reloaded through refresh or load-more.
		initLoadData();
	}

	@Override
	protected void onDestroy() {
		// Disposing the subscriptions stops pending callbacks from updating views of a destroyed
		// activity.
		compositeDisposable.clear();
		super.onDestroy();
	}

	private void initLoadData() {
		initGetTeamSum();
		initGetStartData();
	}

	private void initGetStartData() {
		// The parameter map goes through getEncRSAStr, and the result is sent under "data" next to
		// the plain token as a JSON body; the other request methods build their bodies the same
		// way.
		Map<String, Object> xjParmas = new HashMap<>();
		xjParmas.put("id", hxname);
		String xjCengNumStr = getEncRSAStr(xjParmas);

		Map<String, Object> xjMap = new HashMap<>();
		xjMap.put("data", xjCengNumStr);
		xjMap.put("token", token);
		String xjJson = new Gson().toJson(xjMap);

		RequestBody xjbody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), xjJson);

		Log.e(TAG, ",initGetTeamSumMap=" + xjParmas.toString());
		HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
				.treeCount(xjbody).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.e(TAG, "initGetTeamSumd=" + d.toString());
						compositeDisposable.add(d);
					}

					@Override
					public void onNext(@NonNull String s) {
						// This response also ends the refresh indicator, although this request is
						// started from onResume rather than by the pull gesture.
						refreshLayout.finishRefresh();
						dismissProgress();
						Log.e(TAG, "initGetTeamSums0=" + s);

						// Gson only runs on a non-empty body; a status other than SUCCESSCODE is
						// passed with its message to handResponseBmsg.
						if (s != null && !TextUtils.isEmpty(s)) {
							XJCengNumEntity xjCengNumEntity = new Gson().fromJson(s, XJCengNumEntity.class);
							if (xjCengNumEntity != null) {
								int xStatus = xjCengNumEntity.getStatus();
								if (xStatus == Constant.SUCCESSCODE) {
									XJCengNumEntity.DataBean xjData = xjCengNumEntity.getData();
									// Skips the view update once the activity is finishing.
									if (!isFinishing()) {
										initSetXJData(xjData);
									}
								} else {
									handResponseBmsg(xStatus, xjCengNumEntity.getMsg());
								}
							}
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						refreshLayout.finishRefresh();
						handleFailure(e);
						dismissProgress();
						Log.e(TAG, "initGetTeamSume=" + e.toString());
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "initGetTeamSumComplete");
					}
				});
	}

	/**
	 * Missing level data counts as zero, so a null xjData shows "0".
	 */
	private void initSetXJData(XJCengNumEntity.DataBean xjData) {
		int first = 0;
		int second = 0;
		int three = 0;
		int four = 0;
		int five = 0;
		int six = 0;
		int seven = 0;
		int eight = 0;
		int nine = 0;
		if (xjData != null) {
			first = xjData.get_$1();
			second = xjData.get_$2();
			three = xjData.get_$3();
			four = xjData.get_$4();
			five = xjData.get_$5();
			six = xjData.get_$6();
			seven = xjData.get_$7();
			eight = xjData.get_$8();
			nine = xjData.get_$9();
		}
		// Example: levels 3, 5 and 2 with the rest 0 give cengNum = 10.
		cengNum = first + second + three + four + five + six + seven + eight + nine;
		// The int is turned into a String first, because TextView.setText(int) treats an int as a
		// string resource id.
		rmNumText.setText("" + cengNum);
	}

	/**
	 * Sends only userId; unlike initGetStartData it does not touch the refresh indicator.
	 */
	private void initGetTeamSum() {
		Map<String, Object> map = new HashMap<>();
		map.put("userId", hxname);
		String encRSA = getEncRSAStr(map);

		Map<String, Object> xjMap = new HashMap<>();
		xjMap.put("data", encRSA);
		xjMap.put("token", token);
		String xjJson = new Gson().toJson(xjMap);
		RequestBody xjbody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), xjJson);

		Log.e(TAG, ",initGetTeamSumMap=" + map.toString());
		HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
				.cketuandui(xjbody).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.e(TAG, "initGetTeamSumd=" + d.toString());
						compositeDisposable.add(d);
					}

					@Override
					public void onNext(@NonNull String s) {
						dismissProgress();
						Log.e(TAG, "initGetTeamSums0=" + s);

						if (s != null && !TextUtils.isEmpty(s)) {
							GroupPersonNumEntity groupCKNumEntity = new Gson().fromJson(s, GroupPersonNumEntity.class);
							if (groupCKNumEntity != null) {
								int status = groupCKNumEntity.getStatus();
								if (status == Constant.SUCCESSCODE) {
									GroupPersonNumEntity.DataBean data = groupCKNumEntity.getData();
									// With no data object, both count fields and wdztNum keep
									// their previous values.
									if (data != null) {
										String num = data.getNum();
										String all = data.getAll();
										initSetSum(num, all);
									}
								} else {
									handResponseBmsg(status, groupCKNumEntity.getMsg());
								}
							}
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						handleFailure(e);
						dismissProgress();
						Log.e(TAG, "initGetTeamSume=" + e.toString());
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "initGetTeamSumComplete");
					}
				});
	}

	/**
	 * "all" goes to tdNumText and "num" to wdztrsNumText; broadImg is shown only for a non-null,
	 * non-empty num, so num "" hides it.
	 */
	private void initSetSum(String num, String all) {
		tdNumText.setText(all);
		wdztrsNumText.setText(num);
		wdztNum = num;
		if (wdztNum != null && !wdztNum.isEmpty()) {
			broadImg.setVisibility(View.VISIBLE);
		} else {
			broadImg.setVisibility(View.GONE);
		}
	}


	private void initSetView() {
		myCKGroupEntities = new ArrayList<>();
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setEnableLoadMore(true);
		setStoreHouseHeader(refreshLayout);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
				// A refresh always restarts at page 1, and initGetData replaces the list instead
				// of appending to it.
				page = 1;
				initGetData();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
				// The page is advanced before the request so that the request carries the new page
				// number.
				page++;
				initGetMoreData();
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
		// Converts 0.25 dp to pixels for the row divider's height.
		int dividerHeight = DisplayUtils.dip2px(this, 0.25f);
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this,
				drawable, dividerHeight));

		wdckztAdapter = new WDCKZTAdapterNew(this, myCKGroupEntities);
		recyclerView.setAdapter(wdckztAdapter);
		// Starts the first list load through the refresh listener, so the list appears without a
		// user gesture.
		refreshLayout.autoRefresh();
		wdckztAdapter.setOnClickListener(this);

	}

	private void initTitle() {
		titleBar.setTitle(getString(R.string.wdtdstr));
		titleBar.setLeftImageResource(R.drawable.ic_left_back);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	@OnClick({R.id.mysharepersonLinear, R.id.rmSumNumLinear, R.id.tdSumNumLinear, R.id.wdztrsLinear})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mysharepersonLinear:
				// Opens MySharePersonActivity only when a "tjid" preference is stored; otherwise a
				// toast is shown.
				String tjid = PreferenceUtils.getString(this, "tjid");
				if (TextUtils.isEmpty(tjid)) {
					Toast.makeText(MyCKGroupActivity.this, getString(R.string.share_person_null_tips), Toast.LENGTH_SHORT).show();
				} else {
					goActivity(MySharePersonActivity.class);
				}
				break;
			case R.id.rmSumNumLinear:
				goActivity(CKTDXJCengNumDetailActivity.class);
				break;
			case R.id.tdSumNumLinear:
				goActivity(CKTDSumDetailActivity.class);
				break;
			case R.id.wdztrsLinear:
				// The list can only be toggled while a non-empty count is known; otherwise it is
				// forced closed. jiajia is the closed icon and chachacha the open one.
				if (wdztNum != null && !wdztNum.isEmpty()) {
					// 我的直推展开与闭合
					if (isCanBroad) {
						isCanBroad = false;
						broadImg.setBackgroundResource(R.drawable.jiajia);
						initSetRecBroad();
					} else {
						isCanBroad = true;
						broadImg.setBackgroundResource(R.drawable.chachacha);
						initSetRecBroad();
					}
				} else {
					isCanBroad = false;
					initSetRecBroad();
				}
				break;
		}
	}

	private void initSetRecBroad() {
		// Both branches overwrite the initial value, so the list ends up either VISIBLE or GONE.
		int recVisibility = View.INVISIBLE;
		if (isCanBroad) {
			recVisibility = View.VISIBLE;
		} else {
			recVisibility = View.GONE;
		}

		recyclerView.setVisibility(recVisibility);
	}


	/**
	 * 刷新：第一次加载
	 */
	private void initGetData() {
		// Sends userId and the current page, which is 1 when called from refresh.
		Map<String, Object> ckteamparams = new HashMap<>();
		ckteamparams.put("userId", hxname);
		ckteamparams.put("page", page);
		String encRSA = getEncRSAStr(ckteamparams);

		Map<String, Object> xjMap = new HashMap<>();
		xjMap.put("data", encRSA);
		xjMap.put("token", token);
		String xjJson = new Gson().toJson(xjMap);

		RequestBody xjbody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), xjJson);

		Log.e(TAG, ",initGetCKTeamListSumMap=" + ckteamparams.toString());
		HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
				.ckeck_user_list(xjbody).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.e(TAG, "initGetCKTeamListSumd=" + d.toString());
						compositeDisposable.add(d);
					}

					@Override
					public void onNext(@NonNull String s) {
						refreshLayout.finishRefresh();
						dismissProgress();
						Log.e(TAG, "initGetCKTeamListSums0=" + s);

						if (s != null && !TextUtils.isEmpty(s)) {
							MyCKGroupEntity ckGroupEntity = new Gson().fromJson(s, MyCKGroupEntity.class);
							if (ckGroupEntity != null) {
								int status = ckGroupEntity.getStatus();
								if (status == Constant.SUCCESSCODE) {
									List<MyCKGroupEntity.DataBean> data = ckGroupEntity.getData();
									if (data != null && data.size() > 0) {
										// On a successful non-empty page the list is cleared and
										// then filled, so old rows never mix with the new first
										// page.
										myCKGroupEntities.clear();
										myCKGroupEntities.addAll(data);
										wdckztAdapter.notifyDataSetChanged();
									} else {
										// Every other outcome, including a non-success status and
										// onError, leaves the list empty instead of keeping stale
										// rows.
										myCKGroupEntities.clear();
										wdckztAdapter.notifyDataSetChanged();
									}
								} else {
									myCKGroupEntities.clear();
									wdckztAdapter.notifyDataSetChanged();
									handResponseBmsg(status, ckGroupEntity.getMsg());
								}
							} else {
								myCKGroupEntities.clear();
								wdckztAdapter.notifyDataSetChanged();
							}
						} else {
							myCKGroupEntities.clear();
							wdckztAdapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onError(@NonNull Throwable e) {
						myCKGroupEntities.clear();
						wdckztAdapter.notifyDataSetChanged();
						// The refresh indicator is ended on error too; otherwise it would keep
						// spinning.
						refreshLayout.finishRefresh();
						handleFailure(e);
						dismissProgress();
						Log.e(TAG, "initGetCKTeamListSume=" + e.toString());
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "initGetCKTeamListSumComplete");
					}
				});
	}


	/**
	 * 加载更多
	 */
	private void initGetMoreData() {
		// Same endpoint and parameters as initGetData, but page has already been advanced by the
		// load-more listener.
		Map<String, Object> ckteamparams = new HashMap<>();
		ckteamparams.put("userId", hxname);
		ckteamparams.put("page", page);
		String encRSA = getEncRSAStr(ckteamparams);

		Map<String, Object> xjMap = new HashMap<>();
		xjMap.put("data", encRSA);
		xjMap.put("token", token);
		String xjJson = new Gson().toJson(xjMap);

		RequestBody xjbody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), xjJson);

		Log.e(TAG, ",initGetCKTeamListSumMap=" + ckteamparams.toString());
		HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
				.ckeck_user_list(xjbody).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.e(TAG, "initGetCKTeamListSumd=" + d.toString());
						compositeDisposable.add(d);
					}

					@Override
					public void onNext(@NonNull String s) {
						// Ends the load-more indicator rather than the refresh one.
						refreshLayout.finishLoadMore();
						dismissProgress();
						Log.e(TAG, "initGetCKTeamListSums0=" + s);

						if (s != null && !TextUtils.isEmpty(s)) {
							MyCKGroupEntity ckGroupEntity = new Gson().fromJson(s, MyCKGroupEntity.class);
							if (ckGroupEntity != null) {
								int status = ckGroupEntity.getStatus();
								if (status == Constant.SUCCESSCODE) {
									List<MyCKGroupEntity.DataBean> data = ckGroupEntity.getData();
									// A successful empty page appends nothing and keeps page
									// advanced.
									if (data != null && data.size() > 0) {
										myCKGroupEntities.addAll(data);
										wdckztAdapter.notifyDataSetChanged();
									}
								} else {
									// Steps page back so the next load-more asks for the same
									// page; for example page 2 becomes 3 for the request, returns
									// to 2 here, and the next pull asks for 3 again.
									page--;
									wdckztAdapter.notifyDataSetChanged();
									handResponseBmsg(status, ckGroupEntity.getMsg());
								}
							} else {
								myCKGroupEntities.clear();
								wdckztAdapter.notifyDataSetChanged();
							}
						} else {
							myCKGroupEntities.clear();
							wdckztAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						handleFailure(e);

						refreshLayout.finishLoadMore();
						// Same step-back as a non-success status: a failed page is requested again
						// on the next pull.
						page--;
						wdckztAdapter.notifyDataSetChanged();
						dismissProgress();
						Log.e(TAG, "initGetCKTeamListSume=" + e.toString());
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "initGetCKTeamListSumComplete");
					}
				});
	}

	/**
	 * Receives row clicks forwarded by the adapter; only the phone field of a row is handled.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 我的直推点击
			case R.id.wdztXJPhoneText:
				// The clicked view must carry its row position as an Integer tag, because the
				// position is used to index myCKGroupEntities.
				int recItemId = (int) v.getTag();
				MyCKGroupEntity.DataBean dataBean = myCKGroupEntities.get(recItemId);
				if (dataBean != null) {
					String phoneNum = dataBean.getPhone();
					initPopCallPhoneDialog(phoneNum);
				}
				break;
		}
	}


	/**
	 * 设置成自定义弹框
	 */
	private void initPopCallPhoneDialog(String phoneNum) {
		// Builds and shows the dialog first; its cancel text, content text and confirm text are
		// then looked up by id in base_dialog and wired up.
		dialog = new BaseDialog.Builder(this)
				.setContentView(R.layout.base_dialog)
				.setCancelable(true)
				.addDefaultAnimation().show();

		TextView cacel = dialog.getView(R.id.cacelText);
		cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

		TextView content = dialog.getView(R.id.contentText);
		// Shows the number in the confirmation text so the user can check it before dialing.
		content.setText("确定要拨打此电话：" + phoneNum + " 吗?");

		TextView confirm = dialog.getView(R.id.confirmText);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// The dialog is dismissed before the dialer activity is started.
				callPhone(phoneNum);
			}
		});
	}


	public void callPhone(String phoneNum) {
		// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		// the user.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phoneNum);
		intent.setData(data);
		startActivity(intent);
	}


}
