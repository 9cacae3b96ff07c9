/*
 * Shows a form for adding a new receiving address or editing an existing one, then sends the
 * result to the server. onCreate reads the stored hxid and TOKEN preferences. initGetIntentData
 * fills the form from an optional AddressListEntity.DataBean and matches its province, city and
 * county names against PersonFragment's shared option lists to preset the picker. The region text
 * changes only through the three-level picker, which overwrites the stored names. The save button
 * validates the four inputs and posts them through address_add, and the title bar's right button
 * confirms a delete and posts it through address_del. When either request succeeds, it broadcasts
 * ADDRESSDELETSUCCESSACTION with the list position and closes the screen.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AddressListEntity;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.zenbero.hsnew.entity.CityEntity;
import com.zenbero.hsnew.entity.ModAndAddressEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.wheel.OptionsPickerView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 收货地址编辑界面
 */
public class EditAddressActivity extends BaseActivity {

    private String TAG = "EditAddressActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.szdText)
    TextView szdText;
    @BindView(R.id.xxdiEditText)
    EditText xxdiEditText;
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;
    @BindView(R.id.saveText)
    TextView saveText;

    /**
     * Mirrors the toggle and is sent by save as stat 1 or 0. It is written by the toggle listener
     * and set directly while the intent is read, because setChecked calls made before the listener
     * exists do not reach it.
     */
    private boolean togIsChecked = false;

    public boolean isTogIsChecked() {
        return togIsChecked;
    }

    public void setTogIsChecked(boolean togIsChecked) {
        this.togIsChecked = togIsChecked;
    }

    /**
     * Title taken from the intent. It is applied whenever the intent action is non-empty, even if
     * the extra is absent.
     */
    private String titleStr;

    /**
     * List position received from the caller, or -1 when the extra is absent. It is returned
     * unchanged in the success broadcast of both save and delete.
     */
    private int itemPosition;

    /**
     * Non-null means edit mode. It decides whether the delete button shows, which id save sends,
     * and which success toast appears.
     */
    private AddressListEntity.DataBean addressListEntity;

    private String hxname;

    private String token;

    private BaseDialog dialog;

    /**
     * Server id of the edited address, sent as id by both delete and update. Adding sends "0"
     * instead.
     */
    private String addressItemId;

    /**
     * Province, city and county names used for the region text and sent by save. They start from
     * the edited address and are replaced by each picker selection.
     */
    private String provinceStr;

    private String cityStr;

    private String areaStr;

    private String countyStr;

    private String provinceId;

    private String cityId;

    private String areaId;

    /**
     * Positions in PersonFragment's province, city and county lists used to preselect the picker.
     * Each one stays 0 unless setCitityIndex finds a matching name.
     */
    private int provinceIndex, cityIndex, areaIndex;

    /**
     * When the intent sets this, the new address is forced to be the default: the toggle row is
     * hidden, checked and disabled, so save sends stat 1.
     */
    private boolean isFirstMoren;

