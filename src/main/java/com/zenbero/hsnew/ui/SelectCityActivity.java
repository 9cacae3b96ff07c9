/*
 * Lets the user pick a province and then a city or a hall, or search halls by keyword, and opens
 * CityGoodsActivity for the choice. The province list comes from a cache held in AppContext, or
 * else from two parallel requests: a hot-halls list and a province/city list. A Handler message
 * sorts the province data by pinyin and fills the left list. Left-list clicks fill the right list
 * through setCityContList. The lists that back the adapters are created once in initSetView, and
 * every later update clears or appends to those same lists and then notifies the adapter. On
 * destroy, the assembled list is written back to AppContext for the next visit.
 */
package com.zenbero.hsnew.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CityContAdapter;
import com.zenbero.hsnew.adapter.CityListtitleAdapter;
import com.zenbero.hsnew.adapter.SearchCityAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.AppContext;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.ZGSearchEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
城市/专馆选择界面
*/
public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.searchCityRecyclerView)
    RecyclerView searchCityRecyclerView;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.leftListView)
    ListView leftListView;
    @BindView(R.id.rightListView)
    ListView rightListView;
    @BindView(R.id.leftAndRightLinear)
    LinearLayout leftAndRightLinear;
    @BindView(R.id.searchCityRelativeLayout)
    RelativeLayout searchCityRelativeLayout;


    private CityListtitleAdapter cityListtitleAdapter;
    private CityContAdapter cityContAdapter;
    /**
     * Backs the left list; initSetView creates it and cityListtitleAdapter keeps the same
     * reference, so it is only ever cleared, appended to or inserted into, never reassigned.
     */
    private List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityData;
    /**
     * Backs the right list and is rebuilt by setCityContList on each province selection;
     * right-list clicks index into it by position.
     */
    private List<CityGoodsSelectEntity.DataBean.CitylistBean> countylist;
    /**
     * The province list being loaded, taken either from the AppContext cache or from the city_list
     * response; the Handler reads it when message 0 arrives.
     */
    private List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityDataThis;
    private String cityname, cityId, countyname;
    private String token;
    private String hxname;//环信ID
    private ProgressDialog sortProgressDialog;//进度条
    private boolean isAppTag;//判断应用程序中是否有省市县的列表数据
    /**
     * The list that onDestroy saves to AppContext; it collects the hot-halls entry and the loaded
     * provinces, and onResume resets it to match the left list.
     */
    private List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityDataApp;

    /**
     * Backs the search results list through searchCityAdapter; it is cleared whenever the query is
     * emptied or a search fails.
     */
    private List<ZGSearchEntity.DataBean> zgSearchEntityData;
    /**
     * Hot halls from the goods_address response; it is assigned only in initGetHotZG, and whether
     * it is non-empty decides how setCityContList and right-list clicks behave.
     */
    private List<ZGSearchEntity.DataBean> zgSearchEntityData1;
    private SearchCityAdapter searchCityAdapter;

    private String TAG = "SelectCityActivity";

    /**
     * Holds the subscriptions of the hot-halls and city-list requests so onDestroy can dispose
     * them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);

        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");

        // initSetView must run before getApplicationCity, because the Handler and the response
        // callbacks write into the lists and adapters it creates.
        initSetLinsener();
        initSetView();
        initTitle();
        getApplicationCity();
    }

    /**
     * 获取应用中缓存的省市县列表数据
     */
    private void getApplicationCity() {
        // A non-empty cache skips both network requests; isAppTag then records that the data was
        // cached, which turns off re-sorting in initSortCity and the province placeholder row in
        // setCityContList.
        cityGoodsSelectEntityDataThis = AppContext.getCityGoodsSelectEntityData();
        if (cityGoodsSelectEntityDataThis != null && cityGoodsSelectEntityDataThis.size() > 0) {
            Log.e(TAG, "cityGoodsSelectEntityDataThis.SIZE=" + cityGoodsSelectEntityDataThis.size());
            isAppTag = true;
            // The cached data is processed through the Handler, not by a direct call, so sorting
            // and list filling happen in a later main-thread message.
            handler.sendEmptyMessage(0);
        } else {
            isAppTag = false;
            showProgress(getString(R.string.citygetingstr));
            // Both requests run at once and may finish in either order; the hot-halls entry is
            // always inserted at index 0, and provinces are always appended, so the left list ends
            // up the same either way.
            initGetHotZG();
            initGetCityData();//后台接口获取省市县数据列表信息
        }
    }

    /**
     * 设置搜索框监听
     */
    private void initSetLinsener() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a request; an empty query gets a
                // toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    String keyStr = "" + v.getText();
                    if (keyStr.length() < 1) {
                        Toast.makeText(SelectCityActivity.this, "请输入至少一个词汇", Toast.LENGTH_SHORT).show();
                    } else {
                        initSearchKeyWords(keyStr);
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text switches from the two-column picker to the search panel; clearing the
                // text empties old results and switches back.
                if (s.length() > 0) {
                    leftAndRightLinear.setVisibility(View.GONE);
                    searchCityRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    zgSearchEntityData.clear();
                    searchCityAdapter.notifyDataSetChanged();

                    leftAndRightLinear.setVisibility(View.VISIBLE);
                    searchCityRelativeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 搜索专馆
     */
    private void initSearchKeyWords(String keyStr) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("keywords", keyStr);
        // The keyword map is passed through getEncRSAStr, and its result is sent as the "data"
        // field next to the token in a JSON body such as {"data":"…","token":"…"}.
        String dataStr = getEncRSAStr(map);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("data", dataStr);
        paramsMap.put("token", token);
        String json = new Gson().toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initSearchKeyWordsMap=" + map.toString());

        // 初始化Retrofit
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .goods_address_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initSearchKeyWordsd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String responseBody) {
                        dismissProgress();
                        Log.e(TAG, "initSearchKeyWordss0=" + responseBody);
                        // Every outcome except a success status with at least one item empties the
                        // results and shows problemView; a successful non-empty reply replaces the
                        // list and hides it.
                        if (responseBody == null || TextUtils.isEmpty(responseBody)) {
                            zgSearchEntityData.clear();
                            searchCityAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            return;
                        }
                        //解析
                        ZGSearchEntity zgSearchEntity = new Gson().fromJson(responseBody, ZGSearchEntity.class);
                        if (zgSearchEntity == null) {
                            zgSearchEntityData.clear();
                            searchCityAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            return;
                        }
                        int status = zgSearchEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<ZGSearchEntity.DataBean> zgSearchEntityData2 = zgSearchEntity.getData();
                            if (zgSearchEntityData2 != null && zgSearchEntityData2.size() > 0) {
                                zgSearchEntityData.clear();
                                zgSearchEntityData.addAll(zgSearchEntityData2);
                                searchCityAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.GONE);
                            } else {
                                zgSearchEntityData.clear();
                                searchCityAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            zgSearchEntityData.clear();
                            searchCityAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        zgSearchEntityData.clear();
                        searchCityAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);

                        dismissProgress();
                        Log.e(TAG, "initSearchKeyWordse=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initSearchKeyWordsComplete");
                    }
                });
    }

    /**
     * 设置title
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.dfzgstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置view
     */
    private void initSetView() {
        cityGoodsSelectEntityDataApp = new ArrayList<>();

        // The adapters below receive these list instances directly, which is why later code
        // mutates them in place instead of assigning new lists.
        zgSearchEntityData = new ArrayList<>();
        searchCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        searchCityRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                this, divider, DisplayUtils.dip2px(this, 0.25f)));
        searchCityAdapter = new SearchCityAdapter(this, zgSearchEntityData);
        searchCityRecyclerView.setAdapter(searchCityAdapter);
        searchCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes zgSearchEntityData, the same list the adapter shows, so the
                // two stay in step.
                ZGSearchEntity.DataBean dataBean = zgSearchEntityData.get(position);
                if (dataBean != null) {
                    String id = dataBean.getId();
                    String title = dataBean.getTitle();
                    String ico = dataBean.getIco();
                    Intent intent = new Intent(SelectCityActivity.this, CityGoodsActivity.class);
                    intent.setAction("SearchToCityGoodsAct");
                    intent.putExtra("zgId", id);
                    intent.putExtra("zgName", title);
                    intent.putExtra("zgIco", ico);
                    // Besides the id, title and icon extras, the whole bean is attached; putExtra
                    // accepts it only because DataBean is Serializable or Parcelable.
                    intent.putExtra("zGSearchEntity", dataBean);
                    startActivity(intent);
                }
            }
        });

        cityGoodsSelectEntityData = new ArrayList<>();
        cityListtitleAdapter = new CityListtitleAdapter(this, cityGoodsSelectEntityData);
        leftListView.setAdapter(cityListtitleAdapter);
        leftListView.setSelection(0);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before any data has loaded are ignored; otherwise the clicked row is
                // marked selected and its area list is shown on the right.
                if (cityGoodsSelectEntityData != null && cityGoodsSelectEntityData.size() > 0) {
                    cityListtitleAdapter.setSelectedNum(position);
                    cityListtitleAdapter.notifyDataSetChanged();

                    CityGoodsSelectEntity.DataBean dataBean = cityGoodsSelectEntityData.get(position);
                    if (dataBean != null) {
                        cityId = dataBean.getId();
                        cityname = dataBean.getProvincename();
                        List<CityGoodsSelectEntity.DataBean.CitylistBean> citylist = dataBean.getArea();
                        setCityContList(citylist);
                    }
                }
            }
        });

        countylist = new ArrayList<>();
        cityContAdapter = new CityContAdapter(this, countylist);
        rightListView.setAdapter(cityContAdapter);
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 of the left list holds the hot-halls group only when zgSearchEntityData1
                // is non-empty, so right-list clicks then open a hall by id and name with action
                // HotToCityGoodsAct. Every other case opens the city by name with action
                // ToCityGoodsAct.
                if (cityListtitleAdapter.getSelectedNum() == 0) {
                    if (zgSearchEntityData1 != null && zgSearchEntityData1.size() > 0) {
                        CityGoodsSelectEntity.DataBean.CitylistBean citylistBean = countylist.get(position);
                        if (citylistBean != null) {
                            String id1 = citylistBean.getId();
                            // This local cityname shadows the field, so a hall click leaves the
                            // selected province name unchanged.
                            String cityname = citylistBean.getCityname();
                            Intent intent = new Intent(SelectCityActivity.this, CityGoodsActivity.class);
                            intent.setAction("HotToCityGoodsAct");
                            intent.putExtra("zgId", id1);
                            intent.putExtra("zgName", cityname);
                            startActivity(intent);
                        }
                    } else {
                        CityGoodsSelectEntity.DataBean.CitylistBean citylistBean = countylist.get(position);
                        if (citylistBean != null) {
                            // cityId and countyname are stored in fields, but only countyname goes
                            // into the intent.
                            cityId = citylistBean.getId();
                            countyname = citylistBean.getCityname();
                            Intent intent = new Intent(SelectCityActivity.this, CityGoodsActivity.class);
                            intent.setAction("ToCityGoodsAct");
                            intent.putExtra("countyname", countyname);
                            startActivity(intent);
                        }
                    }
                } else {
                    CityGoodsSelectEntity.DataBean.CitylistBean citylistBean = countylist.get(position);
                    if (citylistBean != null) {
                        cityId = citylistBean.getId();
                        countyname = citylistBean.getCityname();
                        Intent intent = new Intent(SelectCityActivity.this, CityGoodsActivity.class);
                        intent.setAction("ToCityGoodsAct");
                        intent.putExtra("countyname", countyname);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取热门专馆
     */
    private void initGetHotZG() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        getEncRSAStr(paramsMap);
        Map<String, String> map = new HashMap<String, String>();
        // The request body carries only the token, serialized as {"token":"…"}.
        map.put("token", token);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetHotZGMap=" + paramsMap.toString());

        // 初始化Retrofit
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .goods_address(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetHotZGd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String responseBody) {
                        Log.e(TAG, "initGetHotZGs0=" + responseBody);
                        if (responseBody == null || TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        //解析
                        ZGSearchEntity zgSearchEntity = new Gson().fromJson(responseBody, ZGSearchEntity.class);
                        if (zgSearchEntity == null) return;
                        int status = zgSearchEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // The field is assigned even when the data is null or empty; only a
                            // non-empty list adds the hot group to the left list.
                            zgSearchEntityData1 = zgSearchEntity.getData();
                            if (zgSearchEntityData1 != null && zgSearchEntityData1.size() > 0) {
                                initSetHotZG(zgSearchEntityData1);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        Log.e(TAG, "initGetHotZGe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetHotZGComplete");
                    }
                });
    }

    /**
     * 设置热门专馆
     *
     * @param zgSearchEntityData1
     */
    private void initSetHotZG(List<ZGSearchEntity.DataBean> zgSearchEntityData1) {
        if (zgSearchEntityData1 != null && zgSearchEntityData1.size() > 0) {
            // Builds a synthetic province named "热门专馆" whose area entries are the halls, with each
            // hall's id and title copied into a city bean's id and cityname, so the existing
            // adapters can show halls unchanged.
            CityGoodsSelectEntity.DataBean dataBean1 = new CityGoodsSelectEntity.DataBean();
            dataBean1.setProvincename("热门专馆");
            List<CityGoodsSelectEntity.DataBean.CitylistBean> hotZGCitylistBeans = new ArrayList<CityGoodsSelectEntity.DataBean.CitylistBean>();
            for (ZGSearchEntity.DataBean dataBean : zgSearchEntityData1) {
                String id = dataBean.getId();
                String title = dataBean.getTitle();
                CityGoodsSelectEntity.DataBean.CitylistBean citylistBean = new CityGoodsSelectEntity.DataBean.CitylistBean();
                citylistBean.setId(id);
                citylistBean.setCityname(title);
                hotZGCitylistBeans.add(citylistBean);
            }
            dataBean1.setArea(hotZGCitylistBeans);
            // Inserting at index 0 shifts any provinces already loaded down by one and selects the
            // hot group, so its halls fill the right list.
            cityGoodsSelectEntityData.add(0, dataBean1);
            cityListtitleAdapter.setSelectedNum(0);
            cityListtitleAdapter.notifyDataSetChanged();

            // The group also goes into the saved list, so a cached visit shows it at index 0
            // without requesting it again.
            cityGoodsSelectEntityDataApp.add(0, dataBean1);

            setCityContList(hotZGCitylistBeans);
        }
    }

    /**
     * 后台接口获取省市县数据列表信息
     */
    private void initGetCityData() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        getEncRSAStr(paramsMap);

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetCityDataMap=" + paramsMap.toString());

        // 初始化Retrofit
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .city_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetCityDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String responseBody) {
                        // The loading dialog shown in getApplicationCity is dismissed here,
                        // whether the reply is usable or not.
                        dismissProgress();
                        Log.e(TAG, "initGetCityDatas0=" + responseBody);
                        if (responseBody == null || TextUtils.isEmpty(responseBody)) return;
                        //解析
                        CityGoodsSelectEntity cityGoodsSelectEntity = new Gson().fromJson(responseBody, CityGoodsSelectEntity.class);
                        if (cityGoodsSelectEntity == null) return;
                        int status = cityGoodsSelectEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            cityGoodsSelectEntityDataThis = cityGoodsSelectEntity.getData();
                            if (cityGoodsSelectEntityDataThis != null && cityGoodsSelectEntityDataThis.size() > 0) {
                                // Only a non-empty list triggers the Handler; a success with no
                                // data leaves the left list as it is.
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            // Non-success statuses go to handResponseBmsg together with the server
                            // message.
                            handResponseBmsg(status, cityGoodsSelectEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetCityDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetCityDataComplete");
                    }
                });
    }

    /**
     * Message 0 is the only case handled: it shows a sorting dialog, fills the lists from
     * cityGoodsSelectEntityDataThis, and copies the same data into the saved list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The dialog is created once and reused, and setMessage is applied again on
                    // every show.
                    if (sortProgressDialog == null) {
                        sortProgressDialog = new ProgressDialog(SelectCityActivity.this);
                        sortProgressDialog.setMessage(getString(R.string.paixuzhongingstr));
                        sortProgressDialog.setIndeterminate(true);
                        sortProgressDialog.setCancelable(true);
                    }

                    sortProgressDialog.setMessage(getString(R.string.paixuzhongingstr));
                    sortProgressDialog.show();

                    initSortCity(cityGoodsSelectEntityDataThis);
                    // This runs after initSortCity, so the saved list receives the data in sorted
                    // order, since the sort works in place on this same list.
                    cityGoodsSelectEntityDataApp.addAll(cityGoodsSelectEntityDataThis);
                    break;
            }
        }
    };

    /**
     * 对后台接口获取的省市县数据进行排序
     *
     * @param cityGoodsSelectEntityData
     */
    private void initSortCity(List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityData) {
        // Empty input only closes the sorting dialog; every path through this method ends with the
        // dialog dismissed, either here or inside setCityContList.
        if (cityGoodsSelectEntityData == null || cityGoodsSelectEntityData.size() <= 0) {
            if (sortProgressDialog != null && sortProgressDialog.isShowing()) {
                sortProgressDialog.dismiss();
            }
            return;
        }

        // Cached data is not sorted again, so it keeps the order in which it was saved, with any
        // hot group still first.
        if (!isAppTag) {
            Collections.sort(cityGoodsSelectEntityData, new ProPinyinComparator());
        }

        // Appending keeps an earlier hot group at index 0. For example, with the hot group already
        // present, three provinces make a four-row list whose row 0 is still the hot group.
        this.cityGoodsSelectEntityData.addAll(cityGoodsSelectEntityData);
        cityListtitleAdapter.notifyDataSetChanged();

        if (this.cityGoodsSelectEntityData != null && this.cityGoodsSelectEntityData.size() > 0) {
            // The first row is auto-selected: if the hot group arrived first, row 0 is that group,
            // so cityId becomes its null id and cityname becomes "热门专馆".
            CityGoodsSelectEntity.DataBean dataBean = this.cityGoodsSelectEntityData.get(0);
            if (dataBean != null) {
                cityId = dataBean.getId();
                cityname = dataBean.getProvincename();
                List<CityGoodsSelectEntity.DataBean.CitylistBean> citylist = dataBean.getArea();
                setCityContList(citylist);
            } else {
                if (sortProgressDialog != null && sortProgressDialog.isShowing()) {
                    sortProgressDialog.dismiss();
                }
            }
        } else {
            if (sortProgressDialog != null && sortProgressDialog.isShowing()) {
                sortProgressDialog.dismiss();
            }
        }
    }

    /**
     * 对获取的省市县数据 县 级别排序
     *
     * @param citylist
     */
    public void setCityContList(List<CityGoodsSelectEntity.DataBean.CitylistBean> citylist) {
        countylist.clear();
        // When there are no hot halls and the data is not cached, the selected province itself is
        // added as the first row, using the cityname and cityId set just before the call, so that
        // the province as a whole can be picked.
        if ((zgSearchEntityData1 == null || zgSearchEntityData1.size() <= 0) && !isAppTag) {
            CityGoodsSelectEntity.DataBean.CitylistBean provinceItemBean = new CityGoodsSelectEntity.DataBean.CitylistBean();
            provinceItemBean.setCityname(cityname);
            provinceItemBean.setId(cityId);
            countylist.add(provinceItemBean);
        }

        if (citylist == null || citylist.size() <= 0) {
            cityContAdapter.notifyDataSetChanged();
            if (sortProgressDialog != null && sortProgressDialog.isShowing()) {
                sortProgressDialog.dismiss();
            }
            return;
        }

        // The caller's list, which is the bean's own area list, is sorted in place by pinyin of
        // the city name, so later views of that province reuse the sorted order.
        Collections.sort(citylist, new CityPinyinComparator());
        countylist.addAll(citylist);

        cityContAdapter.notifyDataSetChanged();

        if (sortProgressDialog != null && sortProgressDialog.isShowing()) {
            sortProgressDialog.dismiss();
        }
    }

    //根据省份名称排序
    public class ProPinyinComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            CityGoodsSelectEntity.DataBean a = (CityGoodsSelectEntity.DataBean) o1;
            CityGoodsSelectEntity.DataBean b = (CityGoodsSelectEntity.DataBean) o2;
            String str1 = a.getProvincename();
            String str2 = b.getProvincename();
            String sortStr1 = getPingYin(str1);
            String sortStr2 = getPingYin(str2);
            return sortStr1.compareTo(sortStr2);
        }

        //得到拼音
        public String getPingYin(String src) {
            char[] srcChars = null;
            // trim is called outside the try block, so a null name throws out of compare and out
            // of Collections.sort.
            srcChars = src.trim().toCharArray();
            String[] pinyinArray = new String[srcChars.length];
            // 设置汉字拼音输出的格式 
            HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
            outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

            String pinyinStr = "";
            try {
                for (int i = 0; i < srcChars.length; i++) {
                    // 判断是否为汉字
                    if (Character.toString(srcChars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        pinyinArray = PinyinHelper.toHanyuPinyinStringArray(srcChars[i], outputFormat);
                        // The first reading returned for a character is used, written lowercase
                        // without tones and with ü as v; a character with several readings always
                        // takes that first one.
                        pinyinStr += pinyinArray[0];
                    } else if (srcChars[i] >= 'A' && srcChars[i] <= 'Z') {
                        pinyinStr += Character.toString(srcChars[i]);
                        // Appending an uppercase letter lowercases the whole string so far. For
                        // example, "A区" gives "a", then "aqu".
                        pinyinStr = pinyinStr.toLowerCase();
                    } else {
                        pinyinStr += Character.toString(srcChars[i]);
                    }
                }
            } catch (Exception e) {
                // On a pinyin conversion error, the partial string built so far is returned, so
                // that name is compared by its prefix.
                Log.e("Exception", e.toString());
            }
            return pinyinStr;
        }
    }

    //根据城市名称排序
    public class CityPinyinComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            CityGoodsSelectEntity.DataBean.CitylistBean a = (CityGoodsSelectEntity.DataBean.CitylistBean) o1;
            CityGoodsSelectEntity.DataBean.CitylistBean b = (CityGoodsSelectEntity.DataBean.CitylistBean) o2;
            String str1 = a.getCityname();
            String str2 = b.getCityname();
            String sortStr1 = getPingYin(str1);
            String sortStr2 = getPingYin(str2);
            return sortStr1.compareTo(sortStr2);
        }

        //得到拼音
        public String getPingYin(String src) {
            char[] srcChars = null;
            // As in the province comparator, a null cityname throws here before the try block.
            srcChars = src.trim().toCharArray();
            String[] pinyinArray = new String[srcChars.length];
            // 设置汉字拼音输出的格式 
            HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
            outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

            String pinyinStr = "";
            try {
                for (int i = 0; i < srcChars.length; i++) {
                    // 判断是否为汉字
                    if (Character.toString(srcChars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        pinyinArray = PinyinHelper.toHanyuPinyinStringArray(srcChars[i], outputFormat);
                        // The first reading of each character becomes part of the key, for example
                        // "广州" gives "guangzhou".
                        pinyinStr += pinyinArray[0];
                    } else if (srcChars[i] >= 'A' && srcChars[i] <= 'Z') {
                        pinyinStr += Character.toString(srcChars[i]);
                        pinyinStr = pinyinStr.toLowerCase();
                    } else {
                        pinyinStr += Character.toString(srcChars[i]);
                    }
                }
            } catch (Exception e) {
                // Any conversion error leaves the key truncated at the failing character.
                Log.e("Exception", e.toString());
            }
            return pinyinStr;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the saved list from what the left list currently shows, so the saved list
        // matches the screen, hot group included.
        cityGoodsSelectEntityDataApp.clear();
        cityGoodsSelectEntityDataApp.addAll(cityGoodsSelectEntityData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //保存本次获取的省市县列表数据到应用中
        AppContext.setCityGoodsSelectEntityDataCur(cityGoodsSelectEntityDataApp);
        // Removing pending messages stops a queued message 0 from running after destroy; disposing
        // then stops the tracked requests from delivering callbacks.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }
}
