/*
 * Collects a place-agent application at one of four levels and posts it to the server. Changing
 * the radio group sets radioStatus and shows or hides the province, city, county and sq rows. The
 * three picker methods fill the province, city and county ids and labels from PersonFragment's
 * static option lists. They also store the picked positions so each picker reopens at them. On
 * commit, radioStatus selects one of four builders; each checks through isDataMissing that its
 * level's fields are set, fills a map and hands it to submit. submit posts the map on an IO thread
 * and handles the reply on the main thread.
 */
package com.zenbero.hsnew.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.CityEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.ViewUtil;
import com.zenbero.hsnew.utils.wheel.OptionsPickerView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApplyPlaceProxyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    /**
     * Tag for the Log.e calls in submit.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Read from the "hxid" preference in onCreate and sent as userId by every builder.
     */
    private String hxname;
    /**
     * Read from the "TOKEN" preference and sent beside the data in every request.
     */
    private String token;
    /**
     * Level chosen in onCheckedChanged, 0 to 3. It starts at 0, matching the shequ case, so a
     * commit with no change to the radio group runs the four-field check. Any other value makes
     * commit do nothing.
     */
    private int radioStatus = 0;
    @BindView(R.id.place_apply_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.shequ)
    RadioButton shequ;
    @BindView(R.id.quxian)
    RadioButton quxian;
    @BindView(R.id.shiji)
    RadioButton shiji;
    @BindView(R.id.shengji)
    RadioButton shengji;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.level_layout)
    LinearLayout levelLayout;
    @BindView(R.id.province_text)
    TextView provinceText;
    @BindView(R.id.province_layout)
    ConstraintLayout provinceLayout;
    @BindView(R.id.city_text)
    TextView cityText;
    @BindView(R.id.city_layout)
    ConstraintLayout cityLayout;
    @BindView(R.id.qx_text)
    TextView qxText;
    @BindView(R.id.qx_layout)
    ConstraintLayout qxLayout;
    @BindView(R.id.sq_text)
    EditText sqText;
    @BindView(R.id.sq_layout)
    ConstraintLayout sqLayout;
    @BindView(R.id.place_layout)
    LinearLayout placeLayout;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.divide1)
    View divide1;
    @BindView(R.id.divide2)
    View divide2;
    @BindView(R.id.divide3)
    View divide3;

    /**
     * Positions in the picker lists, all starting at 0; the pickers pass them to setSelectOptions
     * so they reopen at the last pick.
     */
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    /**
     * Ids sent to the server. Null or "" means not chosen and fails isDataMissing.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    /**
     * Taken from sqText only when commitSQToHttp runs, not as the user types.
     */
    private String sqStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind searches the content view
        // for every annotated id.
        setContentView(R.layout.activity_place_proxy_apply);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        // Must run after bind, since radioGroup is null until then.
        initListener();
        initSomething();
        initData();
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.dlsqstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The back arrow closes the screen without submitting anything.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only the three picker rows and the commit button are routed here; the sq row holds an
     * EditText and takes no click.
     */
    @OnClick({R.id.city_layout, R.id.qx_layout, R.id.province_layout, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_layout:
                showCityPicker();
                break;
            case R.id.commit:
                commit();
                break;
            case R.id.province_layout:
                showProvincePicker();
                break;
            case R.id.qx_layout:
                showCountyPicker();
                break;
        }
    }

    /**
     * Maps the level to a builder. For example, radioStatus 2 runs commitCityToHttp, which sends
     * isBaoDan 3 with province and city. The sent number is always the level plus one (0 sends 1,
     * 3 sends 4).
     */
    private void commit() {
        switch (radioStatus) {
            case 0://社区代理上传
                commitSQToHttp();
                break;
            case 1://区县代理上传
                commitCountyToHttp();
                break;
            case 2://市级代理上传
                commitCityToHttp();
                break;
            case 3://省级代理上传
                commitProvinceToHttp();
                break;
        }
    }

    /**
     * The request body is the JSON {"data": <result of getEncRSAStr(map)>, "token": token}, so the
     * map's fields reach the server only in the form getEncRSAStr gives them.
     */
    private void submit(HashMap<String, Object> map) {
        Log.e(TAG, map.toString());
        // Progress is shown before the call, and every outcome in the observer below dismisses it.
        showProgress(getString(R.string.tjzstr));
        String enc = getEncRSAStr(map);
        Map<String, Object> map3 = new HashMap<>();
        map3.put("data", enc);
        map3.put("token", token);
        String json = new Gson().toJson(map3);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        // Work is subscribed on the IO scheduler and observed on the main thread, so the Toast,
        // finish and handResponse calls below run on the UI thread.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .addGoodsApply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        dismissProgress();
                        // A null or empty reply only hides the progress, with no message to the
                        // user.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                switch (baseEntity.getStatus()) {
                                    // On success the screen shows a toast and closes.
                                    // overridePendingTransition is called right after finish so
                                    // the exit uses push_bottom_out with no enter animation.
                                    case Constant.SUCCESSCODE:
                                        Toast.makeText(ApplyPlaceProxyActivity.this, getString(R.string.tjsuccessstr)
                                                , Toast.LENGTH_SHORT).show();
                                        finish();
                                        ApplyPlaceProxyActivity.this.overridePendingTransition(0, R.anim.push_bottom_out);
                                        break;
                                    // Any other status is handed to handResponse with the raw
                                    // status code; the screen stays open so the user can correct
                                    // the data and submit again.
                                    default:
                                        dismissProgress();
                                        handResponse(baseEntity.getStatus());
                                        break;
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
                        // Network and conversion errors go to handleFailure; progress is dismissed
                        // first so the dialog never outlives the request.
                        handleFailure(e);
                        Log.e(TAG, "jsone=" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Province level needs only provinceId, and is sent as isBaoDan 4.
     */
    private void commitProvinceToHttp() {
        if (isDataMissing(provinceId, getString(R.string.place_proxy_apply_province_tips))) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", hxname);
        map.put("isBaoDan", 4);
        map.put("dlprovince", provinceId);
        submit(map);
    }

    /**
     * Checks run from the top level down and stop at the first missing one. Only one toast
     * appears, naming the highest unset level.
     */
    private void commitCityToHttp() {
        if (isDataMissing(provinceId, getString(R.string.place_proxy_apply_province_tips))) return;
        if (isDataMissing(cityId, getString(R.string.place_proxy_apply_city_tips))) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", hxname);
        map.put("isBaoDan", 3);
        map.put("dlprovince", provinceId);
        map.put("dlcity", cityId);
        submit(map);
    }

    /**
     * County level requires all three ids and sends isBaoDan 2.
     */
    private void commitCountyToHttp() {
        if (isDataMissing(provinceId, getString(R.string.place_proxy_apply_province_tips))) return;
        if (isDataMissing(cityId, getString(R.string.place_proxy_apply_city_tips))) return;
        if (isDataMissing(countyId, getString(R.string.place_proxy_apply_county_tips))) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", hxname);
        map.put("isBaoDan", 2);
        map.put("dlprovince", provinceId);
        map.put("dlcity", cityId);
        map.put("dlcounty", countyId);
        submit(map);
    }

    private void commitSQToHttp() {
        // The text is read before the checks, but it is checked last, so a missing province still
        // produces the province toast first.
        sqStr = sqText.getText().toString();
        if (isDataMissing(provinceId, getString(R.string.place_proxy_apply_province_tips)))
            return;
        if (isDataMissing(cityId, getString(R.string.place_proxy_apply_city_tips))) return;
        if (isDataMissing(countyId, getString(R.string.place_proxy_apply_county_tips)))
            return;
        if (isDataMissing(sqStr, getString(R.string.place_proxy_apply_sq_tips))) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", hxname);
        map.put("isBaoDan", 1);
        map.put("dlprovince", provinceId);
        map.put("dlcity", cityId);
        map.put("dlcounty", countyId);
        map.put("squ", sqStr);
        submit(map);
    }

    /**
     * Returns true and shows the given toast when str is null or "". A value of only spaces counts
     * as present.
     */
    private boolean isDataMissing(String str, String toast) {
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(ApplyPlaceProxyActivity.this, toast, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * One-level picker. Choosing a province clears the city and county, because those belonged to
     * the previous province.
     */
    private void showProvincePicker() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (PersonFragment.options1Items.size() > options1) {
                            // The size check keeps a position past the end of the list from being
                            // read.
                            CityEntity.DataBean provinceBean = PersonFragment.options1Items.get(options1);
                            if (provinceBean != null) {
                                // The ids are emptied rather than nulled; either way isDataMissing
                                // rejects them until the city and county are picked again.
                                cityIndex = countyIndex = 0;
                                cityId = "";
                                countyId = "";
                                cityText.setText("");
                                qxText.setText("");
                                // Saved so the next opening of any picker starts on this province.
                                provinceIndex = options1;
                                provinceText.setText(provinceBean.getProvincename());
                                provinceId = provinceBean.getId();
                            }
                        }


                    }
                })
                .setTitleText(getString(R.string.place_proxy_apply_province_picker_title))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2);
        OptionsPickerView pvOptions;
        // Both branches preselect only the province position.
        if (countyIndex > 0) {
            pvOptions = builder.setSelectOptions(provinceIndex).build();
        } else {
            pvOptions = builder.setSelectOptions(provinceIndex).build();
        }
        // Without loaded data the picker is never shown, only a toast. This also keeps the
        // listener's size check from running on a null list.
        if (PersonFragment.options1Items != null && PersonFragment.options1Items.size() > 0) {
            pvOptions.setPicker(PersonFragment.options1Items);
            pvOptions.show();
        } else {
            Toast.makeText(ApplyPlaceProxyActivity.this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Three-level picker. The province, city and county ids and labels all follow the picked
     * county, and the positions are recorded so the next opening starts from them.
     */
    private void showCountyPicker() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (PersonFragment.options1Items.size() > options1) {
                            CityEntity.DataBean dataBean = PersonFragment.options1Items.get(options1);
                            if (dataBean != null) {
                                // These two positions are stored before the area check below, so a
                                // pick that fails it still moves the pickers' start while the ids
                                // keep their old values.
                                provinceIndex = options1;
                                cityIndex = option2;
                                List<CityEntity.DataBean.CityBean> cityBeans = dataBean.getCity();
                                if (cityBeans != null && cityBeans.size() > option2) {
                                    List<CityEntity.DataBean.CityBean.AreaBean> areaBeans = cityBeans.get(option2).getArea();
                                    // The ids and labels change only when all three positions
                                    // resolve in the nested data, so the three levels always stay
                                    // consistent with each other.
                                    if (areaBeans != null && areaBeans.size() > options3) {
                                        countyIndex = options3;
                                        provinceId = dataBean.getId();
                                        provinceText.setText(dataBean.getProvincename());
                                        cityId = cityBeans.get(option2).getId();
                                        cityText.setText(cityBeans.get(option2).getCityname());
                                        countyId = areaBeans.get(options3).getId();
                                        qxText.setText(areaBeans.get(options3).getCountyname());
                                    }
                                }

                            }
                        }


                    }
                })
                .setTitleText(getString(R.string.place_proxy_apply_county_picker_title))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2);
        OptionsPickerView pvOptions;
        // The county position is passed only when above 0. For example, a last pick of (5, 2, 0)
        // calls setSelectOptions(5, 2).
        if (countyIndex > 0) {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex, countyIndex).build();
        } else {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex).build();
        }
        if (PersonFragment.options1Items != null && PersonFragment.options1Items.size() > 0) {
            // All three lists feed the wheels, but the listener resolves ids through
            // options1Items' nested getCity and getArea lists.
            pvOptions.setPicker(PersonFragment.options1Items, PersonFragment.options2Items, PersonFragment
                    .options3Items);//三级选择器
            pvOptions.show();
        } else {
            Toast.makeText(ApplyPlaceProxyActivity.this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two-level picker. Choosing a city sets its province, clears the county and resets
     * countyIndex to 0.
     */
    private void showCityPicker() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (PersonFragment.options1Items.size() > options1) {
                            CityEntity.DataBean dataBean = PersonFragment.options1Items.get(options1);
                            if (dataBean != null) {
                                // Stored even when the city position fails the check below, so the
                                // next opening can start on this province while cityId stays
                                // unchanged.
                                provinceIndex = options1;
                                List<CityEntity.DataBean.CityBean> cityBeans = dataBean.getCity();
                                if (cityBeans != null && cityBeans.size() > option2) {
                                    // The county is cleared because it belonged to the previous
                                    // city.
                                    countyIndex = 0;
                                    countyId = "";
                                    qxText.setText("");
                                    provinceId = dataBean.getId();
                                    provinceText.setText(dataBean.getProvincename());
                                    cityIndex = option2;
                                    cityId = cityBeans.get(option2).getId();
                                    cityText.setText(cityBeans.get(option2).getCityname());
                                }

                            }
                        }


                    }
                })
                .setTitleText(getString(R.string.place_proxy_apply_city_picker_title))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2);
        OptionsPickerView pvOptions;
        // With cityIndex 0 only the province is preselected; for example provinceIndex 3 and
        // cityIndex 4 call setSelectOptions(3, 4).
        if (cityIndex > 0) {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex).build();
        } else {
            pvOptions = builder.setSelectOptions(provinceIndex).build();
        }
        if (PersonFragment.options1Items != null && PersonFragment.options1Items.size() > 0) {
            // Two lists give a two-level wheel, so options3 in the listener is not used.
            pvOptions.setPicker(PersonFragment.options1Items, PersonFragment.options2Items);//二级选择器
            pvOptions.show();
        } else {
            Toast.makeText(ApplyPlaceProxyActivity.this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from onCreate; has no steps.
     */
    private void initSomething() {
    }

    private void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.shequ:
                radioStatus = 0;
                ViewUtil.showView(provinceLayout);
                ViewUtil.showView(cityLayout);
                ViewUtil.showView(qxLayout);
                ViewUtil.showView(sqLayout);
                ViewUtil.showView(divide1);
                ViewUtil.showView(divide2);
                ViewUtil.showView(divide3);
                break;
            case R.id.quxian:
                radioStatus = 1;
                // The sq text is cleared so switching back to shequ starts with an empty field.
                sqText.setText("");
                ViewUtil.showView(provinceLayout);
                ViewUtil.showView(cityLayout);
                ViewUtil.showView(qxLayout);
                ViewUtil.hideView(sqLayout);
                ViewUtil.showView(divide1);
                ViewUtil.showView(divide2);
                ViewUtil.invisibleView(divide3);
                break;
            case R.id.shiji:
                radioStatus = 2;
                qxText.setText("");
                // countyId is emptied, so going back to county or shequ requires picking a county
                // again.
                countyId = "";
                ViewUtil.showView(provinceLayout);
                ViewUtil.showView(cityLayout);
                ViewUtil.hideView(qxLayout);
                ViewUtil.hideView(sqLayout);
                ViewUtil.showView(divide1);
                ViewUtil.invisibleView(divide2);
                ViewUtil.invisibleView(divide3);
                break;
            case R.id.shengji:
                radioStatus = 3;
                // Province level clears city, county and sq, both labels and ids, leaving only
                // provinceId.
                cityText.setText("");
                qxText.setText("");
                sqText.setText("");
                cityId = "";
                countyId = "";
                ViewUtil.showView(provinceLayout);
                ViewUtil.hideView(cityLayout);
                ViewUtil.hideView(qxLayout);
                ViewUtil.hideView(sqLayout);
                ViewUtil.invisibleView(divide1);
                ViewUtil.invisibleView(divide2);
                ViewUtil.invisibleView(divide3);
                break;
        }
    }
}