    @BindView(R.id.toggleLinear)
    LinearLayout toggleLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Binding must come before initGetIntentData, because that method writes to the bound
        // views.
        ButterKnife.bind(this);
        // hxname is sent as userId, and token wraps every request body.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        // initSetLisener runs last, so the toggle changes made while reading the intent reach no
        // listener. That is why those branches call setTogIsChecked themselves.
        initGetIntentData();
        initTitle();
        initSetLisener();
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // A null or empty action leaves the form blank and the title unset. Any non-empty action
        // other than ToEditAddressAct only sets the title.
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToEditAddressAct")) {
                titleStr = intent.getStringExtra("titleStr");
                itemPosition = intent.getIntExtra("itemPosition", -1);
                isFirstMoren = intent.getBooleanExtra("isFirstMoren", false);
                if (isFirstMoren) {
                    toggleLinear.setVisibility(View.GONE);
                    toggleButton.setChecked(true);
                    setTogIsChecked(true);
                    toggleButton.setEnabled(false);
                } else {
                    toggleLinear.setVisibility(View.VISIBLE);
                    toggleButton.setEnabled(true);
                }
                // A parcelable address switches to edit mode: the delete button is shown and every
                // field is prefilled. Without one, the button is hidden and the form starts empty.
                addressListEntity = intent.getParcelableExtra("addressListEntity");
                if (addressListEntity != null) {
                    titleBar.getRightButton().setVisibility(View.VISIBLE);
                    addressItemId = addressListEntity.getId();
                    String name = addressListEntity.getName();
                    String phone = addressListEntity.getPhone();
                    provinceStr = addressListEntity.getProvince();
                    cityStr = addressListEntity.getCity();
                    areaStr = addressListEntity.getCounty();
                    String xxdizhi = addressListEntity.getAddress();
                    // The names are joined without separators, so names "P", "C" and "A" display
                    // as "PCA". The picker builds the same form.
                    String szdStr = provinceStr + cityStr + areaStr;
                    Log.e("citytx", "tx=" + szdStr + "\nprovinceId=" + provinceId + ",cityId=" + cityId + ",areaId=" + areaId);
                    szdText.setText(szdStr);
                    xxdiEditText.setText(xxdizhi);
                    nameEditText.setText(name);
                    phoneEditText.setText(phone);
                    // Puts each cursor after the prefilled text so typing appends to it.
                    xxdiEditText.setSelection(xxdiEditText.getText().length());
                    nameEditText.setSelection(nameEditText.getText().length());
                    phoneEditText.setSelection(phoneEditText.getText().length());
                    // Runs after the isFirstMoren branch and overrides its visibility and checked
                    // state. A stat of "1" hides the toggle, so a default address stays default
                    // from this screen. Any other stat, or none, shows the toggle unchecked.
                    String stat = addressListEntity.getStat();
                    if (stat != null && !stat.isEmpty()) {
                        if (stat.equals("1")) {//默认地址
                            toggleLinear.setVisibility(View.GONE);
                            toggleButton.setChecked(true);
                            setTogIsChecked(true);
                        } else {
                            toggleLinear.setVisibility(View.VISIBLE);
                            toggleButton.setChecked(false);
                            setTogIsChecked(false);
                        }
                    } else {
                        toggleLinear.setVisibility(View.VISIBLE);
                        toggleButton.setChecked(false);
                        setTogIsChecked(false);
                    }

                    // Must follow the assignment of the three names above, because the index
                    // search compares against them.
                    setCitityIndex();
                } else {
                    titleBar.getRightButton().setVisibility(View.GONE);
                }

            }
            titleBar.setTitle(titleStr);
        }
    }

    /**
     * Searches nested lists. Cities are searched only inside the province whose name equals
     * provinceStr, and areas only inside the city matching cityStr. Each match stores its loop
     * index. For example, a province at position 3, its city at 1 and the county at 4 give 3, 1, 4
     * for the picker. The loops run to the end, so a later entry with the same name replaces an
     * earlier index. A name with no match leaves its index at its previous value.
     */
    public void setCitityIndex() {
        if (PersonFragment.options1Items != null) {
            for (int i = 0; i < PersonFragment.options1Items.size(); i++) {
                CityEntity.DataBean dataBean = PersonFragment.options1Items.get(i);
                if (dataBean != null) {
                    String provincename = dataBean.getProvincename();
                    if (provincename != null && !provincename.isEmpty()) {
                        if (provincename.equals(provinceStr)) {
                            provinceIndex = i;
                            List<CityEntity.DataBean.CityBean> cityBeanList = dataBean.getCity();
                            if (cityBeanList != null && cityBeanList.size() > 0) {
                                for (int j = 0; j < cityBeanList.size(); j++) {
                                    CityEntity.DataBean.CityBean cityBean = cityBeanList.get(j);
                                    if (cityBean != null) {
                                        String cityname = cityBean.getCityname();
                                        if (cityname != null && !cityname.isEmpty()) {
                                            if (cityname.equals(cityStr)) {
                                                cityIndex = j;
                                                List<CityEntity.DataBean.CityBean.AreaBean> areaBeanList = cityBean.getArea();
                                                if (areaBeanList != null && areaBeanList.size() > 0) {
                                                    for (int k = 0; k < areaBeanList.size(); k++) {
                                                        CityEntity.DataBean.CityBean.AreaBean areaBean = areaBeanList.get(k);
                                                        if (areaBean != null) {
                                                            String countyname = areaBean.getCountyname();
                                                            if (countyname != null && !countyname.isEmpty()) {
                                                                if (countyname.equals(areaStr)) {
                                                                    areaIndex = k;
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
            }

        }
    }

    private void initSetLisener() {
        // Keeps togIsChecked in step with the user's taps once the form has been filled.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTogIsChecked(isChecked);
                Log.e(TAG, "toggleButton--onCheckedChanged-->isChecked=" + isChecked);
            }
        });
    }

    /**
     * The back arrow just finishes the screen. The right button is labelled with the delete text
     * and opens a confirmation; its visibility was already decided in initGetIntentData.
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightButtonText(getString(R.string.deletestr));
        titleBar.getRightLayout().setPadding(0, 0, -20, 0);
        Button rightButton = titleBar.getRightButton();
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopDeletDialog();
            }
        });
    }


    private void initPopDeletDialog() {
        // The dialog is not cancelable, so only its two buttons close it.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确认要删除吗？");
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);

        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Confirm closes the dialog before starting the request; cancel only closes it.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                initDelet();
            }
        });


    }

    /**
     * Puts userId and the address id into a map and passes it to getEncRSAStr. It wraps the
     * returned string together with the token as JSON, with the string under the key data (save
     * uses datas), and posts it to address_del.
     */
    private void initDelet() {

        showProgress(getString(R.string.deletingstr));
        //删除
        Map<String, Object> deleteMap = new HashMap<>();

        deleteMap.put("userId", hxname);
        deleteMap.put("id", addressItemId);

        String dataStr = getEncRSAStr(deleteMap);

        Map<String, String> deleteMap1 = new HashMap<>();
        deleteMap1.put("data", dataStr);
        deleteMap1.put("token", token);
        String jsonStr = new Gson().toJson(deleteMap1);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "saveMap=" + deleteMap.toString());

        // The request runs on the io scheduler and its callbacks run on the main thread, so the UI
        // can be touched inside onNext and onError.
        HttpBaseRequest.getRetrofit("https://shop.example/Api/")
                .create(ApiManager.class)
                .address_del(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "jsond=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        // The progress view is dismissed first in onNext and onError, so it closes
                        // on every reply. An empty reply or an unparsable one then shows nothing
                        // else.
                        dismissProgress();
                        Log.e(TAG, "jsons0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            // The reply is read only for its status and msg. Constant.SUCCESSCODE
                            // means deleted; any other status goes to handResponseBmsg.
                            BuyCarListEntity buyCarListEntity = new Gson().fromJson(response, BuyCarListEntity.class);
                            if (buyCarListEntity != null) {
                                int status = buyCarListEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    //删除成功
                                    Toast.makeText(EditAddressActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                    // Sends the list position back so the receiver can update its
                                    // list before this screen closes.
                                    sendBroadcast(new Intent("ADDRESSDELETSUCCESSACTION").putExtra("itemPosition", itemPosition));
                                    finish();
                                } else {
                                    handResponseBmsg(status, buyCarListEntity.getMsg());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network and parsing failures both reach here and go to the shared
                        // handleFailure.
                        handleFailure(e);
                        Log.e(TAG, "jsone=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "jsonComplete");
                    }
                });
    }


    @OnClick({R.id.saveText, R.id.szdText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saveText://保存
                hideSoftKeyBoard();
                // Appending to "" turns each Editable into a String, so the values passed on are
                // never null; an empty field gives "".
                String nameStr = nameEditText.getText() + "";
                String phoneStr ="" +  phoneEditText.getText();
                String szdStr ="" +  szdText.getText();
                String xxdStr =""+  xxdiEditText.getText();
                // save runs only when every check passes; otherwise isValidate has already shown a
                // toast.
                if(isValidate(nameStr,phoneStr,szdStr,xxdStr)) {
                    save(nameStr,phoneStr,szdStr,xxdStr);
                }
                break;
            case R.id.szdText://所在地区

                hideSoftKeyBoard();
                showCityPickerView();
                break;
        }
    }

    /**
     * Checks the name, then the phone, then the region, then the detail address, and toasts only
     * the first failure. The phone must be exactly 11 characters and its content is not checked.
     * For example, a 10-character phone fails with qsrzqsjhstr before the region is looked at.
     */
    private boolean isValidate( String nameStr,String phoneStr,String szdStr,String xxdStr) {
        if (nameStr != null && !nameStr.isEmpty()) {
            if (phoneStr != null && !phoneStr.isEmpty()) {
                if (phoneStr.length() != 11) {
                    Toast.makeText(this, getString(R.string.qsrzqsjhstr), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (szdStr != null && !szdStr.isEmpty()) {
                    if (xxdStr != null && !xxdStr.isEmpty()) {
                        return true;
                    } else {
                        Toast.makeText(this, getString(R.string.xxdznotnullstr), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.szdnotnullstr), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(this, getString(R.string.sjhnotnullstr), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, getString(R.string.shrnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    //选择城市的滚轮
    private void showCityPickerView() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                // Reads the province at options1, then the city at option2, then the area at
                // option3. If the city list is too short, the previous city and area stay. If the
                // area list is too short, the area name and id are cleared, so the text shows only
                // province and city.
                if (PersonFragment.options1Items.size() > options1) {
                    CityEntity.DataBean dataBean = PersonFragment.options1Items.get(options1);
                    provinceStr = dataBean.getProvincename();
                    if (dataBean != null) {
                        provinceId = dataBean.getId();
                        List<CityEntity.DataBean.CityBean> cityBeanList = dataBean.getCity();
                        if (cityBeanList != null && cityBeanList.size() > option2) {

                            cityId = cityBeanList.get(option2).getId();
                            cityStr = cityBeanList.get(option2).getCityname();
                            List<CityEntity.DataBean.CityBean.AreaBean> areaBeanList = cityBeanList.get(option2).getArea();
                            if (areaBeanList != null && areaBeanList.size() > option3) {
                                areaId = areaBeanList.get(option3).getId();
                                areaStr = areaBeanList.get(option3).getCountyname();
                            } else {
                                areaId = "";
                                areaStr = "";
                            }
                        }
                    }
                }
                // Rebuilds the region text from whatever names are now stored, even when the
                // bounds checks skipped an update.
                String szdStr = provinceStr + cityStr + areaStr;
                Log.e("citytx", "tx=" + szdStr + "\nprovinceId=" + provinceId + ",cityId=" + cityId + ",areaId=" + areaId);
                szdText.setText(szdStr);
            }
        }).setTitleText(getString(R.string.selectaddressstr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f);

        OptionsPickerView pvOptions = null;
        // Preselects three levels only when an area name exists. Otherwise it preselects province
        // and city, for example after a city with no areas was picked.
        if (areaStr != null && !areaStr.isEmpty()) {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex, areaIndex).build();
        } else {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex).build();
        }

        // The picker data lives in PersonFragment's static lists. When those lists are null or
        // empty, a toast replaces the picker, although the builder has already been built.
        if (PersonFragment.options1Items != null && PersonFragment.options1Items.size() > 0) {
            pvOptions.setPicker(PersonFragment.options1Items, PersonFragment.options2Items, PersonFragment.options3Items);//三级选择器
            pvOptions.show();
        } else {
            Toast.makeText(this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * One call, address_add, serves both adding and editing. Only the id and the progress text
     * differ.
     */
    private void save( String nameStr,String phoneStr,String szdStr,String xxdStr) {

        Map<String, Object> saveMap = new HashMap<>();
        if (addressListEntity != null) {
            showProgress(getString(R.string.modifingstr));
            saveMap.put("id", addressItemId);
        } else {
            showProgress(getString(R.string.addingstr));
            saveMap.put("id", "0");
        }
        saveMap.put("userId", hxname);
        saveMap.put("name", nameStr);
        saveMap.put("phone", phoneStr);
        // The default flag is sent as the number 1 or 0, taken from togIsChecked.
        saveMap.put("stat", isTogIsChecked() ? 1 : 0);
        // Region and address keys are added only when non-empty, so a cleared area name leaves out
        // county rather than sending an empty value.
        if (provinceStr != null && !provinceStr.isEmpty()) {
            saveMap.put("province", provinceStr);
        }
        if (cityStr != null && !cityStr.isEmpty()) {
            saveMap.put("city", cityStr);
        }
        if (areaStr != null && !areaStr.isEmpty()) {
            saveMap.put("county", areaStr);
        }

        if (xxdStr != null && !xxdStr.isEmpty()) {
            saveMap.put("address", xxdStr);
        }


        // The map passes through getEncRSAStr, then the returned string and the token are sent as
        // JSON, with the string under the key datas.
        String dataStr = getEncRSAStr(saveMap);

        Map<String, String> saveMap1 = new HashMap<>();
        saveMap1.put("datas", dataStr);
        saveMap1.put("token", token);
        String jsonStr = new Gson().toJson(saveMap1);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "saveMap=" + saveMap.toString());

        HttpBaseRequest.getRetrofit("https://shop.example/Api/")
                .create(ApiManager.class)
                .address_add(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "jsond=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "jsons0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            ModAndAddressEntity modAndAddressEntity = new Gson().fromJson(response, ModAndAddressEntity.class);
                            if (modAndAddressEntity != null) {
                                int status = modAndAddressEntity.getStatus();
                                // On success the toast depends on edit or add mode. The same
                                // broadcast action and position as delete are sent before the
                                // screen closes.
                                if (status == Constant.SUCCESSCODE) {
                                    //保存成功
                                    if (addressListEntity != null) {
                                        Toast.makeText(EditAddressActivity.this, getString(R.string.modifysuccessstr), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(EditAddressActivity.this, getString(R.string.addsuccessstr), Toast.LENGTH_SHORT).show();
                                    }
                                    sendBroadcast(new Intent("ADDRESSDELETSUCCESSACTION").putExtra("itemPosition", itemPosition));
                                    finish();
                                } else {
                                    handResponseBmsg(status, modAndAddressEntity.getMsg());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Closes the progress view and passes the error to the shared
                        // handleFailure, leaving the form as entered.
                        handleFailure(e);
                        Log.e(TAG, "jsone=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "jsonComplete");
                    }
                });
    }


}
