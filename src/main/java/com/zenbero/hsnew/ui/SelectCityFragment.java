/*
 * Shows a two-pane picker: the left list holds a "热门专馆" (popular halls) entry plus provinces, and
 * the right list holds the entries of the selected row; tapping a right row opens
 * CityGoodsActivity. initView builds both adapters over lists the fragment owns, and initData then
 * starts two independent requests, one for the popular halls and one for provinces, whose results
 * are merged into those lists on the main thread. Both adapters keep the list objects created in
 * initSetView, so every refresh mutates those lists in place and then notifies.
 * cityGoodsSelectEntityDataApp mirrors the left list and is handed to AppContext in onDestroyView.
 * The DISMISSPROACTION broadcast marks the end of loading.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CityContAdapter;
import com.zenbero.hsnew.adapter.CityListtitleAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.AppContext;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.ZGSearchEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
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

public class SelectCityFragment extends BaseFragment {


    @BindView(R.id.leftListView)
    ListView leftListView;
    @BindView(R.id.rightListView)
    ListView rightListView;
    @BindView(R.id.leftAndRightLinear)
    LinearLayout leftAndRightLinear;//左右布局
    @BindView(R.id.selectcitytopImg)
    ImageView selectcitytopImg;//上面的图片
    @BindView(R.id.selectcitybottnImg)
    ImageView selectcitybottnImg;//下面的图片
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    /**
     * Backing list of cityContAdapter; setCityContList clears and refills it in place, and the
     * right-row click handler indexes into it by position.
     */
    private List<CityGoodsSelectEntity.DataBean.CitylistBean> countylist;
    /**
     * Backing list of cityListtitleAdapter; index 0 is the popular-halls entry once that request
     * has succeeded, otherwise the first province.
     */
    private List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityData;//列表数据

    private String TAG = "SelectCityActivity";
    /**
     * Province list from the server; it starts as the AppContext copy and is replaced by the
     * network result before handler message 0 consumes it.
     */
    private List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityDataThis;
    /**
     * Non-null and non-empty only after a successful popular-halls response; the right-list click
     * handler uses this to decide whether row 0 on the left holds halls or a province.
     */
    private List<ZGSearchEntity.DataBean> hotZGData;
    private String cityname;
    private String countyname;
    private CityListtitleAdapter cityListtitleAdapter;
    private CityContAdapter cityContAdapter;
    private int leftSelectPosition = 0;
    private String cityId;
    /**
     * Mirrors the last onHiddenChanged value; it starts false, so the first onResume takes the
     * show branch.
     */
    private boolean hidden;
    private String hxname;
    private String token;
    /**
     * Receives the same beans as the left list, in the same order (hot entry at 0), and is
     * published to AppContext in onDestroyView.
     */
    private List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityDataApp;//展示并缓存用
    private boolean isHotTag;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Message 0 is sent from the city request's onNext, which already runs on the main thread, so
     * the province merge happens on a later main-loop turn rather than inside the callback.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //城市列表加载到Listview中去
                    initSortCity(cityGoodsSelectEntityDataThis);
                    // Added after initSortCity so the cache gets the provinces after any hot entry
                    // already placed at index 0.
                    cityGoodsSelectEntityDataApp.addAll(cityGoodsSelectEntityDataThis);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the image sizing on every resume while visible; the hidden branch does
        // nothing because initSetHideData is empty.
        if (!hidden) {
            initSetShowData();
            Log.e(TAG, "showhidden  onResume--show");
        } else {
            Log.e(TAG, "showhidden  onResume--hidden");
            initSetHideData();
        }
    }

    private void initSetShowData() {
        // Posting defers the sizing until the view's queue runs the task after layout, when
        // getMeasuredWidth returns the real width instead of 0.
        selectcitytopImg.post(new Runnable() {
            @Override
            public void run() {
                int measuredWidth = selectcitytopImg.getMeasuredWidth();//控件宽度，也可视为图片宽度
                int paddingLeft = selectcitytopImg.getPaddingLeft();
                int paddingRight = selectcitytopImg.getPaddingRight();
                measuredWidth = measuredWidth - paddingLeft - paddingRight;
                Log.e(TAG, "measuredWidth=" + measuredWidth);
                // Integer math runs before the value widens to double, so the fraction is already
                // cut off: a content width of 1000 px gives 1000*628/1074 = 584 (584.7 truncated).
                // The height keeps the 1074:628 ratio of the content width, with padding left out.
                double maxHeight = measuredWidth * 628 / 1074;//根据控件宽度，计算出缩放后图片的高度
                ViewGroup.LayoutParams params = selectcitytopImg.getLayoutParams();//获取控件的layoutParams对象
                params.height = (int) maxHeight;//修改控件的高度
                selectcitytopImg.setLayoutParams(params);//将修改好的layoutParams对象重新赋给控件
                selectcitytopImg.requestLayout();//重新布局


                int measuredWidth2 = selectcitybottnImg.getMeasuredWidth();//控件宽度，也可视为图片宽度
                int paddingLeft2 = selectcitybottnImg.getPaddingLeft();
                int paddingRight2 = selectcitybottnImg.getPaddingRight();
                measuredWidth2 = measuredWidth2 - paddingLeft2 - paddingRight2;
                Log.e(TAG, "measuredWidth=" + measuredWidth);
                // Same truncating integer math at a 1018:82 ratio: a content width of 500 px gives
                // 41000/1018 = 40 (40.27 truncated); a width of exactly 1018 gives 82.
                double maxHeight2 = measuredWidth2 * 82 / 1018;//根据控件宽度，计算出缩放后图片的高度
                ViewGroup.LayoutParams params2 = selectcitybottnImg.getLayoutParams();//获取控件的layoutParams对象
                params2.height = (int) maxHeight2;//修改控件的高度
                selectcitybottnImg.setLayoutParams(params2);//将修改好的layoutParams对象重新赋给控件
                selectcitybottnImg.requestLayout();//重新布局
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar icons, no KitKat navigation-bar tinting, and toolBar is registered as
        // the title bar so it is offset below the status bar.
        ImmersionBar.with(getActivity()).navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(false)
                .titleBar(toolBar).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {//false显示
            initSetShowData();
            Log.e(TAG, "showhidden  onHiddenChanged--show");
        } else {
            Log.e(TAG, "showhidden  onHiddenChanged--hidden");
            initSetHideData();
        }
    }


    private void initSetHideData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache must be published before the view goes, because getApplicationCity clears it
        // on the next load.
        AppContext.setCityGoodsSelectEntityDataCur(cityGoodsSelectEntityDataApp);
        // Drops a pending message 0 so initSortCity cannot run against destroyed views.
        handler.removeCallbacksAndMessages(null);
        // Disposes both in-flight requests, so their callbacks cannot touch the adapters after
        // this point.
        compositeDisposable.clear();
    }

    @Override
    protected int setLayoutId() {
        // Both values are read here, before the layout is inflated; token is the only field in the
        // body of both requests, so this has to run before initData.
        hxname = PreferenceUtils.getString(getActivity(), "hxid");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return R.layout.fragment_select_city;
    }


    private void initTitl() {
        titleBar.setTitle(getString(R.string.dfzgstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The back arrow is set but hidden, and its click listener does nothing.
        titleBar.getLeftLayout().setVisibility(View.GONE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        titleBar.setRightImageResource(R.drawable.zgsousuo);
        // The right search icon is the only active title-bar action; it opens ZGSearchActivity.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(ZGSearchActivity.class);
            }
        });
    }

    @Override
    protected void initView() {
        initSetView();
    }

    @Override
    protected void initData() {
        // Relies on initView having run first, since getApplicationCity clears
        // cityGoodsSelectEntityDataApp, which initSetView creates.
        getApplicationCity();
    }

    @Override
    protected void initTitle() {
        initTitl();
    }


    private void getApplicationCity() {
        // Clearing first keeps repeated loads from stacking a second copy of the hot entry and
        // provinces into the cache.
        cityGoodsSelectEntityDataApp.clear();
        cityGoodsSelectEntityDataThis = AppContext.getCityGoodsSelectEntityData();
        // The two requests run concurrently and may finish in either order; initSetHotZG inserts
        // at index 0, so the hot entry ends up first either way.
        initGetHotZG();
        initGetCityData();
    }

    /**
     * Read by the right-list click handler; 0 means the first left row, which may be either the
     * hot entry or the first province.
     */
    public int getLeftSelectPosition() {
        return leftSelectPosition;
    }

    public void setLeftSelectPosition(int leftSelectPosition) {
        this.leftSelectPosition = leftSelectPosition;
    }

    private void initSetView() {
        // Both lists are created once here and shared with their adapters, so later code must
        // mutate them rather than reassign the fields.
        cityGoodsSelectEntityDataApp = new ArrayList<>();//缓存
        cityGoodsSelectEntityData = new ArrayList<>();
        cityListtitleAdapter = new CityListtitleAdapter(getActivity(), cityGoodsSelectEntityData);
        leftListView.setAdapter(cityListtitleAdapter);
        leftListView.setSelection(0);
        setLeftSelectPosition(0);
        isHotTag = true;
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive before any data has loaded are ignored.
                if (cityGoodsSelectEntityData != null && cityGoodsSelectEntityData.size() > 0) {
                    setLeftSelectPosition(position);
                    cityListtitleAdapter.setSelectedNum(position);
                    cityListtitleAdapter.notifyDataSetChanged();
                    CityGoodsSelectEntity.DataBean dataBean = cityGoodsSelectEntityData.get(position);
                    // Only row 0 counts as the hot row; the flag is stored but setCityContList
                    // does not branch on it.
                    if (position == 0) {
                        isHotTag = true;
                    } else {
                        isHotTag = false;
                    }
                    cityId = dataBean.getId();
                    cityname = dataBean.getProvincename();
                    if (dataBean != null) {
                        List<CityGoodsSelectEntity.DataBean.CitylistBean> area = dataBean.getArea();
                        setCityContList(area);
                    } else {
                        setCityContList(null);
                    }
                }
            }
        });
        countylist = new ArrayList<>();
        cityContAdapter = new CityContAdapter(getActivity(), countylist);
        rightListView.setAdapter(cityContAdapter);
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Left row 0 is treated as the hot row only if hot data has arrived; if the halls
                // request failed, row 0 is the first province and falls through to the province
                // branch.
                if (getLeftSelectPosition() == 0) {
                    if (hotZGData != null && hotZGData.size() > 0) {//热门专馆里的
                        CityGoodsSelectEntity.DataBean.CitylistBean citylistBean = countylist.get(position);
                        if (citylistBean != null) {
                            String id = citylistBean.getId();
                            String cityname = citylistBean.getCityname();
                            Intent hotToCityGoodsAct = new Intent(getActivity(), CityGoodsActivity.class);
                            hotToCityGoodsAct.setAction("HotToCityGoodsAct");
                            // For a hall, the same id goes into both zgId and cityId, and the
                            // action string tells CityGoodsActivity which extras to expect.
                            hotToCityGoodsAct.putExtra("zgId", id);
                            hotToCityGoodsAct.putExtra("zgName", cityname);
                            hotToCityGoodsAct.putExtra("cityId", citylistBean.getId());
                            startActivity(hotToCityGoodsAct);
                        }
                    } else {
                        CityGoodsSelectEntity.DataBean.CitylistBean citylistBean = countylist.get(position);
                        if (citylistBean != null) {
                            cityId = citylistBean.getId();
                            countyname = citylistBean.getCityname();
                            Intent toCityGoodsAct = new Intent(getActivity(), CityGoodsActivity.class);
                            toCityGoodsAct.setAction("ToCityGoodsAct");
                            toCityGoodsAct.putExtra("countyname", countyname);
                            toCityGoodsAct.putExtra("cityId", citylistBean.getId());
                            startActivity(toCityGoodsAct);
                        }
                    }
                } else {
                    CityGoodsSelectEntity.DataBean.CitylistBean citylistBean = countylist.get(position);
                    if (citylistBean != null) {
                        cityId = citylistBean.getId();
                        countyname = citylistBean.getCityname();
                        Intent toCityGoodsAct = new Intent(getActivity(), CityGoodsActivity.class);
                        toCityGoodsAct.setAction("ToCityGoodsAct");
                        toCityGoodsAct.putExtra("countyname", countyname);
                        toCityGoodsAct.putExtra("cityId", citylistBean.getId());
                        startActivity(toCityGoodsAct);
                    }
                }
            }
        });
    }

    private void initGetHotZG() {
        // map is passed to getEncRSAStr and afterwards only logged; the request body is just
        // {"token": token} as UTF-8 JSON.
        HashMap map = new HashMap<>();
        getEncRSAStr(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("token", token);
        String json = new Gson().toJson(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetHotZGMap=" + map.toString());
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .goods_address(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetHotZGd=" + d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        Logger.json(response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            ZGSearchEntity zgSearchEntity = new Gson().fromJson(response, ZGSearchEntity.class);
                            if (zgSearchEntity != null) {
                                // A non-success status, an empty list or an error leaves the left
                                // list without a hot entry; unlike the city request, none of these
                                // paths sends DISMISSPROACTION.
                                if (zgSearchEntity.getStatus() == Constant.SUCCESSCODE) {
                                    hotZGData = zgSearchEntity.getData();
                                    if (hotZGData != null && hotZGData.size() > 0) {
                                        initSetHotZG(hotZGData);
                                    }
                                }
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
     * Converts each hall into a CitylistBean (hall id → id, title → cityname) so the right adapter
     * can show halls and areas alike, then wraps them in one pseudo-province named 热门专馆.
     */
    private void initSetHotZG(List<ZGSearchEntity.DataBean> zgSearchEntityData) {
        if (zgSearchEntityData != null && zgSearchEntityData.size() > 0) {
            CityGoodsSelectEntity.DataBean hotcity = new CityGoodsSelectEntity.DataBean();
            hotcity.setProvincename("热门专馆");
            List<CityGoodsSelectEntity.DataBean.CitylistBean> arrayList = new ArrayList<>();
            for (ZGSearchEntity.DataBean dataBean : zgSearchEntityData) {
                String title = dataBean.getTitle();
                CityGoodsSelectEntity.DataBean.CitylistBean citylistBean = new CityGoodsSelectEntity.DataBean.CitylistBean();
                citylistBean.setId(dataBean.getId());
                citylistBean.setCityname(title);
                arrayList.add(citylistBean);
            }
            hotcity.setArea(arrayList);
            // Inserting at 0 shifts any provinces already loaded down one row; selection is then
            // forced back to row 0 and the right list switches to the halls.
            cityGoodsSelectEntityData.add(0, hotcity);
            setLeftSelectPosition(0);
            cityListtitleAdapter.setSelectedNum(0);
            cityListtitleAdapter.notifyDataSetChanged();
            // Keeps the cache order equal to the left list, with the hot entry first.
            cityGoodsSelectEntityDataApp.add(0, hotcity);
            isHotTag = true;
            setCityContList(arrayList);
        }
    }

    private void initGetCityData() {
        HashMap map = new HashMap<>();
        getEncRSAStr(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("token", token);
        String json = new Gson().toJson(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetCityDataMap=" + map.toString());
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .user_province(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetCityDatad=" + d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        Logger.json(response);
                        Log.e(TAG,"initGetCityDatas0="+response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            CityGoodsSelectEntity cityGoodsSelectEntity = new Gson().fromJson(response, CityGoodsSelectEntity.class);
                            if (cityGoodsSelectEntity != null) {
                                if (cityGoodsSelectEntity.getStatus() == Constant.SUCCESSCODE) {
                                    // Overwrites the AppContext copy taken in getApplicationCity,
                                    // so the handler always consumes the freshest list.
                                    cityGoodsSelectEntityDataThis = cityGoodsSelectEntity.getData();
                                    if (cityGoodsSelectEntityDataThis != null && cityGoodsSelectEntityDataThis.size() > 0) {
                                        // Only a non-empty success goes on to the merge; each
                                        // other branch below ends loading with the broadcast,
                                        // since setCityContList, which would normally send it, is
                                        // never reached.
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
                                    }
                                } else {
                                    getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
                                }
                            } else {
                                getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
                            }
                        } else {
                            getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The broadcast goes out before handleFailure so loading ends even if the
                        // request fails.
                        getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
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
     * 在主线程中把省份列表加入左侧列表，并显示第一个省份的城市
     */
    private void initSortCity(final List<CityGoodsSelectEntity.DataBean> cityGoodsSelectEntityDataCur) {
        // run() is called directly on this Thread object instead of start(), so the body executes
        // synchronously on the calling thread, which is the main thread via the handler, and the
        // adapter notifications happen there.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (cityGoodsSelectEntityDataCur != null && cityGoodsSelectEntityDataCur.size() > 0) {
                    // Appends after whatever is already present, so a hot entry inserted earlier
                    // stays at index 0.
                    cityGoodsSelectEntityData.addAll(cityGoodsSelectEntityDataCur);
                    cityListtitleAdapter.notifyDataSetChanged();
                    if (cityGoodsSelectEntityData != null && cityGoodsSelectEntityData.size() > 0) {
                        // If the hot entry arrived first, index 0 is that entry and the right list
                        // is reset to the halls; otherwise it shows the first province's areas.
                        CityGoodsSelectEntity.DataBean dataBean = cityGoodsSelectEntityData.get(0);
                        if (dataBean != null) {
                            cityId = dataBean.getId();
                            cityname = dataBean.getProvincename();
                            List<CityGoodsSelectEntity.DataBean.CitylistBean> countylist = dataBean.getArea();
                            setCityContList(countylist);
                        } else {
                            getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
                        }
                    } else {
                        getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
                    }
                } else {
                    getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
                }
            }
        }.run();
    }

    public void setCityContList(List<CityGoodsSelectEntity.DataBean.CitylistBean> countylist) {
        // Clearing before the null check means a null or empty argument leaves the right list
        // empty rather than stale.
        this.countylist.clear();
        boolean isHotTag = this.isHotTag;
        if (countylist != null && countylist.size() > 0) {
            this.countylist.addAll(countylist);
        }
        cityContAdapter.notifyDataSetChanged();
        // Sent after every refill, so both a province tap and each initial load end with the
        // loading-dismiss broadcast.
        getActivity().sendBroadcast(new Intent("DISMISSPROACTION"));
    }

    /**
     * Orders CitylistBean items by the pinyin of their cityname; casting means both arguments must
     * be CitylistBean.
     */
    public class CityPinyinComparator implements Comparator<Object> {

        @Override
        public int compare(Object c1, Object c2) {
            String a = ((CityGoodsSelectEntity.DataBean.CitylistBean) c1).getCityname();
            String b = ((CityGoodsSelectEntity.DataBean.CitylistBean) c2).getCityname();
            String a1 = getPingYin(a);
            String b1 = getPingYin(b);
            // Plain lexicographic comparison of the converted strings, e.g. 北京 → "beijing" sorts
            // before 上海 → "shanghai".
            return a1.compareTo(b1);
        }

        /**
         * 把一个中文转换成拼音
         */
        public String getPingYin(String inputString) {
            // Format: lowercase, no tone marks, ü written as v.
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
            // inputString must not be null: trim runs outside the try, so a null name throws from
            // compare.
            char[] input = inputString.trim().toCharArray();
            String output = "";
            try {
                for (char curchar : input) {
                    // Each character in the CJK range U+4E00–U+9FA5 is replaced by its first
                    // pinyin reading; a character with several readings always uses the first.
                    if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                        output += PinyinHelper.toHanyuPinyinStringArray(curchar, format)[0];
                    } else if (curchar >= 'A' && curchar <= 'Z') {
                        output += java.lang.Character.toString(curchar);
                        // The whole accumulated string is lowercased, not just this character:
                        // "Ab" becomes "a" after 'A', then "ab".
                        output = output.toLowerCase();
                    } else {
                        output += java.lang.Character.toString(curchar);
                    }
                }
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
            return output;
        }
    }

    /**
     * 省份比较器
     */
    public class ProPinyinComparator implements Comparator<Object> {
        @Override
        public int compare(Object c1, Object c2) {
            String a = ((CityGoodsSelectEntity.DataBean) c1).getProvincename();
            String b = ((CityGoodsSelectEntity.DataBean) c2).getProvincename();
            String a1 = getPingYin(a);
            String b1 = getPingYin(b);
            return a1.compareTo(b1);
        }

        /**
         * 把一个中文转换成拼音
         */
        public String getPingYin(String inputString) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
            // A null provincename throws here, outside the try, and so aborts the comparison.
            char[] input = inputString.trim().toCharArray();
            String output = "";
            try {
                for (char curchar : input) {
                    if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                        output += PinyinHelper.toHanyuPinyinStringArray(curchar, format)[0];
                    } else if (curchar >= 'A' && curchar <= 'Z') {
                        output += java.lang.Character.toString(curchar);
                        // As in the city comparator, the whole output so far is lowercased each
                        // time an uppercase ASCII letter is added.
                        output = output.toLowerCase();
                    } else {
                        output += java.lang.Character.toString(curchar);
                    }
                }
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
            return output;
        }
    }
}
