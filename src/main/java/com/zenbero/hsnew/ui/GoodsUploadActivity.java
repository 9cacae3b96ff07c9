/*
 * Drives a product-publishing screen: the user fills in text fields, picks a category from a list
 * fetched at startup, picks a province/city/area from static lists held by PersonFragment, and
 * chooses three groups of images (one guide image, up to 8 display images, up to 10 detail
 * images). Submitting validates everything, then uploads the image groups one after another in the
 * order guide, display, detail, each as a single multipart request. Each upload's returned thumbs
 * string is handed to MyHandler as message 0, 1 or 2, which stores it in img, imgs or conts and
 * starts the next step. After the detail images, fillMapToHttp sends the form, turned into one
 * string by getEncRSAStr, together with the token. On success, message 3 clears the picture
 * selector's cache and the screen closes.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.FullyGridLayoutManager;
import com.zenbero.hsnew.adapter.GridImageNoAddAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.CityEntity;
import com.zenbero.hsnew.entity.GoodsCatEntity;
import com.zenbero.hsnew.entity.UpLoadImgsEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.wheel.OptionsPickerView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传产品界面
 */

public class GoodsUploadActivity extends BaseActivity {
    /**
     * Instance field, so MyHandler reads it through its weak reference when logging cache
     * deletion.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.title_bar)
    EaseTitleBar title_bar;
    @BindView(R.id.goods_provide_user)
    EditText goods_provide_user;
    @BindView(R.id.goods_title)
    EditText goods_title;
    @BindView(R.id.retail_price)
    EditText retail_price;
    @BindView(R.id.supply_price)
    EditText supplyPrice;
    @BindView(R.id.storage)
    EditText storage;
    @BindView(R.id.goods_guide_img)
    ImageView goodsGuideImg;
    @BindView(R.id.rec_goods_show)
    RecyclerView recGoodsShow;
    @BindView(R.id.rec_goods_detail)
    RecyclerView recGoodsDetail;
    @BindView(R.id.cat_text)
    TextView cat_text;
    @BindView(R.id.address_text)
    TextView address_text;
    @BindView(R.id.goods_show_select_pic)
    TextView goodsShowSelectPic;
    /**
     * Snapshots of the five text fields taken in commit(); fillMapToHttp sends these values, not
     * whatever the fields hold when the upload chain finishes.
     */
    private String gpustr, gtstr, rtpstr, sppstr, sstr;
    /*商品分类*/
    private String catid;
    /*地址*/
    private String address;
    /**
     * Carries the upload chain from the OkGo callbacks to the next step; created in initSomething,
     * and its pending messages are dropped in onDestroy.
     */
    private MyHandler handler;
    /**
     * Holds the Retrofit subscriptions from initData and fillMapToHttp so onDestroy can dispose
     * them and no callback touches a finished screen.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /*环信名字*/
    private String hxname;
    private String token, username;
    /*引导图片，商品图片,八张，商品详情图 ,十张*/
    private List<LocalMedia> selectGuideList = new ArrayList<>(), selectShowList = new ArrayList<>(), selectDetailList = new ArrayList<>();
    /*引导图*/
    private int maxGoodsGuide = 1;
    /*商品图*/
    private int maxGoodsShow = 8;
    /*商品有详情图*/
    private int maxGoodsDetail = 10;
    /**
     * Each adapter keeps the list reference passed to setList, so onActivityResult must call
     * setList again whenever a selection list field is replaced.
     */
    private GridImageNoAddAdapter goodsShowAdapter, goodsDetailAdapter;
    private int screenW;
    private FullyGridLayoutManager noAddGidLM, goodsDetailGridLM;
    /**
     * Category list from initData; it stays null until that request succeeds, and
     * showGoodsCatPickerView checks for this before showing anything.
     */
    private List<GoodsCatEntity.DataBean> datas;
    /*详情图片*/
    private String conts;
    /*上传图片*/
    private String img, imgs;
    /*省市区信息*/
    private String provinceId, cityId, areaId, provinceStr, cityStr, areaStr;
    /**
     * Reused for every region pick; showCityPickerView empties it first so a new pick does not
     * append to the previous address.
     */
    private StringBuffer address_sb;
    /**
     * Initial wheel positions passed to setSelectOptions; as int fields they start at 0.
     */
    private int provinceIndex, cityIndex, areaIndex;
    @BindView(R.id.address_lyout)
    View address_lyout;
    @BindView(R.id.goods_cat_layout)
    View goods_cat_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_goods);
        // Must run before the init methods below, because they use the @BindView fields, which
        // stay null until binding.
        ButterKnife.bind(this);
        // token goes into every Retrofit body, username prefills the supplier field, and hxname is
        // later sent as dlId.
        hxname = PreferenceUtils.getString(GoodsUploadActivity.this, "hxid");
        username = PreferenceUtils.getString(GoodsUploadActivity.this, "USERNAME");
        token = PreferenceUtils.getString(GoodsUploadActivity.this, "TOKEN");
        screenW = DisplayUtils.getScreenW(this);
        // initSomething runs first because it creates the handler, buffer and adapters that the
        // later steps and callbacks rely on.
        initSomething();
        initTitle();
        initSetView();
        // Started last; its callback only fills datas, so nothing else on the screen waits for it.
        initData();
    }

    /*获取商品分类*/
    private void initData() {
        // This progress dialog is closed in onNext or onError below.
        showProgress(getString(R.string.loadingstr));
        Map<String, String> fMap = new HashMap<>();
        fMap.put("token", token);
        // Produces a body such as {"token":"abc"}.
        String json = new Gson().toJson(fMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // progress and toast calls in the callbacks run on the UI thread.
        HttpBaseRequest
                .getRetrofit("http://api.example/Api/")
                .create(ApiManager.class)
                .getCat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String result) {
                        dismissProgress();
                        // On success only datas is stored; the user sees the categories when
                        // opening the picker.
                        GoodsCatEntity goodsCatEntity = new Gson().fromJson(result, GoodsCatEntity.class);
                        Log.e(TAG, "jsons0=" + result);
                        if (goodsCatEntity != null) {
                            int status = goodsCatEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                datas = goodsCatEntity.getData();
                            } else {
                                // Non-success status and server message go to the shared handler
                                // in the base class.
                                handResponseBmsg(status, goodsCatEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // Network or parse errors go to the base-class failure handling after the
                        // dialog closes.
                        handleFailure(e);
                        Log.e(TAG, "jsone=" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void initSomething() {
        goods_provide_user.setText(username);
        // The handler holds only a weak reference to this activity; see MyHandler.
        handler = new MyHandler(GoodsUploadActivity.this);
        address_sb = new StringBuffer();
        // Both image grids use 4 columns laid out vertically.
        noAddGidLM = new FullyGridLayoutManager(GoodsUploadActivity.this, 4, GridLayoutManager.VERTICAL, false);
        goodsDetailGridLM = new FullyGridLayoutManager(GoodsUploadActivity.this, 4, GridLayoutManager.VERTICAL, false);
        // Adapters start with no context list; setSelectMax caps them at 8 and 10, matching the
        // picker limits.
        goodsShowAdapter = new GridImageNoAddAdapter(this, null);
        goodsDetailAdapter = new GridImageNoAddAdapter(this, null);
        goodsShowAdapter.setSelectMax(maxGoodsShow);
        goodsDetailAdapter.setSelectMax(maxGoodsDetail);
        // The lists are still the empty ArrayLists from the field initializers, so the grids start
        // empty.
        goodsShowAdapter.setList(selectShowList);
        goodsDetailAdapter.setList(selectDetailList);
        recGoodsShow.setLayoutManager(noAddGidLM);
        recGoodsShow.setAdapter(goodsShowAdapter);
        recGoodsDetail.setLayoutManager(goodsDetailGridLM);
        recGoodsDetail.setAdapter(goodsDetailAdapter);
    }

    private void initSetView() {


    }

    private void initTitle() {
        title_bar.setTitle(getString(R.string.spscstr));
        title_bar.setLeftImageResource(R.drawable.ic_left_back);
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without keeping any input.
                finish();
            }
        });
    }

    /*显示选择分类列表*/
    private void showGoodsCatPickerView() {
        // Only the first wheel is used, because the category list has a single level, so options1
        // indexes straight into datas.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                catid = datas.get(options1).getId();
                cat_text.setText(datas.get(options1).getTitle());
            }
        })
                .setTitleText(getString(R.string.xzspflstr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .build();


        // The picker is built before this check but only shown when categories exist; otherwise a
        // toast explains that there is no data.
        if (datas == null || datas.size() <= 0) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.havenogoodscatdata), Toast.LENGTH_SHORT).show();
            return;
        }
        // Titles keep the order of datas, so wheel index 2 maps to datas.get(2) for both the id
        // and the label.
        pvOptions.setPicker(getStringList(datas));
        pvOptions.show();
    }

    /**
     * Converts the category beans into their titles, one per bean, in the same order.
     */
    private List<String> getStringList(List<GoodsCatEntity.DataBean> datas) {
        List<String> list = new ArrayList<>();
        for (GoodsCatEntity.DataBean bean : datas) {
            String title = bean.getTitle();
            list.add(title);
        }
        return list;
    }

    /*展示城市列表*/
    private void showCityPickerView() {
        // Empties the buffer so the next selection builds a fresh address string.
        address_sb.setLength(0);
        OptionsPickerView.Builder pvOption = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards the province index against the static list before reading it.
                if (PersonFragment.options1Items.size() > options1) {
                    CityEntity.DataBean item = PersonFragment.options1Items.get(options1);
                    provinceStr = PersonFragment.options1Items.get(options1).getProvincename();
                    if (item != null) {
                        provinceId = item.getId();
                        // The city and area levels are read only when the nested lists are long
                        // enough for the chosen index.
                        List<CityEntity.DataBean.CityBean> cityBeanList = item.getCity();
                        if (cityBeanList != null && cityBeanList.size() > options2) {
                            cityId = cityBeanList.get(options2).getId();
                            cityStr = cityBeanList.get(options2).getCityname();
                            List<CityEntity.DataBean.CityBean.AreaBean> areaBeans = cityBeanList.get(options2).getArea();
                            if (areaBeans != null && areaBeans.size() > options3) {
                                areaId = areaBeans.get(options3).getId();
                                areaStr = areaBeans.get(options3).getCountyname();
                            } else {
                                // A city without a matching area gives empty area values, so the
                                // address is just province plus city.
                                areaId = "";
                                areaStr = "";
                            }
                        }
                    }
                }
                // For example, province "P", city "C" and area "" make address "PC", which is also
                // what commit() later checks for emptiness.
                address_sb.append(provinceStr).append(cityStr).append(areaStr);
                address = address_sb.toString();
                Log.e("citytx", "tx=" + address + "\n" + "provinceId=" + provinceId + "," + "cityId=" + cityId + "," + "areaId=" + areaId);
                address_text.setText(address);
            }
        })
                .setTitleText(getString(R.string.selectaddressstr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f);
        OptionsPickerView pvOptionAddress;
        // When no area is recorded, only two initial positions are passed, matching a two-level
        // selection.
        if (areaStr == null || areaStr.isEmpty()) {
            pvOptionAddress = pvOption.setSelectOptions(provinceIndex, cityIndex).build();
        } else {
            pvOptionAddress = pvOption.setSelectOptions(provinceIndex, cityIndex, areaIndex).build();
        }
        // Checked after building; with no region data the user gets a toast and the picker is
        // never shown.
        if (PersonFragment.options1Items == null || PersonFragment.options1Items.size() <= 0) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
            return;
        }
        // The three parallel level lists come from static fields on PersonFragment, so they must
        // already be filled elsewhere.
        pvOptionAddress.setPicker(PersonFragment.options1Items, PersonFragment.options2Items, PersonFragment.options3Items);
        pvOptionAddress.show();
    }


    /**
     * One click handler for six views; each branch hides the keyboard first so it does not cover
     * the picker or gallery.
     */
    @OnClick({R.id.goods_cat_layout, R.id.goods_guide_select_pic, R.id.btn_commit, R.id.address_lyout, R.id.but_goods_detal_select_pic, R.id.goods_show_select_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_cat_layout:
                hideSoftKeyBoard();
                showGoodsCatPickerView();
                break;
            case R.id.address_lyout:
                hideSoftKeyBoard();
                showCityPickerView();
                break;
            case R.id.goods_guide_select_pic:
                hideSoftKeyBoard();
                // The request code names the image group, and it is reused as the permission
                // request code so the right gallery reopens after permission is granted.
                initCheckPermission(Constant.SELECTGOODSGUIDEPIC_REQUEST_CODE);
                break;
            case R.id.goods_show_select_pic:
                hideSoftKeyBoard();
                initCheckPermission(Constant.SELECTGOODSSHOWEPIC_REQUEST_CODE);
                break;
            case R.id.but_goods_detal_select_pic:
                hideSoftKeyBoard();
                initCheckPermission(Constant.SELECTGOODSDETAILEPIC_REQUEST_CODE);
                break;
            case R.id.btn_commit:
                hideSoftKeyBoard();
                commit();
                break;
        }
    }

    /**
     * 处理提交
     */
    private void commit() {
        // Reads all fields first; the checks below then stop at the first failure and show only
        // that toast.
        gpustr = goods_provide_user.getText().toString();
        gtstr = goods_title.getText().toString();
        rtpstr = retail_price.getText().toString();
        sppstr = supplyPrice.getText().toString();
        sstr = storage.getText().toString();
        if (TextUtils.isEmpty(gpustr)) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.spgys_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(gtstr)) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.spbt_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }

        // The title must be longer than 9 characters: a 9-character title is rejected and a
        // 10-character one passes.
        if (gtstr.length() <= 9) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.spbt_length_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(rtpstr)) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.lsj_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(sppstr)) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.ghj_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(sstr)) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.kcl_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every image group needs at least one picture before anything is uploaded.
        if (selectGuideList == null || selectGuideList.size() <= 0) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.spydt_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectShowList == null || selectShowList.size() <= 0) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.spzst_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectDetailList == null || selectDetailList.size() <= 0) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.spxqt_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        // address and catid are set only through the pickers, so an empty value means that picker
        // was never completed.
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.dz_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(catid)) {
            Toast.makeText(GoodsUploadActivity.this, getString(R.string.spfl_tips_str), Toast.LENGTH_SHORT).show();
            return;
        }
        // Starts the upload chain with the guide image as type 0; MyHandler continues with types 1
        // and 2, then calls fillMapToHttp.
        initUploadImg(getPicFile(selectGuideList), 0);

    }

    /*将商品资料输入map集合，提交到后台
    全部资料： catid(商品分类id),token(唯一) , username(供应商),
     address(地址) title(标题) money(零售价) jxsmoney(供货价) img(图片),imgs(多图)， conts(图片内容） num（库存）
     */
    private void fillMapToHttp() {
        // initUploadImg already showed a progress dialog; this shows one again for the final
        // submit.
        showProgress(getString(R.string.uploadingstr));
        // Keys are the ones the server reads; image fields hold the thumbs strings returned by the
        // three uploads.
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", gpustr);
        map.put("catid", catid);
        map.put("address", address);
        map.put("title", gtstr);
        map.put("money", rtpstr);
        map.put("jxsmoney", sppstr);
        map.put("num", sstr);
        map.put("img", img);
        map.put("imgs", imgs);
        map.put("conts", conts);
        map.put("dlId", hxname);
        // The whole map becomes one string, and the body carries only that string as "datas" plus
        // the token.
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> fMap = new HashMap<>();
        fMap.put("datas", encRSAStr);
        fMap.put("token", token);
        String json = new Gson().toJson(fMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpBaseRequest
                .getRetrofit("http://api.example/Api/")
                .create(ApiManager.class)
                .addGoods(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String result) {
                        dismissProgress();
                        Logger.json(result);
                        // A null or empty response just closes the dialog with no message to the
                        // user.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Message 3 makes MyHandler run deletePicCache; it is sent
                                    // before finish() is called.
                                    handler.sendEmptyMessage(3);
                                    Toast.makeText(GoodsUploadActivity.this, getString(R.string.publicsuccessstr), Toast.LENGTH_SHORT).show();
                                    GoodsUploadActivity.this.finish();
                                    // Replaces the default exit transition with a
                                    // slide-out-to-bottom animation.
                                    overridePendingTransition(0, R.anim.push_bottom_out);
                                } else {
                                    dismissProgress();
                                    // Non-success statuses go to the base-class status handler.
                                    handResponse(status);
                                }
                            } else {
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initFBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Picks the file to upload for each selection in order, so the output has the same size and
     * order as the input: cropped but uncompressed gives getCutPath, any compressed image gives
     * getCompressPath, and anything else gives getPath. With the settings below, the guide image
     * yields its compressed path, display images yield cut paths and detail images yield original
     * paths.
     */
    private List<File> getPicFile(List<LocalMedia> selectlist) {
        List<File> files = new ArrayList<>();
        for (int k = 0; k < selectlist.size(); k++) {
            LocalMedia localMedia = selectlist.get(k);
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                Logger.d("Cut:" + k + " ," + localMedia.getCutPath());
                files.add(new File(localMedia.getCutPath()));
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                Logger.d("Compressed:" + k + " ," + localMedia.getCutPath());
                files.add(new File(localMedia.getCompressPath()));
            } else {
                // 原图
                Logger.d("original:" + k + " ," + localMedia.getCutPath());
                files.add(new File(localMedia.getPath()));
            }
        }
        return files;
    }


    /**
     * Without storage permission, the system is asked for it under the group's request code; with
     * it, the matching gallery opens straight away.
     */
    private void initCheckPermission(final int requestCode) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(GoodsUploadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            switch (requestCode) {
                case Constant.SELECTGOODSGUIDEPIC_REQUEST_CODE:
                    initOpenGoodsGuideAlbum();
                    break;
                case Constant.SELECTGOODSSHOWEPIC_REQUEST_CODE:
                    initOpenGoodsShowAlbum();
                    break;
                case Constant.SELECTGOODSDETAILEPIC_REQUEST_CODE:
                    initOpenGoodsDetailAlbum();
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on the three image codes, and only when the first result is granted; a denial
        // does nothing. Calling initCheckPermission again now opens the gallery.
        if ((requestCode == Constant.SELECTGOODSGUIDEPIC_REQUEST_CODE
                || requestCode == Constant.SELECTGOODSSHOWEPIC_REQUEST_CODE
                || requestCode == Constant.SELECTGOODSDETAILEPIC_REQUEST_CODE)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initCheckPermission(requestCode);
        }
    }

    /**
     * Detail images: multi-select up to 10, with no crop and no compression, so getPicFile uploads
     * the originals. selectionMedia pre-checks the current picks.
     */
    private void initOpenGoodsDetailAlbum() {
        PictureSelector.create(GoodsUploadActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(maxGoodsDetail)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectDetailList)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(Constant.SELECTGOODSDETAILEPIC_REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * Display images: multi-select up to 8, with square cropping on and compression off, so
     * getPicFile uploads the cropped files.
     */
    private void initOpenGoodsShowAlbum() {
        PictureSelector.create(GoodsUploadActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(maxGoodsShow)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectShowList)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(Constant.SELECTGOODSSHOWEPIC_REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * Guide image: single select with square crop and compression at crop quality 80, so
     * getPicFile uploads the compressed file.
     */
    private void initOpenGoodsGuideAlbum() {
        PictureSelector.create(GoodsUploadActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectGuideList)// 是否传入已选图片 List<LocalMedia> list
                .cropCompressQuality(80)// 裁剪压缩质量 默认100 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(Constant.SELECTGOODSGUIDEPIC_REQUEST_CODE);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave the previous lists and grids unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case Constant.SELECTGOODSGUIDEPIC_REQUEST_CODE:
                    // 商品引导图
                    selectGuideList = PictureSelector.obtainMultipleResult(data);
                    // The preview loads the first item's cut path, which exists because guide
                    // images are always cropped.
                    goodsGuideImg.setVisibility(View.VISIBLE);
                    Glide.with(GoodsUploadActivity.this).load(selectGuideList.get(0).getCutPath()).into(goodsGuideImg);
                    break;
                case Constant.SELECTGOODSSHOWEPIC_REQUEST_CODE:
                    // 商品展示
                    selectShowList = PictureSelector.obtainMultipleResult(data);
                    // The result replaces the whole list because the gallery was opened with the
                    // existing picks pre-selected; the adapter must get the new list object.
                    goodsShowAdapter.setList(selectShowList);
                    break;
                case Constant.SELECTGOODSDETAILEPIC_REQUEST_CODE:
                    // 商品详情
                    selectDetailList = PictureSelector.obtainMultipleResult(data);
                    goodsDetailAdapter.setList(selectDetailList);
                    break;
            }
        }
        // Called after handling, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void deletePicCache() {
        // Asks for storage permission through RxPermissions and clears the picture selector's
        // cache directory only when it is granted; errors are ignored.
        RxPermissions permissions = new RxPermissions(GoodsUploadActivity.this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(GoodsUploadActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending Retrofit calls so their callbacks do not run on a destroyed screen.
        compositeDisposable.clear();
        // Removing queued messages stops a pending upload step or cache deletion from running
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, with only a weak reference, so queued messages do not keep the activity alive. It is
     * created on the main thread, so handleMessage runs there. msg.what selects the step, and
     * msg.obj carries the thumbs string from the matching upload.
     */
    private static class MyHandler extends Handler {
        WeakReference<GoodsUploadActivity> reference;

        public MyHandler(GoodsUploadActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the message is dropped and the chain
            // stops.
            if (reference.get() != null) {
                switch (msg.what) {
                    case 0:
                        //上传引导图成功后回調到此
                        reference.get().img = (String) msg.obj;
                        // Stores the guide result and uploads the display images as type 1.
                        reference.get().initUploadImg(reference.get().getPicFile(reference.get().selectShowList), 1);
                        break;
                    case 1:
                        //上传展示图片
                        String showPicLs = (String) msg.obj;
                        reference.get().imgs = showPicLs;
                        // Stores the display result and uploads the detail images as type 2.
                        reference.get().initUploadImg(reference.get().getPicFile(reference.get().selectDetailList), 2);
                        break;
                    case 2:
                        String detailPic = (String) msg.obj;
                        reference.get().conts = detailPic;
                        // All three image strings are now set, so the form itself can be sent.
                        reference.get().fillMapToHttp();
                        break;
                    case 3:
                        Log.e(reference.get().TAG, "删除图片缓存");
                        // Runs after a successful publish to clear the picker's temporary files.
                        reference.get().deletePicCache();
                        break;
                }
            }
        }
    }

    /**
     * Sends all files of one group in one multipart POST under "files[]". On success with data it
     * hands the thumbs string to the handler as message what equal to type (0, 1 or 2). Any other
     * outcome closes the progress dialog, which ends the chain.
     */
    private void initUploadImg(List<File> files, final int type) {
        Logger.d("type：" + type);
        showProgress(getString(R.string.uploadingstr));
        PostRequest post = OkGo.post("http://api.example/Api/login/uploads");
        post.addFileParams("files[]", files);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Log.e(TAG, "initUploadImgs=" + s);
                // An empty body, null parse, non-success status or missing data each close the
                // dialog, so the form is never submitted with missing image strings.
                if (s != null && !s.isEmpty()) {
                    UpLoadImgsEntity loadImgsEntity = new Gson().fromJson(s, UpLoadImgsEntity.class);
                    if (loadImgsEntity != null) {
                        int status = loadImgsEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            UpLoadImgsEntity.DataBean data = loadImgsEntity.getData();
                            if (data != null) {
                                String thumbs = data.getThumbs();
                                Message message = Message.obtain();
                                message.obj = thumbs;
                                // The message code equals type, which lets MyHandler tell which
                                // group just finished.
                                switch (type) {
                                    case 0:
                                        //上传引导图
                                        message.what = 0;
                                        break;
                                    case 1:
                                        //上传展示图片
                                        message.what = 1;
                                        break;
                                    case 2:
                                        //上传 描述图
                                        message.what = 2;
                                        break;
                                }
                                // Hands control back to the handler on the main thread, where the
                                // next step starts.
                                handler.sendMessage(message);
                            } else {
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                            // The server status is passed to the base-class handler after the
                            // dialog closes.
                            handResponse(status);
                        }
                    } else {
                        dismissProgress();
                    }
                } else {
                    dismissProgress();
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a transport error, the dialog closes and the chain stops through the
                // base-class failure handler.
                super.onError(call, response, e);
                dismissProgress();
                handleFailure(e);
            }
        });

    }
}
