/*
 * Shows and edits the signed-in user's profile. It first loads a province/city/county tree, then
 * the user record, fills the bound views with masked phone and ID-card numbers, and writes several
 * of those fields to preferences for other screens to read. Requests go either through OkGo
 * callbacks or through Retrofit observables delivered on the main thread. Multi-step work is
 * chained through the handler: a picked photo is uploaded, the server path comes back as a second
 * message, and that path is then saved to the profile. Local broadcasts and bus events trigger
 * reloads, and each successful edit broadcasts UPDATEUSERINFOACTION, which this fragment's own
 * receiver answers by fetching the user again.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PersonDyImgAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.CKGGEntity;
import com.zenbero.hsnew.entity.CityEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.PerMyDyImgItemEntity;
import com.zenbero.hsnew.entity.UpLoadImgEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.scrolllayout.EasyLayoutScroll;
import com.zenbero.hsnew.utils.wheel.OptionsPickerView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.refreshlayout.utils.LogUtil;
import com.twopai.baselibrary.utils.PreferenceUtils;
import com.twopai.baselibrary.widget.EaseImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Besides the ButterKnife click bindings, the fragment is the plain click listener for the
 * photo-source sheet and for the image adapter, and onClick tells these apart by view id.
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.toolBar)
    LinearLayout tooBarRep;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.selectAddressLinear)
    LinearLayout selectAddressLinear;
    @BindView(R.id.personHeadView)
    EaseImageView personHeadView;//头像
    @BindView(R.id.modifyNickNameImg)
    ImageView modifyNickNameImg;

    @BindView(R.id.personUserNameText)
    TextView personUserNameText;//用户名称
    @BindView(R.id.phoneText)
    TextView phoneText;//手机号
    @BindView(R.id.username)
    TextView username;//用户姓名
    @BindView(R.id.wdwdwxhNumText)
    TextView wdwdwxhNumText;//微信号
    @BindView(R.id.personIdText)
    TextView personIdText;//ID
    @BindView(R.id.personAddressText)
    TextView personAddressText;//地址
    @BindView(R.id.zfbText)
    TextView zfbText;
    @BindView(R.id.personAddressDetailLinear)
    LinearLayout personAddressDetailLinear;
    @BindView(R.id.personAddressDetailText)
    TextView personAddressDetailText;//详细地址
    @BindView(R.id.personJJText)
    TextView personJJText;//简介
    @BindView(R.id.personRegTimeText)
    TextView personRegTimeText;//注册时间
    @BindView(R.id.idCardText)
    TextView idCardText;//身份证
    @BindView(R.id.phoneLinear)
    LinearLayout phoneLinear;
    @BindView(R.id.idCardLinear)
    LinearLayout idCardLinear;
    @BindView(R.id.jjLinear)
    LinearLayout jjLinear;
    @BindView(R.id.personTopBg)
    ImageView personTopBg;
    @BindView(R.id.layoutscroll)
    EasyLayoutScroll easyLayoutScroll;//资讯
    /**
     * Set in onCreateView and released in onDestroyView. After unbind the bound view fields are
     * null, which the null checks in initSetNews and getPersonInfo depend on.
     */
    Unbinder unbinder;
    /**
     * Last visibility reported by onHiddenChanged. onResume reads it to choose between reloading
     * the screen and stopping the notice ticker.
     */
    protected boolean hidden;

    /**
     * Last user record from a successful user-info reply. It stays null until the first such
     * reply, and the myDyLinear click returns early while it is null.
     */
    private HQZJPersonInfoEntity.DataBean personData;
    /**
     * Handed to both picker configurations as their initial selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * One field shared by the photo-source sheet, the notice dialog and the call dialog. Each
     * builder overwrites it, so the cancel click and onActivityResult act on whichever of these
     * was created last.
     */
    private BaseDialog dialog;
    private BaseDialog agreePopdialog;
    private String TAG = "PersonFragment";
    /**
     * Full avatar URL, made by putting the server prefix in front of the relative path. It is
     * passed to the QR screen and reloaded into the avatar after a successful avatar save.
     */
    private String headImgPath = "";
    /**
     * Records which image is being replaced. The avatar click sets it to the head-image code, and
     * initStartUpImg branches on it once the upload has returned a server path.
     */
    private int updateImgCode;
    /**
     * Notices from the last successful ckGG reply. initSetNews turns each entry into a ticker row.
     */
    private List<CKGGEntity.DataBean> actlist;
    /**
     * Static lists used by the picker. options1Items holds the province beans;
     * options2Items.get(i) holds the city names of province i; options3Items.get(i).get(c) holds
     * the county names of city c in province i. All three must stay index-parallel, or the picker
     * will read mismatched levels.
     */
    public static ArrayList<CityEntity.DataBean> options1Items;
    public static ArrayList<ArrayList<String>> options2Items;
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items;
    /**
     * Static copy of the user's grade from the last user record. The QR click parses it to an int
     * when it is not empty.
     */
    public static String grade;

    private String userName = "";
    private String sex = "";
    private String sname = "";//简介
    private String provinceStr, cityStr, areaStr, addresss = "", regtime = "";
    private String sexStr = "";
    private int sexInt = 1;//用户身份证中提取的性别数值，奇数为男，偶数为女
    private String peersonId;
    private String user_code;
    private String token;
    private String hxname = "";
    /**
     * A value of "0" blocks the goods, QR and order entries behind a notice dialog. getPersonInfo
     * resets it to "1" whenever the server omits the field, so it is never null when onViewClicked
     * calls equals on it.
     */
    private String stat = "1";//商家是否审核通过 1=通过；0=未审核通过
    private String isyz, idcardNum, wxNum, issj;//是否实名认证、身份证号、微信号、是否可上传商品
    /**
     * Region ids use "0" to mean unset. An areaId of "0" or empty makes the picker preselect only
     * two levels, and makes initUpdateAddress send county as 0.
     */
    private String areaId = "0";
    private String cityId = "0";
    private String provinceId = "0";
    /**
     * Positions within the three option lists that match the user's saved region names.
     * setCitityIndex sets them; they start at 0, so with no match the picker opens on the first
     * entries.
     */
    private int provinceIndex, cityIndex, areaIndex;
    /**
     * The adapter holds this same list object. initGetPersonFraItemImgs changes it in place and
     * then notifies, so reassigning the field after initSetView would leave the adapter showing a
     * stale list.
     */
    private List<String> dyItems;
    private PersonDyImgAdapter personDyImgAdapter;
    @BindView(R.id.dyRecyclerView)
    RecyclerView dyRecyclerView;

    @BindView(R.id.myDyLinear)
    LinearLayout myDyLinear;
    private String phone;
    /**
     * Cleared by the first initGetCityData call that finds the activity still running.
     */
    private boolean isFirst = true;
    private List<View> hotNewsViews = null;//我的资讯
    private String address = "";
    /**
     * Unmasked ID number kept for the ID edit screen, because idcardNum is masked before it is
     * displayed.
     */
    private String idcardNumYuan = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. ButterKnife then binds the annotated fields onto it,
        // so these fields are null before this line and again after unbind in onDestroyView.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Registered in initRegisterBroad for five actions. Only the three listed here have a case;
     * any other action falls through the switch and does nothing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "UPDATEUSERINFOACTION"://用户信息
                    // The edit methods in this fragment send this action after a server success,
                    // so every edit loops back into a fresh user fetch.
                    getPersonInfo();
                    break;
                case "UPDATEFRIENDDYITEMACTION"://我的动态-单个图片更新
                    initGetPersonFraItemImgs();
                    break;
                case "NETCONECTEDACTION":
                    // Reloads the city tree, which in turn reloads the user record.
                    refresh();
                    break;
            }
        }
    };
    private String payee_account;
    private String payee_real_name;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            String tokenStr = PreferenceUtils.getString(getActivity(),"TOKEN");
            if (TextUtils.isEmpty(tokenStr)) {
                return;
            }
            refresh();
            getCKGG();
        } else {
            if (easyLayoutScroll != null) {
                easyLayoutScroll.stopScroll();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            String tokenStr = PreferenceUtils.getString(getActivity(),"TOKEN");
            if (TextUtils.isEmpty(tokenStr)) {
                return;
            }
            refresh();
            getCKGG();
        } else {
            if (easyLayoutScroll != null) {
                easyLayoutScroll.stopScroll();
            }
        }
    }

    /**
     * initGetCityData ends by calling getPersonInfo in every branch of both of its callbacks, so
     * this one call reloads both the region tree and the user.
     */
    private void refresh() {
        initGetCityData();
    }

    /**
     * Posts the cached token as plain JSON, without the encrypted data wrapper the other profile
     * requests use. On success it stores the notices and rebuilds the ticker; any other status
     * goes to handResponseBmsg together with the server's message.
     */
    private void getCKGG() {
        Map<String, String> disPlaceMap = new HashMap<>();
        disPlaceMap.put("token", token);
        String json = new Gson().toJson(disPlaceMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).ckGG(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty reply is dropped without any message and without changing the
                        // ticker.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            CKGGEntity ckggEntity = new Gson().fromJson(s, CKGGEntity.class);
                            if (ckggEntity != null) {
                                int status = ckggEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    actlist = ckggEntity.getData();
                                    initSetNews();
                                } else {
                                    handResponseBmsg(status, ckggEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike getCKGG, reads the token fresh from preferences, then posts it to the province
     * endpoint through OkGo. Cities are loaded before the user so that setCitityIndex has filled
     * lists to search when the user record arrives.
     */
    private void initGetCityData() {
        if (isFirst && !getActivity().isFinishing()) {
            isFirst = false;
        }
        String token = PreferenceUtils.getString(getActivity(),"TOKEN");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetCityData");
        ((PostRequest) OkGo.post("http://api.shop.example/Api/user/user_province").upJson(json))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        getPersonInfo();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.i("initGetCityDatas0=" + s);
                        Log.e(TAG, "initGetCityDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            CityEntity cityEntity = new Gson().fromJson(s, CityEntity.class);
                            if (cityEntity != null) {
                                int status = cityEntity.getStatus();
                                // Only a success status with at least one province replaces the
                                // static lists. Every other outcome keeps the current lists and
                                // goes straight on to the user fetch.
                                if (status == Constant.SUCCESSCODE) {
                                    List<CityEntity.DataBean> dataBeans = cityEntity.getData();
                                    if (dataBeans.size() > 0) {
                                        // When the parsed list is already an ArrayList, the same
                                        // object becomes options1Items without being copied.
                                        ArrayList<CityEntity.DataBean> arrayDataBeans = convertListToArrayList(dataBeans);
                                        initSetCityEntity(arrayDataBeans);
                                        // Called after initSetCityEntity so that the user reply
                                        // can find its province, city and county names in the new
                                        // lists.
                                        getPersonInfo();
                                    } else {
                                        getPersonInfo();
                                        dismissProgress();
                                    }
                                } else {
                                    getPersonInfo();
                                    dismissProgress();
                                    // handResponse is given only the status; the server message is
                                    // not passed on here.
                                    handResponse(status);
                                }
                            } else {
                                getPersonInfo();
                            }
                        } else {
                            getPersonInfo();
                            dismissProgress();
                        }
                    }
                });

    }

    /**
     * Turns any List into an ArrayList. null in gives null out, and any other list is copied
     * element by element in iteration order.
     */
    public static <T> ArrayList<T> convertListToArrayList(List<T> list) {
        if (list == null)
            return null;
        // is it even necessary to create an ArrayList if the incoming List already is one?
        if (list instanceof ArrayList)
            return (ArrayList<T>) list;

        ArrayList<T> arrayList = new ArrayList<T>(list.size());
        for (T val : list) {
            arrayList.add(val);
        }
        return arrayList;
    }

    /**
     * Flattens the province beans into the picker's parallel name lists. For example, a province
     * with city A (counties x, y) and city B (no counties) adds [A, B] to options2Items and [[x,
     * y], [""]] to options3Items. The options1Items field becomes the passed list object itself.
     */
    private void initSetCityEntity(ArrayList<CityEntity.DataBean> dataBeans) {
        options1Items = dataBeans;
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> area_List = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < options1Items.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = options1Items.get(i).getCity().get(c).getCityname();
                cityList.add(cityName);//添加城市
                ArrayList<String> countryList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getCity().get(c).getArea() == null || options1Items.get(i).getCity().get(c).getArea().size() == 0) {
                    countryList.add("");
                } else {
                    for (int d = 0; d < options1Items.get(i).getCity().get(c).getArea().size(); d++) {
                        String countryName = options1Items.get(i).getCity().get(c).getArea().get(d).getCountyname();
                        countryList.add(countryName);
                    }
                }
                area_List.add(countryList);//添加该城市的地区数据
            }
            dismissProgress();
            if (options2Items == null) {
                options2Items = new ArrayList<>();
            }
            if (options3Items == null) {
                options3Items = new ArrayList<>();
            }
            options2Items.add(cityList);
            options3Items.add(area_List);
        }
    }

    /**
     * Besides returning the layout, caches hxname and token from preferences. getCKGG,
     * initGetPersonFraItemImgs and the hxname in the edit requests use these cached copies, and
     * receiveEvent refreshes them for one event code.
     */
    @Override
    protected int setLayoutId() {
        hxname = PreferenceUtils.getString(getActivity(),"hxid");
        token = PreferenceUtils.getString(getActivity(),"TOKEN");
        return R.layout.activity_person_fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(getActivity())
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .titleBar(tooBarRep)
                .init();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        initSetView();
        initGetCityData();
        initRegisterBroad();
    }

    /**
     * Resets the static lists to empty so that showCityPickerView's size check shows the no-data
     * toast rather than failing before the city data arrives.
     */
    private void initSetView() {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        personHeadView.setShapeType(2);
        personHeadView.setRadius(20);

        dyItems = new ArrayList<>();
        // A horizontal list of the user's images. The adapter reports item clicks to this
        // fragment's onClick.
        dyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        personDyImgAdapter = new PersonDyImgAdapter(getActivity(), dyItems);
        dyRecyclerView.setAdapter(personDyImgAdapter);

        personDyImgAdapter.setOnClickListener(this);
    }

    /**
     * Sends hxname encrypted by getEncRSAStr, wrapped with the cached token. On success with a
     * non-empty list it replaces the images in place and refreshes the adapter.
     */
    private void initGetPersonFraItemImgs() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        String data = getEncRSAStr(dataMap);
        Map<String, String> disPlaceMap = new HashMap<>();
        disPlaceMap.put("data", data);
        disPlaceMap.put("token", token);
        String json = new Gson().toJson(disPlaceMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetPersonFraItemImgsMap=" + dataMap.toString() + ",encRSAStr=" + data);
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).index_trend_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPersonFraItemImgsd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonFraItemImgss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            PerMyDyImgItemEntity perMyDyImgItemEntity = new Gson().fromJson(s, PerMyDyImgItemEntity.class);
                            if (perMyDyImgItemEntity != null) {
                                int status = perMyDyImgItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<String> dy = perMyDyImgItemEntity.getData();
                                    // A null or empty list leaves the images already shown
                                    // untouched.
                                    if (dy != null && dy.size() > 0) {
                                        dyItems.clear();
                                        dyItems.addAll(dy);
                                        personDyImgAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPersonFraItemImgsonComplete");
                    }
                });
    }

    /**
     * The receiver is registered on the host activity, so it must be unregistered from that same
     * activity, which onDestroyView does.
     */
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATEUSERINFOACTION");
        intentFilter.addAction("UPDATEGETFINDTYPEACTION");
        intentFilter.addAction("UPDATEFRIENDDYITEMACTION");
        intentFilter.addAction("NETCONECTEDACTION");
        intentFilter.addAction("NETDISCONECTEDACTION");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Does nothing once the fragment has no activity. Otherwise it reads the token and hxname
     * fresh, encrypts the hxname map, and posts it to the user-info endpoint. A successful reply
     * updates the fields, the views and several preference keys that other code reads back; for
     * example, the goods-upload click checks ISYZ and ISSJ.
     */
    private void getPersonInfo() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String token = PreferenceUtils.getString(activity,"TOKEN");
            hxname = PreferenceUtils.getString(getActivity(),"hxid");
            Map<String, String> map = new HashMap<>();
            map.put("hxname", hxname);

            String data = getEncRSAStr(map);
            Map<String, String> disPlaceMap = new HashMap<>();
            disPlaceMap.put("data", data);
            disPlaceMap.put("token", token);
            String json = new Gson().toJson(disPlaceMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Log.e(TAG, "getPersonInfo-->dataMap=" + map.toString());
            ((PostRequest) OkGo.post("http://api.shop.example/Api/User/user_info").upJson(json))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Dismissed before any parsing, so every reply that reaches onSuccess
                            // clears the progress dialog.
                            dismissProgress();
                            if (s != null && !TextUtils.isEmpty(s)) {
                                HQZJPersonInfoEntity perinfoentity = new Gson().fromJson(s, HQZJPersonInfoEntity.class);
                                if (perinfoentity != null) {
                                    if (perinfoentity.getStatus() == Constant.SUCCESSCODE) {
                                        personData = perinfoentity.getData();
                                        if (personData != null) {
                                            provinceStr = personData.getProvincea();
                                            cityStr = personData.getCitys();
                                            areaStr = personData.getCountys();
                                            provinceId = personData.getProvince();
                                            cityId = personData.getCity();
                                            areaId = personData.getCounty();
                                            // Null or empty ids become "0" so that the picker
                                            // preselection and initUpdateAddress treat them as
                                            // unset.
                                            if (provinceId == null || provinceId.isEmpty()) {
                                                provinceId = "0";
                                            }
                                            if (cityId == null || cityId.isEmpty()) {
                                                cityId = "0";
                                            }
                                            if (areaId == null || areaId.isEmpty()) {
                                                areaId = "0";
                                            }
                                            stat = personData.getStat();
                                            if (stat == null) {
                                                stat = "1";
                                            }
                                            // Has to run after provinceStr, cityStr and areaStr
                                            // are assigned above. It matches those names against
                                            // the lists loaded by initGetCityData.
                                            setCitityIndex();
                                            userName = personData.getName();
                                            sex = personData.getSex();
                                            regtime = personData.getRegtime();
                                            addresss = personData.getAddresss();

                                            address = personData.getAddress();

                                            sname = personData.getSname();
                                            phone = personData.getPhone();
                                            peersonId = personData.getId();
                                            user_code = personData.getUser_code();
                                            grade = personData.getGrade();
                                            isyz = personData.getIsyz();
                                            issj = personData.getIssj();
                                            if (activity != null) {
                                                PreferenceUtils.setString(activity,"isVip", personData.getIsuser());
                                                PreferenceUtils.setString(activity,"USERNAME", personData.getUsername());
                                                PreferenceUtils.setString(activity,"GRADE", grade);
                                                PreferenceUtils.setString(activity,"ISYZ", isyz);
                                                PreferenceUtils.setString(activity,"ISSJ", issj);
                                                PreferenceUtils.setString(activity,"tjid", personData.getTjid());

                                                // The server's sphone field holds a relative path,
                                                // and the same prefix is used again in the handler
                                                // and in the myDyLinear branch.
                                                headImgPath = "http://api.shop.example/" + personData.getSphone();
                                                RequestOptions requestOptions = new RequestOptions()
                                                        .placeholder(R.drawable.persondefautimg)
                                                        .error(R.drawable.persondefautimg)
                                                        .dontAnimate();
                                                // The view updates are skipped when the activity is
                                                // finishing, and the null check on
                                                // personUserNameText skips them once the views have
                                                // been unbound.
                                                if (activity != null && !activity.isFinishing()) {
                                                    Glide.with(activity).load(headImgPath)
                                                            .apply(requestOptions).into(personHeadView);
                                                    if (personUserNameText != null) {
                                                        personUserNameText.setText(userName);
                                                        String phoneStr = "";
                                                        // Keeps the first three characters and everything
                                                        // from index 7 onward. For example, "12345678901" is
                                                        // shown as "123****8901". Numbers of seven
                                                        // characters or fewer are shown unmasked.
                                                        if (phone != null) {
                                                            int length = phone.length();
                                                            if (length > 7) {
                                                                String phone1 = phone.substring(0, 3);
                                                                String phone2 = phone.substring(7, phone.length());
                                                                String phone3 = "****";
                                                                phoneStr = phone1 + phone3 + phone2;
                                                            } else {
                                                                phoneStr += phone;
                                                            }
                                                        }
                                                        phoneText.setText(phoneStr);
                                                        personIdText.setText(user_code);
                                                        username.setText(personData.getUsername());
                                                        personAddressText.setText(addresss);

                                                        personAddressDetailText.setText(address);

                                                        personJJText.setText(sname);
                                                        personRegTimeText.setText(regtime);
                                                        idcardNum = personData.getIdcard();
                                                        wxNum = personData.getWeixin();
                                                        payee_account = personData.getPayee_account();
                                                        payee_real_name = personData.getPayee_real_name();
                                                        if (TextUtils.isEmpty(payee_account)) {
                                                            payee_account = "";
                                                        }
                                                        zfbText.setText(payee_account);
                                                        if (wxNum == null || wxNum.isEmpty()) {
                                                            wxNum = "";
                                                        }
                                                        wdwdwxhNumText.setText(wxNum);
                                                        // Saved before masking so that the ID edit screen
                                                        // receives the full number.
                                                        idcardNumYuan = idcardNum;
                                                        if (idcardNumYuan == null) {
                                                            idcardNumYuan = "";
                                                        }
                                                        // Takes the second-to-last character as the parity
                                                        // digit. For "...1234" it reads "3", which is odd,
                                                        // so it logs male. The result is only logged and
                                                        // kept in sexInt.
                                                        if (idcardNum != null && idcardNum.length() > 2) {
                                                            String sexDigitStr = idcardNum.substring(idcardNum.length() - 2, idcardNum.length() - 1);
                                                            if (sexDigitStr != null && !sexDigitStr.isEmpty()) {
                                                                sexInt = Integer.parseInt(sexDigitStr);
                                                                if ((sexInt & 1) != 0) {
                                                                    Log.e(TAG, "sexStr=男");
                                                                } else {
                                                                    Log.e(TAG, "sexStr=女");
                                                                }
                                                            }
                                                        }

                                                        // Keeps the first 8 characters, adds eight
                                                        // asterisks, and appends whatever comes after index
                                                        // 16. For example, "123456789012345678" is shown as
                                                        // "12345678********78". For an input of 9 to 16
                                                        // characters, only the first 8 are shown, followed
                                                        // by the asterisks.
                                                        if (idcardNum != null && idcardNum.length() > 8) {
                                                            String replaceStr01 = idcardNum.substring(0, 8) + "********";
                                                            String replaceStr02 = idcardNum.substring(Math.min(replaceStr01.length(), idcardNum.length()), idcardNum.length());
                                                            idcardNum = replaceStr01 + replaceStr02;
                                                        }
                                                        idCardText.setText(idcardNum);
                                                        Log.e(TAG, "idcardNum=" + idcardNum + ",sexInt=" + sexInt);

                                                        // HXIMG keeps the raw relative path, while
                                                        // USERIMGPATH keeps the full URL built above.
                                                        PreferenceUtils.setString(activity,"HXIMG", personData.getSphone());
                                                        PreferenceUtils.setString(activity,"NICKNAME", userName);
                                                        PreferenceUtils.setString(activity,"USERIMGPATH", headImgPath);
                                                    }
                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        }
                    });
        }
    }

    //初始化标题
    @Override
    protected void initTitle() {
        // The left layout is hidden, and the right icon opens the settings screen.
        titleBar.setTitle(getString(R.string.wodestr));
        titleBar.getLeftLayout().setVisibility(View.GONE);
        titleBar.setRightImageResource(R.mipmap.shezhi_wo);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//设置
                goActivity(SysSetActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The static city lists are emptied and then nulled, so any code reading them afterwards
        // has to check for null, as setCitityIndex does. initSetView creates them again the next
        // time the view is built. The receiver is then unregistered, and the views are unbound
        // last.
        super.onDestroyView();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        options1Items = null;
        options2Items = null;
        options3Items = null;
        getActivity().unregisterReceiver(receiver);
        unbinder.unbind();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick({R.id.mygoodsLinear, R.id.qrLinear, R.id.merchantOrderLinear, R.id.myOrderLinear
            , R.id.kefuLinear, R.id.tousuLinear, R.id.selectAddressLinear
            , R.id.personHeadView, R.id.modifyNickNameImg, R.id.wdWXNumLinear, R.id.personAddressDetailLinear
            , R.id.jjLinear, R.id.idCardLinear, R.id.uploadgoodsLinear, R.id.myDyLinear
            ,R.id.zfbNumLinear,R.id.changepwLinear, R.id.personAddressText})
    public void onViewClicked(View view) {
        // Entries that check stat show the notice dialog when stat is "0" and open their screen
        // otherwise.
        switch (view.getId()) {
            case R.id.zfbNumLinear:
                Intent zfbIntent = new Intent(getActivity(), EditZFBActivity.class);
                zfbIntent.putExtra("payee_account",payee_account);
                zfbIntent.putExtra("payee_real_name",payee_real_name);
                startActivity(zfbIntent);
                break;
            case R.id.changepwLinear:
                goActivity(ChangePWActivity.class);
                break;
            case R.id.uploadgoodsLinear://上传我的商品
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {//已审核

                    //判断是否实名认证、是否可上传商品。1=是
                    String isYZThanString_SQD = PreferenceUtils.getString(getActivity(),"ISYZ");
                    // The goods-upload gate checks stat, then the ISYZ preference, then the ISSJ
                    // preference. Each failing step shows a toast and opens the screen that
                    // resolves it. These values are read from preferences, so they are only as
                    // current as the last user fetch that wrote them.
                    if (!"1".equals(isYZThanString_SQD)) {
                        Toast.makeText(getActivity(), getString(R.string.idcard_verify_not_tips), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), OCRIdCardActivity.class));
                        return;
                    }

                    String isPayThanString_SQD = PreferenceUtils.getString(getActivity(),"ISSJ");
                    if (!"1".equals(isPayThanString_SQD)) {
                        Toast.makeText(getActivity(), getString(R.string.pay_upload_goods_tips), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), PayUploadGoodsActivity.class));
                        return;
                    }

                    startActivity(new Intent(getActivity(), GoodsUploadActivity.class));
                }
                break;
            case R.id.myDyLinear: {//我的动态
                if (personData == null) {
                    return;
                }
                String userName = personData.getName();
                String headImgStr = "http://api.shop.example/" + personData.getSphone();
                String snameStr = personData.getSname();
                break;
            }
            case R.id.idCardLinear:
                // Verified users go to the edit screen with the unmasked number; everyone else
                // goes to ID capture.
                if ("1".equals(isyz)) {//已实名认证：修改身份证号
                    Intent modifyintent = new Intent(getActivity(), ModifyIdCardActivity.class);
                    modifyintent.setAction("PersonFragToModifyIdCardAct");
                    modifyintent.putExtra("idCardStr", idcardNumYuan);
                    modifyintent.putExtra("titleStr", getString(R.string.account_modify_idcard));
                    startActivity(modifyintent);
                    return;
                }
                Intent idcintent = new Intent(getActivity(),OCRIdCardActivity.class);
                startActivity(idcintent);
                break;
            case R.id.jjLinear:
                Intent jjintent = new Intent(getActivity(), JJActivity.class);
                // JJActivity serves several single-text edits. The action string tells it which
                // field is being edited, and jjStr prefills the current text.
                jjintent.setAction("PersonFragToJJActJJ");
                jjintent.putExtra("titleStr", getString(R.string.jjstr));
                jjintent.putExtra("jjStr", personJJText.getText() + "");
                startActivity(jjintent);
                break;
            case R.id.personAddressText:
                showCityPickerView();
                break;
            case R.id.personAddressDetailLinear:
                Intent addressintent = new Intent(getActivity(), JJActivity.class);
                addressintent.setAction("PersonFragToJJActAddress");
                addressintent.putExtra("titleStr", getString(R.string.xxdzstr));
                addressintent.putExtra("jjStr", personAddressDetailText.getText() + "");
                startActivity(addressintent);
                break;
            case R.id.wdWXNumLinear:
                // This entry uses the JJActivity class from the hackerspace package, not the one
                // used by the other text edits.
                Intent wxNumintent = new Intent(getActivity(), com.zenbero.hsnew.hackerspace.JJActivity.class);
                wxNumintent.setAction("PersonWXNumToJJActJJ");
                wxNumintent.putExtra("titleStr", getString(R.string.wdwxhstr));
                wxNumintent.putExtra("jjStr", wdwdwxhNumText.getText() + "");
                startActivity(wxNumintent);
                break;

            case R.id.modifyNickNameImg:
                Intent nameintent = new Intent(getActivity(), JJActivity.class);
                nameintent.setAction("PersonNameToJJActJJ");
                nameintent.putExtra("titleStr", getString(R.string.xgyhmstr));
                nameintent.putExtra("jjStr", personUserNameText.getText() + "");
                startActivity(nameintent);
                break;
            case R.id.personHeadView:
                // updateImgCode is set right after the permission check starts. The upload whose
                // result reads it can only finish after the picker returns, so the value is in
                // place by the time initStartUpImg reads it.
                initCheckPermission(Constant.SELECTHEADIMG_REQUEST_CODE);
                updateImgCode = Constant.SELECTHEADIMG_REQUEST_CODE;
                break;
            case R.id.qrLinear://我的二维码
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    Intent ewmintent = new Intent(getActivity(), com.zenbero.hsnew.hackerspace.MyEWMActivity.class);
                    ewmintent.setAction("ToMyEWMAct");
                    ewmintent.putExtra("headImgPath", headImgPath);
                    ewmintent.putExtra("userName", userName);
                    ewmintent.putExtra("phone", phone);
                    if (!TextUtils.isEmpty(grade)) {
                        // Parsed only when grade is non-empty. With an empty grade the screen
                        // opens without the ratNum extra.
                        ewmintent.putExtra("ratNum", Integer.parseInt(grade));
                    }
                    startActivity(ewmintent);
                }
                break;
            case R.id.mygoodsLinear://我的商品
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    Intent intent = new Intent(getActivity(), MyGoodsActivity.class);
                    intent.setAction("MyToPJSCInfo");
                    intent.putExtra("catiId", "");
                    intent.putExtra("titleStr", getString(R.string.wdspstr));
                    startActivity(intent);
                }
                break;
            case R.id.merchantOrderLinear://商家订单
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    goActivity(SJOderListActivity.class);
                }
                break;
            case R.id.myOrderLinear://我的订单
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    goActivity(OderListActivity.class);
                }
                break;
            case R.id.selectAddressLinear:
                Intent selectAddressIntent = new Intent(getActivity(), SelectAddressActivity.class);
                selectAddressIntent.setAction("SysSetActToSelectAddressAct");
                selectAddressIntent.putExtra("titleStr", getString(R.string.dzglstr));
                startActivity(selectAddressIntent);
                break;
            case R.id.tousuLinear:
                // Both the complaint and the service entries open the same confirm dialog, with a
                // label and a fixed number.
                initPopCallPhoneDialog("投诉", "0000-5550101");
                break;
            case R.id.kefuLinear:
                initPopCallPhoneDialog("客服", "400-555-0100");
                break;
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and shows a bundled HTML page. The one-element
     * array lets the anonymous listeners share and flip the agreement flag, because a captured
     * local must be effectively final.
     */
    private void initPopAgreeDialog() {
        agreePopdialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.agree_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .create();
        WebView agreeWebView = agreePopdialog.getView(R.id.agreeWebView);
        WebSettings settings = agreeWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持javascript
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setUseWideViewPort(true);//自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);     //按屏幕宽度缩小内容显示
        agreeWebView.postUrl("file:///android_asset/hqyxhyxy.html", null);//加载本地html
        final boolean[] isAgree = {false};
        ImageView loginAgreeImg = agreePopdialog.getView(R.id.loginAgreeImg);
        loginAgreeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAgree[0]) {
                    isAgree[0] = false;
                    loginAgreeImg.setBackgroundResource(R.drawable.vector_drawable_icon_uncheck);
                } else {
                    loginAgreeImg.setBackgroundResource(R.drawable.vector_drawable_icon_check);
                    isAgree[0] = true;
                }
            }
        });
        TextView cancelText = agreePopdialog.getView(R.id.cancelText);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreePopdialog != null) {
                    agreePopdialog.dismiss();
                }
            }
        });
        TextView confirmText = agreePopdialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog only after the checkbox has been toggled on; otherwise
                // the tap does nothing.
                if (isAgree[0]) {
                    if (agreePopdialog != null) {
                        agreePopdialog.dismiss();
                    }
                }
            }
        });
        agreePopdialog.show();
    }

    @Override
    public void onClick(View v) {
        // Camera and album leave the sheet open, and onActivityResult dismisses it when a picture
        // comes back. Cancel dismisses it straight away.
        switch (v.getId()) {
            case R.id.cameraTextView:
                initOpenCamera();
                break;
            case R.id.albumTextView:
                initOpenAlbum();
                break;
            case R.id.cancelTextView:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.personDyItemImg:
                // Reads the adapter position stored as a tag on the clicked item view.
                int position = (int) v.getTag(R.id.personDyItemImg);
                String dyItemImgStr = dyItems.get(position);
                break;
        }
    }

    private void showCityPickerView() {
        // The selection callback turns the chosen indices into ids, checking each level against
        // its list size. A missing county sets areaId to "", which initUpdateAddress turns into 0.
        // If a province has too few cities, the previous cityId and areaId are kept.
        OptionsPickerView.Builder optionsPickerBuilder = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.size() > options1) {
                    CityEntity.DataBean dataBean = options1Items.get(options1);
                    if (dataBean != null) {
                        provinceId = dataBean.getId();
                        List<CityEntity.DataBean.CityBean> city_List = dataBean.getCity();
                        if (city_List != null && city_List.size() > options2) {
                            CityEntity.DataBean.CityBean cityBean = city_List.get(options2);
                            cityId = cityBean.getId();
                            List<CityEntity.DataBean.CityBean.AreaBean> county_List = city_List.get(options2).getArea();
                            if (county_List != null && county_List.size() > options3) {
                                CityEntity.DataBean.CityBean.AreaBean areaBean = county_List.get(options3);
                                areaId = areaBean.getId();
                            } else {
                                areaId = "";
                            }
                        }
                    }
                }
                // The address update is posted to the handler instead of being run inside the
                // picker callback. It is sent whether or not the ids changed.
                handler.sendEmptyMessage(2);
            }
        }).setTitleText(getString(R.string.selectaddressstr)).setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2);
        OptionsPickerView pvOptions = null;
        // Preselects all three levels only when the user already has a county; otherwise only
        // province and city.
        if (areaId != null && !areaId.isEmpty() && !areaId.equals("0")) {
            pvOptions = optionsPickerBuilder.setSelectOptions(provinceIndex, cityIndex, areaIndex).build();
        } else {
            pvOptions = optionsPickerBuilder.setSelectOptions(provinceIndex, cityIndex).build();
        }
        //三级选项
        if (options1Items.size() > 0) {
            // The lists are empty until the city data has loaded. In that case a toast is shown
            // and the picker built above is never shown.
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matches by name rather than by id, searching provinces, then that province's cities, then
     * that city's counties. Because each loop runs to its end, the last matching entry wins.
     * Indices with no match keep their previous values, so a failed match can leave positions from
     * an earlier user record.
     */
    public void setCitityIndex() {
        if (options1Items != null) {
            for (int p = 0; p < options1Items.size(); p++) {
                CityEntity.DataBean provinceData = options1Items.get(p);
                if (provinceData != null) {
                    String provincename = provinceData.getProvincename();
                    if (provincename != null && !provincename.isEmpty() && provincename.equals(provinceStr)) {
                        provinceIndex = p;
                        List<CityEntity.DataBean.CityBean> cityList = provinceData.getCity();
                        if (cityList != null && cityList.size() > 0) {
                            for (int c = 0; c < cityList.size(); c++) {
                                CityEntity.DataBean.CityBean cityBean = cityList.get(c);
                                if (cityBean != null) {
                                    String cityname = cityBean.getCityname();
                                    if (cityname != null && !cityname.isEmpty() && cityname.equals(cityStr)) {
                                        cityIndex = c;
                                        List<CityEntity.DataBean.CityBean.AreaBean> areaList = cityBean.getArea();
                                        if (areaList != null && areaList.size() > 0) {
                                            for (int a = 0; a < areaList.size(); a++) {
                                                CityEntity.DataBean.CityBean.AreaBean countyBean = areaList.get(a);
                                                if (countyBean != null) {
                                                    String countyname = countyBean.getCountyname();
                                                    if (countyname != null && !countyname.isEmpty() && countyname.equals(areaStr)) {
                                                        areaIndex = a;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Without storage permission, it requests it using the given code as the request code, and the
     * answer arrives in onRequestPermissionsResult. With the permission already granted, it clears
     * the picker's cache folder and opens the source sheet.
     */
    private void initCheckPermission(int code) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
        } else {
            PictureFileUtils.deleteCacheDirFile(getActivity());
            initSelectHeadImg();
        }
    }

    /**
     * Builds one ticker row for each non-null notice, all with the same title string, then
     * replaces the scroller's views and starts it. An empty or null list leaves the ticker with no
     * rows, but startScroll is still called.
     */
    private void initSetNews() {
        // The notice reply can come after the view was unbound.
        if (easyLayoutScroll == null) {
            return;
        }
        hotNewsViews = new ArrayList<>();
        if (actlist != null && actlist.size() > 0) {
            for (int i = 0; i < actlist.size(); i++) {
                CKGGEntity.DataBean dataBean = actlist.get(i);
                if (dataBean != null) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pjscsyttitem_layout, null);
                    TextView contentText = view.findViewById(R.id.pjscsyrdContentText);
                    TextView titleText = view.findViewById(R.id.pjscsyrdTitleText);
                    contentText.setText(dataBean.getInfo());
                    titleText.setText(getString(R.string.xiaoxistr));
                    hotNewsViews.add(view);
                }
            }
        }
        easyLayoutScroll.removeAllView();
        easyLayoutScroll.setEasyViews(hotNewsViews);
        if (easyLayoutScroll != null) {
            easyLayoutScroll.startScroll();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Both image request codes lead to the same source sheet once the permission is
            // granted.
            case Constant.SELECTHEADIMG_REQUEST_CODE:
                if (isValidate(grantResults)) {
                    PictureFileUtils.deleteCacheDirFile(getActivity());
                    initSelectHeadImg();
                } else {
                    Toast.makeText(getActivity(), "权限被禁止", Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.SELECTHEADBGIMG_REQUEST_CODE:
                if (isValidate(grantResults)) {
                    PictureFileUtils.deleteCacheDirFile(getActivity());
                    initSelectHeadImg();
                } else {
                    Toast.makeText(getActivity(), "权限被禁止", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        if (requestCode != Constant.SELECTHEADIMG_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns true only if every entry is granted. An empty array passes, because the loop body
     * never runs.
     */
    private boolean isValidate(int[] grantResults) {
        //权限是否已经 授权 GRANTED---授权  DENIED---拒绝
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                //拒绝授权
                return false;
            }
        }
        return true;
    }

    /**
     * Full-width bottom sheet that can be cancelled. Its three buttons are routed to onClick, and
     * it is stored in dialog so that onClick and onActivityResult can dismiss it.
     */
    private void initSelectHeadImg() {
        dialog = new BaseDialog.Builder(getActivity()).
                setContentView(R.layout.selectheadimg_layout).
                setCancelable(true).
                fullWidth().
                formBottom(true).
                show();
        TextView albumText = dialog.getView(R.id.albumTextView);
        albumText.setOnClickListener(this);
        TextView cameraText = dialog.getView(R.id.cameraTextView);
        cameraText.setOnClickListener(this);
        TextView cancelText = dialog.getView(R.id.cancelTextView);
        cancelText.setOnClickListener(this);
    }

    /**
     * Single capture with a 1:1 crop and compression. onActivityResult only uploads results marked
     * as compressed, so the compress(true) setting is what lets a picture reach the upload. The
     * result comes back under CHOOSE_REQUEST.
     */
    private void initOpenCamera() {
        PictureSelector.create(PersonFragment.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)
                .previewEggs(false) //预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Same single-image, 1:1 crop and compression settings as the camera path, but picked from the
     * gallery with four thumbnails per row.
     */
    private void initOpenAlbum() {
        PictureSelector.create(PersonFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful CHOOSE_REQUEST is handled here. The first picked item's compressed
        // path is sent to the handler as message 0, and every request is then passed on to the
        // base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // 图片选择结果回调
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList.size() > 0) {
                        LocalMedia localMedia = resultList.get(0);
                        if (localMedia != null) {
                            if (localMedia.isCompressed()) {
                                String path = localMedia.getCompressPath();
                                Message message = new Message();
                                message.what = 0;
                                message.obj = path;
                                handler.sendMessage(message);
                            }
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drives the photo chain: message 0 uploads the local file, message 1 carries the server path
     * and saves it to the profile, and message 2 saves the picked region.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://上传本地图片
                    String imagePath = (String) msg.obj;
                    initUploadPicture(imagePath);
                    break;
                case 1://更新头像或背景
                    String netImagePath = (String) msg.obj;
                    // headImgPath is updated before the save starts, so initStartUpdateHeadImg's
                    // success callback loads the new avatar URL.
                    headImgPath = "http://api.shop.example/" + netImagePath;
                    initStartUpImg(netImagePath);
                    break;
                case 2://更新省市区县
                    initUpdateAddress();
                    break;
            }

        }
    };

    /**
     * Uses a map of Object values so that county can be the integer 0 when no county is chosen.
     * Province and city are included whenever they are non-empty, which includes the "0" default.
     * The map is encrypted, sent with the token, and a success broadcast makes the receiver fetch
     * the user again, which refreshes the address text.
     */
    private void initUpdateAddress() {//修改省市区县
        String token = PreferenceUtils.getString(getActivity(),"TOKEN");
        if(!getActivity().isFinishing()){
            showProgress("加载中...");
        }
        Map<String, Object> dataMap = new HashMap<>();
        // The id key carries the cached hxname.
        dataMap.put("id", hxname);
        if (provinceId != null && !provinceId.isEmpty()) {
            dataMap.put("province", provinceId);
        }
        if (cityId != null && !cityId.isEmpty()) {
            dataMap.put("city", cityId);
        }
        if (areaId != null && !areaId.isEmpty() && !areaId.equals("0")) {
            dataMap.put("county", areaId);
        } else {
            dataMap.put("county", 0);
        }

        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, String> dataMapjd = new HashMap<>();
        dataMapjd.put("data", encRSAStr);
        dataMapjd.put("token", token);
        String jsond = new Gson().toJson(dataMapjd);
        RequestBody bodyjd = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsond);
        Log.e(TAG, ",initUpdateAddressMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).user_edit(bodyjd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Intent intent = new Intent("UPDATEUSERINFOACTION");
                                    getActivity().sendBroadcast(intent);
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * Any updateImgCode other than the two image codes leaves the uploaded path unsaved.
     */
    private void initStartUpImg(String netImagePath) {
        if (updateImgCode == Constant.SELECTHEADIMG_REQUEST_CODE) {
            initStartUpdateHeadImg(netImagePath);
        } else if (updateImgCode == Constant.SELECTHEADBGIMG_REQUEST_CODE) {
            initStartUpdateHeadBgImg(netImagePath);
        }
    }

    /**
     * 修改用户背景
     *
     * @param netImagePath
     */
    private void initStartUpdateHeadBgImg(String netImagePath) {
        // Saves the uploaded path under thumb, with hxname as id, through user_edit. On success it
        // sends the local refresh action and INDEXUPDATEUSERINFOACTION for other listeners.
        String token = PreferenceUtils.getString(getActivity(),"TOKEN");
        Map<String, String> parms = new HashMap<>();
        parms.put("thumb", netImagePath);
        parms.put("id", hxname);
        String data = getEncRSAStr(parms);
        Map<String, String> disPlaceMap = new HashMap<>();
        disPlaceMap.put("data", data);
        disPlaceMap.put("token", token);
        String json = new Gson().toJson(disPlaceMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartUpImgMap=" + parms.toString() + ",encRSAStr=" + data);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).user_edit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartUpImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartUpImgs0=" + s);
                        dismissProgress();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(s, UpLoadImgEntity.class);
                            if (upLoadImgEntity != null) {
                                int status = upLoadImgEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Intent intent = new Intent("UPDATEUSERINFOACTION");
                                    getActivity().sendBroadcast(intent);

                                    getActivity().sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartUpImge=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartUpImgonComplete");
                    }
                });
    }

    /**
     * 修改用户头像
     *
     * @param netImagePath
     */
    private void initStartUpdateHeadImg(String netImagePath) {
        // Saves the avatar through the upload endpoint with the keys img and hxname. On success it
        // reloads the avatar at once from headImgPath, then sends both refresh broadcasts.
        String token = PreferenceUtils.getString(getActivity(),"TOKEN");

        Map<String, String> parms = new HashMap<>();
        parms.put("img", netImagePath);//用户图像
        parms.put("hxname", hxname);//环信昵称
        String data = getEncRSAStr(parms);
        Map<String, String> disPlaceMap = new HashMap<>();
        disPlaceMap.put("data", data);
        disPlaceMap.put("token", token);
        String json = new Gson().toJson(disPlaceMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartUpImgMap=" + parms.toString() + ",encRSAStr=" + data);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).upload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartUpImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartUpImgs0=" + s);
                        dismissProgress();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(s, UpLoadImgEntity.class);
                            if (upLoadImgEntity != null) {
                                int status = upLoadImgEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    RequestOptions requestOptions = new RequestOptions()
                                            .placeholder(R.drawable.persondefautimg)
                                            .error(R.drawable.persondefautimg)
                                            .dontAnimate();
                                    Glide.with(getContext()).load(headImgPath)
                                            .apply(requestOptions).into(personHeadView);

                                    Intent intent = new Intent("UPDATEUSERINFOACTION");
                                    getActivity().sendBroadcast(intent);

                                    getActivity().sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartUpImge=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartUpImgonComplete");
                    }
                });
    }

    /**
     * Sends the file as a multipart part named file. On success the server's img path goes to the
     * handler as message 1, and the progress dialog is left showing until the profile save reply
     * dismisses it. Every failure branch dismisses it here.
     */
    private void initUploadPicture(String imagePath) {
        if(!getActivity().isFinishing()){
            showProgress(getString(R.string.uploadingstr));
        }
        File file = new File(imagePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Log.e(TAG, "path=" + imagePath);
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).initUploadPicture(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "d=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "s=" + s);
                        UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(s, UpLoadImgEntity.class);
                        if (upLoadImgEntity != null) {
                            int status = upLoadImgEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                UpLoadImgEntity.DataBean upLoadImgDatas = upLoadImgEntity.getData();
                                if (upLoadImgDatas != null) {
                                    String netImagePath = upLoadImgDatas.getImg();
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = netImagePath;
                                    handler.sendMessage(message);
                                } else {
                                    dismissProgress();
                                }
                            } else {
                                dismissProgress();
                                handResponse(status);
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "e=" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    @Override
    protected void receiveEvent(Event event) {
        // Code 524304 rereads hxname and token from preferences before reloading. This refreshes
        // the cached token that getCKGG and initGetPersonFraItemImgs use. Code 524291 reloads with
        // the cached values.
        int code = event.getCode();
        switch (code) {
            case 524291:
                getPersonInfo();
                break;
            case 524304:
                hxname = PreferenceUtils.getString(getActivity(),"hxid");
                token = PreferenceUtils.getString(getActivity(),"TOKEN");
                getPersonInfo();
                break;
        }
    }

    /**
     * Single-button notice that cannot be cancelled. It replaces the shared dialog field, and
     * confirm dismisses it.
     */
    public void initPopWJHDialog(String name) {
        dialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(name);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param name
     */
    private void initPopCallPhoneDialog(String name, String phoneNumber) {
        // Cancel only dismisses. Confirm dismisses and then opens the dialer with the number
        // captured by the listener.
        dialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要拨打" + name + "电话：" + phoneNumber + " 吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                callPhone(phoneNumber);
            }
        });
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so it
     * needs no call permission.
     */
    public void callPhone(String tel) {
        //打开拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(new StringBuilder().append("tel:").
                append(tel).toString()));
        startActivity(intent);
    }

}
