/*
 * Shows a pageable list of goods the user can subscribe to from a warehouse. The user sets a unit
 * count per row and picks rows until the picked units total two, and the picks are then passed to
 * the payment screen. onCreate binds the views and reads the stored user id and token; initVie's
 * auto-refresh then loads page 1 through initGetPJStoreData, and each load-more calls
 * initGetPJStoreMoreData with the next page. Shown rows live in pjscflItemEntityData, which the
 * adapter shares, and picked rows are the same objects held in pJSCFLItemEntityList. Row buttons
 * report back through onClick, and a payment-success broadcast closes the screen.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CKCSStoreAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.entity.PJSCSearchEntity;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.refreshlayout.header.SinaRefreshView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * Description：仓库选择可认购货物列表界面
 */

public class CKCanBuyGoodsListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Log tag for all of this class's Log.e output.
     */
    private String TAG="PJStoreActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.pjstoreSearchEditText)
    TextView pjstoreSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.pjstoreTopSearchLinear)
    LinearLayout pjstoreTopSearchLinear;
    @BindView(R.id.pjstoreRecyclerView)
    RecyclerView pjstoreRecyclerView;
    @BindView(R.id.pjstoreTwink)
    SmartRefreshLayout pjstoreTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.yxzNumGoodsText)
    TextView yxzNumGoodsText;
    @BindView(R.id.searchWholeLinear)
    LinearLayout searchWholeLinear;

    /**
     * Built over pjscflItemEntityData with this activity as its click listener, so row buttons
     * arrive in onClick, which reads the row position from the view's tag.
     */
    private CKCSStoreAdapter ckcsStoreAdapter;
    /**
     * Rows currently shown. The adapter holds this same list instance, so it is cleared and
     * refilled in place rather than replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<PJSCFLItemEntity.DataBean> pjscflItemEntityData;
    /**
     * Last parsed list response; each page load overwrites it.
     */
    private PJSCFLItemEntity pjscflItemEntity;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * page is the page number sent as "page" in list requests: set to 1 by refresh and by the
     * clear icon, and incremented before each load-more.
     */
    private int page,waiTitlePosition;
    private BaseDialog dialog;
    private PJSCSearchEntity.DataBean pJSCSearchEntityDataBean;
    /**
     * searchStr is sent as "keywords" only when non-empty; the clear icon resets it to an empty
     * string.
     */
    private String titleStr,searchStr,catiId;
    private PJSCZYEntity.DataBean pJSCZYEntityDataBean;
    private List<PJSCZYEntity.DataBean.GoodslistBean> goodslist;
    private PJSCZYEntity pjsczyEntity;
    //获取用户hxname对应的 token
    private String hxname,token,action,djmoney,buyNum;
    /**
     * Parsed buyNum. selectLinear lets a new row be picked only while the number of picked rows is
     * below this value, so with the default 0 every new pick is refused.
     */
    private int buyNumInt;
    private String gid;
    /**
     * Picked rows. Each entry's selectGoodNum is its unit count, and getThisSumGooodsNum adds
     * these up. A list refresh empties it, and onDestroy sets it to null.
     */
    public List<PJSCFLItemEntity.DataBean> pJSCFLItemEntityList;//外层已添加的
    /**
     * Collects the list-request subscriptions so onDestroy can cancel the pending ones; the
     * ck_goods request in initItemSelect is not added here.
     */
    private final CompositeDisposable listDisposables=new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initTitle and initVie touch them, and the
        // token must be read before initVie starts the first list request that sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckselectgoodslisttore);
        ButterKnife.bind(this);
        hxname= PreferenceUtils.getString(CKCanBuyGoodsListActivity.this,"hxid");
        token=PreferenceUtils.getString(CKCanBuyGoodsListActivity.this,"TOKEN");
        initTitle();
        initVie();
        initRegBroad();
        initListener();
        initGetIntentData();
    }
    private void initRegBroad() {
        // Registers for the single action that the receiver's switch handles; a broadcast carrying
        // it finishes this screen.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("CKGOODSPAYSUCCESSACTION");
        registerReceiver(receiver,intentFilter);
    }
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "CKGOODSPAYSUCCESSACTION":
                    finish();
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending list requests keeps their callbacks from touching views after destroy;
        // unregistering pairs with the registration made in onCreate.
        listDisposables.clear();
        pJSCFLItemEntityList=null;
        unregisterReceiver(receiver);
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        action=intent.getAction();
        // Only an intent with the action ToCKCanBuyGoodsListAct supplies the purchase values.
        // Missing or empty extras become "0" so that parseInt gets a number string; buyNum must be
        // an integer string.
        if(action!=null&&!action.isEmpty()){
            if(action.equals("ToCKCanBuyGoodsListAct")){
                //获取拟共认购份数的数值
                djmoney=intent.getStringExtra("djmoney");
                buyNum=intent.getStringExtra("buyNum");
                if(djmoney==null||djmoney.isEmpty()){
                    djmoney="0";
                }
                if(buyNum==null||buyNum.isEmpty()){
                    buyNum="0";
                }
                buyNumInt =Integer.parseInt(buyNum);
            }
        }
    }

    private void initVie() {
        // Both lists are created before the adapter and the auto-refresh use them.
        pJSCFLItemEntityList=new ArrayList<>();
        //数据暂时为空
        pjscflItemEntityData=new ArrayList<>();
        headView=new SinaRefreshView(this);
        buttonLoadView=new ButtonLoadingView(this);
        noMoreDataView=new NoMoreDataView(this);
        pjstoreTwink.setEnableRefresh(true);
        pjstoreTwink.setEnableLoadMore(true);
        // setStoreHouseHeader is inherited; it is applied before the listeners are set and
        // autoRefresh fires.
        setStoreHouseHeader(pjstoreTwink);
        pjstoreRecyclerView.setLayoutManager(new LinearLayoutManager(CKCanBuyGoodsListActivity.this));
        ckcsStoreAdapter=new CKCSStoreAdapter(CKCanBuyGoodsListActivity.this, pjscflItemEntityData);
        ckcsStoreAdapter.setOnClickListener(this);
        pjstoreRecyclerView.addItemDecoration(new DividerItemDecoration(CKCanBuyGoodsListActivity.this,DividerItemDecoration.VERTICAL));
        pjstoreRecyclerView.setAdapter(ckcsStoreAdapter);
        //刷新
        pjstoreTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1. That load also clears the picked list,
                // because the new row objects replace the ones it referenced.
                page=1;
                initGetPJStoreData();
            }
        });
        //加载更多
        pjstoreTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so it always holds the number last asked for.
                page++;
                initGetPJStoreMoreData(page);
            }
        });
        // The first load: autoRefresh fires the refresh listener above, which requests page 1.
        pjstoreTwink.autoRefresh();
    }
    /**
     * Shown when a pick or an increment would take the picked total past two units. The dialog
     * cannot be cancelled, so only its confirm button dismisses it; the dialog field keeps only
     * the most recent dialog.
     */
    private void initPopspNumPointDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        ((TextView)dialog.getView(R.id.contentText)).setText("只能选两款或两件商品");
        ((TextView)dialog.getView(R.id.confirmText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Looks up the picked row whose id matches and returns its unit count, or -1 when the id is
     * not picked, and onClick uses -1 as the "not picked" flag. The first match wins, and null
     * rows or ids are skipped. Example: with picked A(count 2), asking for A gives 2 and asking
     * for B gives -1.
     */
    private int getThisGooodsNum(String goodsId) {
        int selectGoodNum=-1;
        for(PJSCFLItemEntity.DataBean dataBean:pJSCFLItemEntityList){
            if(dataBean!=null){
                String id = dataBean.getId();
                if(id!=null&&!id.isEmpty()&&id.equals(goodsId)){
                    selectGoodNum=dataBean.getSelectGoodNum();
                    break;
                }
            }
        }
        return selectGoodNum;
    }
    /**
     * Adds the unit counts of all non-null picked rows, giving 0 for an empty list. For example,
     * picked rows with counts 1 and 1 give 2, the most the selection rules allow.
     */
    private int getThisSumGooodsNum() {
        int selectAllGoodNum=0;
        for(PJSCFLItemEntity.DataBean dataBean:pJSCFLItemEntityList){
            if(dataBean!=null){
                int selectGoodNum = dataBean.getSelectGoodNum();
                selectAllGoodNum=selectAllGoodNum+selectGoodNum;
            }
        }
        return selectAllGoodNum;
    }
    private void initTitle() {
        // The back arrow just closes the screen, and any picks are dropped with it.
        titleBar.setTitle(getString(R.string.xzsjspstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        //添加EditText变化监听
        pjstoreSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    clearImg.setVisibility(View.VISIBLE);
                }else{
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Click handlers bound by ButterKnife for the clear icon, the search field and the submit
     * button.
     */
    @OnClick({R.id.clearImg,R.id.pjstoreSearchEditText,R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                // Drops the keyword and reloads page 1 unfiltered, which also clears the picked
                // list.
                searchStr="";
                page=1;
                initGetPJStoreData();
                break;
            case R.id.submitText:
                // Reset so the loop below captures the first non-null picked row, which is sent to
                // payment as "pJSCBuyItemEntity".
                isFirst=true;
                if(pJSCFLItemEntityList!=null&&pJSCFLItemEntityList.size()>0){
                    //判断是否选够2件
                    int thisSumGooodsNum = getThisSumGooodsNum();
                    // Submitting needs at least two picked units in total, counted across rows.
                    if(thisSumGooodsNum>=2){
                        GidesListEntity gidesListEntity=new GidesListEntity();
                        List<GidesListEntity.GidsBean> gidsBeen=new ArrayList<>();
                        BigDecimal payPrice=BigDecimal.ZERO;
                        PJSCFLItemEntity.DataBean dataBean=null;
                        for(PJSCFLItemEntity.DataBean dataBeanItem:pJSCFLItemEntityList){
                            if(dataBeanItem!=null){
                                if(isFirst){
                                    isFirst=false;
                                    dataBean=dataBeanItem;
                                }
                                String id = dataBeanItem.getId();
                                // The row's unit count; going through a string and back yields the
                                // same int.
                                int sltGoodNum = Integer.parseInt(dataBeanItem.getSelectGoodNum()+"");
                                // Each unit becomes its own GidsBean with quantity 1. A row with
                                // count 2 adds two entries, and a row with count 1 (the minimum
                                // the count buttons allow) adds one through the else branch.
                                if(sltGoodNum>=2){
                                    //每一份单独作为一条
                                    for(int i=0;i<sltGoodNum;i++){
                                        // The row id must be an integer string for parseInt.
                                        gidsBeen.add(new GidesListEntity.GidsBean(Integer.parseInt(id),Integer.parseInt("1")));
                                    }
                                }else{
                                    gidsBeen.add(new GidesListEntity.GidsBean(Integer.parseInt(id),Integer.parseInt("1")));
                                }
                                String money = dataBeanItem.getMoney();
                                // A missing price counts as 0, so the row adds nothing to the
                                // total.
                                if(money==null||money.isEmpty()){
                                    money="0";
                                }
                                // Adds price times units. Example: picked A(count 1, money "12.5")
                                // and B(count 1, money "8") give 20.5 and two gids entries; A
                                // alone with count 2 and money "10" gives 20.0 and two A entries.
                                payPrice=payPrice.add(BigDecimal.valueOf(Double.parseDouble(money)).multiply(BigDecimal.valueOf(sltGoodNum)));
                            }
                        }
                        gidesListEntity.setGids(gidsBeen);
                        //判断 是否选够
                        if(thisSumGooodsNum>=2){
                            // The payment screen receives the total unit count, the per-unit gids
                            // list, the price as a string such as "20.5", the number of entries
                            // and the first picked row.
                            Intent intent=new Intent(CKCanBuyGoodsListActivity.this, BuyCarPayActivity.class);
                            intent.setAction("CKToBuyCarPayAct");
                            intent.putExtra("sumNum", thisSumGooodsNum);
                            intent.putExtra("gids", gidesListEntity);
                            intent.putExtra("pay", (payPrice.doubleValue()+""));
                            intent.putExtra("goodsNum", gidsBeen.size());
                            intent.putExtra("pJSCBuyItemEntity", dataBean);
                            startActivity(intent);
                        }else{
                            Toast.makeText(CKCanBuyGoodsListActivity.this,getString(R.string.qxzspstr),Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CKCanBuyGoodsListActivity.this,getString(R.string.qxzspstr),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(CKCanBuyGoodsListActivity.this,getString(R.string.qxzspstr),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pjstoreSearchEditText:
                //转到专门搜索界面，并带上已选中的商品
                ArrayList<PJSCFLItemEntity.DataBean> pJSCFLItemEntityListArr = new ArrayList<PJSCFLItemEntity.DataBean>();
                for(PJSCFLItemEntity.DataBean item:pJSCFLItemEntityList){
                    pJSCFLItemEntityListArr.add(item);
                }
                Intent intentSearch=new Intent(CKCanBuyGoodsListActivity.this,CKBuySearchGoListActivity.class);
                intentSearch.setAction("ToCKBuySearchGoListAct");
                intentSearch.putExtra("djmoney",djmoney);
                intentSearch.putExtra("buyNum",buyNum);
                intentSearch.putParcelableArrayListExtra("pJSCFLItemEntityListArr",pJSCFLItemEntityListArr);
                startActivity(intentSearch);
                break;
        }
    }
    /**
     * A cancelable confirm dialog: cancel just dismisses it, and confirm dismisses it and then
     * calls initItemSelect with the captured id.
     */
    private void initPopItemSelect(String id) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        ((TextView)dialog.getView(R.id.cacelText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        ((TextView)dialog.getView(R.id.contentText)).setText("确定要选择此商品吗?");
        ((TextView)dialog.getView(R.id.confirmText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                initItemSelect(id);
            }
        });
    }
    /**
     * Encrypts userId and gid with getEncRSAStr, wraps the result with the token into a JSON body
     * and posts it to ck_goods. A progress dialog is shown here and dismissed in onNext or
     * onError.
     */
    private void initItemSelect(String gid) {
        showProgress(getString(R.string.szzingstr));
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("userId", hxname);
        dataMap.put("gid", gid);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG,"initGetPJStoreDataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        // A Retrofit instance for the API base URL is obtained for each request.
        final Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop-api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> stringObservable = apiManager.ck_goods(requestBody);
        stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG,"initGetPJStoreDatad="+d.toString());

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initGetZTCXDatas0="+s);
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            PJSCFLItemEntity pjscflItemEntity = null;
                            Gson gson=new Gson();
                            // The reply is parsed as the same list entity type, but only its
                            // status and message are read here.
                            pjscflItemEntity = gson.fromJson(s, PJSCFLItemEntity.class);
                            if(pjscflItemEntity!=null) {
                                int status = pjscflItemEntity.getStatus();
                                // On success it broadcasts CKGOODSSELECTEDACTION, shows a toast
                                // and closes. Any other status is passed with its message to
                                // handResponseBmsg.
                                if(status==Constant.SUCCESSCODE){
                                    //成功后发送广播，并关闭当前界面
                                    Intent intent=new Intent("CKGOODSSELECTEDACTION");
                                    sendBroadcast(intent);
                                    Toast.makeText(CKCanBuyGoodsListActivity.this,getString(R.string.szcgstr),Toast.LENGTH_SHORT).show();
                                    finish();
                                }else{
                                    handResponseBmsg(status,pjscflItemEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        // handleFailure is inherited and receives the error after the progress
                        // dialog is dismissed.
                        handleFailure(e);
                        Log.e(TAG,"initGetPJStoreDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetPJStoreDataComplete");
                    }
                });
    }
    /**
     * Loads the page held in page, which is 1 on every path that calls this, and replaces the
     * shown rows. The request body is JSON holding the encrypted page and optional keywords as
     * "data" plus the token.
     */
    private void initGetPJStoreData() {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("page", page);
        if(searchStr!=null&&!searchStr.isEmpty()){
            dataMap.put("keywords", searchStr);
        }
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("data",encRSAStr);
        map.put("token",token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG,"initGetPJStoreDataMap="+dataMap.toString());
        final Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop-api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> stringObservable = apiManager.ckck_list(requestBody);
        stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Kept so onDestroy can cancel the request if the screen closes first.
                        listDisposables.add(d);
                        Log.e(TAG,"initGetPJStoreDatad="+d.toString());

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        pjstoreTwink.finishRefresh();
                        // Picks are dropped before any parsing, because the rows they refer to are
                        // about to be replaced; the count text then shows 0.
                        pJSCFLItemEntityList.clear();
                        yxzNumGoodsText.setText((getThisSumGooodsNum()+""));
                        dismissProgress();
                        Log.e(TAG,"initGetZTCXDatas0="+s);
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            pjscflItemEntity=null;
                            Gson gson=new Gson();
                            pjscflItemEntity = gson.fromJson(s, PJSCFLItemEntity.class);
                            if(pjscflItemEntity!=null){
                                int status = pjscflItemEntity.getStatus();
                                if(status==Constant.SUCCESSCODE){
                                    List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                    if(data!=null){
                                        //没有数据时显示空布局
                                        if(data.size()>0){
                                            problemView.setVisibility(View.GONE);
                                            pjscflItemEntityData.clear();
                                            for (PJSCFLItemEntity.DataBean dataBean:data){
                                                // Every fresh row starts at one unit.
                                                dataBean.setSelectGoodNum(1);
                                                pjscflItemEntityData.add(dataBean);
                                            }
                                            ckcsStoreAdapter.notifyDataSetChanged();
                                        }else{
                                            problemView.setVisibility(View.VISIBLE);
                                            pjscflItemEntityData.clear();
                                            ckcsStoreAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }else{
                                    // A non-success status, an unparsable reply and an empty body
                                    // all clear the rows and show the empty view; only a
                                    // non-success status also reports its message.
                                    problemView.setVisibility(View.VISIBLE);
                                    pjscflItemEntityData.clear();
                                    ckcsStoreAdapter.notifyDataSetChanged();
                                    handResponseBmsg(status, pjscflItemEntity.getMsg());
                                }
                            }else{
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                ckcsStoreAdapter.notifyDataSetChanged();
                            }
                        }else{
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ckcsStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A network or parse error clears both the picks and the rows, shows the
                        // empty view and stops the refresh animation before handleFailure runs.
                        problemView.setVisibility(View.VISIBLE);
                        pJSCFLItemEntityList.clear();
                        yxzNumGoodsText.setText((getThisSumGooodsNum()+""));
                        pjscflItemEntityData.clear();
                        ckcsStoreAdapter.notifyDataSetChanged();
                        pjstoreTwink.finishRefresh();
                        handleFailure(e);
                        Log.e(TAG,"initGetPJStoreDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetPJStoreDataComplete");
                    }
                });
    }
    /**
     * Loads the given page and appends its rows instead of replacing them. The request is built
     * the same way as initGetPJStoreData, and the shown rows and picks are left as they are when a
     * successful reply has no data.
     */
    private void initGetPJStoreMoreData(int page) {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("page", page);
        if(searchStr!=null&&!searchStr.isEmpty()){
            dataMap.put("keywords", searchStr);
        }
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("data",encRSAStr);
        map.put("token",token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG,"initGetPJStoreDataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        final Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop-api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> stringObservable = apiManager.ckck_list(requestBody);
        stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        listDisposables.add(d);
                        Log.e(TAG,"initGetPJStoreDatad="+d.toString());

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // The load-more footer is stopped first, whatever the reply turns out to
                        // be.
                        pjstoreTwink.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG,"initGetZTCXDatas0="+s);
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            pjscflItemEntity=null;
                            Gson gson=new Gson();
                            pjscflItemEntity = gson.fromJson(s, PJSCFLItemEntity.class);
                            if(pjscflItemEntity!=null){
                                int status = pjscflItemEntity.getStatus();
                                if(status==Constant.SUCCESSCODE){
                                    List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                    if(data!=null&&data.size()>0){
                                        problemView.setVisibility(View.GONE);
                                        // Appended rows start at one unit, while picked rows from
                                        // earlier pages keep their counts.
                                        for(PJSCFLItemEntity.DataBean dataBean:data){
                                            dataBean.setSelectGoodNum(1);
                                            pjscflItemEntityData.add(dataBean);
                                        }
                                        ckcsStoreAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    // A non-success status, an unparsable reply or an empty body
                                    // clears all shown rows, including earlier pages, but leaves
                                    // the picked list as it is.
                                    problemView.setVisibility(View.VISIBLE);
                                    pjscflItemEntityData.clear();
                                    ckcsStoreAdapter.notifyDataSetChanged();
                                    handResponseBmsg(status, pjscflItemEntity.getMsg());
                                }
                            }else{
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                ckcsStoreAdapter.notifyDataSetChanged();
                            }
                        }else{
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ckcsStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Unlike the other load-more failure paths, an error also drops every pick
                        // and resets the count text to 0.
                        pJSCFLItemEntityList.clear();
                        yxzNumGoodsText.setText((getThisSumGooodsNum()+""));
                        problemView.setVisibility(View.VISIBLE);
                        pjscflItemEntityData.clear();
                        ckcsStoreAdapter.notifyDataSetChanged();
                        pjstoreTwink.finishLoadMore();
                        handleFailure(e);
                        Log.e(TAG,"initGetPJStoreDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetPJStoreDataComplete");
                    }
                });
    }
    /**
     * Set to true at each submit and then cleared by the first picked row; no other code reads it.
     */
    boolean isFirst=true;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Add one unit. A picked row grows only while the picked total is below 2; otherwise
            // the limit dialog is shown. Example: with picked A at 1 and a total of 1, A becomes
            // 2, and the next add shows the dialog. An unpicked row grows without a cap, and the
            // cap applies when it is picked.
            case R.id.addLinear:
                int position = (int) v.getTag();
                PJSCFLItemEntity.DataBean dataBean = pjscflItemEntityData.get(position);
                if(dataBean!=null){
                    int selectGoodNum = dataBean.getSelectGoodNum();
                    String id = dataBean.getId();
                    int thisGooodsNum = getThisGooodsNum(id);
                    if(thisGooodsNum!=-1){
                        //已选中的商品，总份数不足2时才可增加
                        if(getThisSumGooodsNum()<2){
                            selectGoodNum++;
                            dataBean.setSelectGoodNum(selectGoodNum);
                            pjscflItemEntityData.set(position,dataBean);
                            int newSelectGoodNum=selectGoodNum;
                            // The picked entry is normally the same object as the row, so this
                            // loop sets the same count again; it matches by id in case the two
                            // differ.
                            for(int i=0;i<pJSCFLItemEntityList.size();i++){
                                PJSCFLItemEntity.DataBean dataBeanItem = pJSCFLItemEntityList.get(i);
                                if(dataBeanItem!=null) {
                                    String dataBeanId = dataBeanItem.getId();
                                    if(dataBeanId!=null&&!dataBeanId.isEmpty()&&dataBeanId.equals(id)){
                                        dataBeanItem.setSelectGoodNum(newSelectGoodNum);
                                        pJSCFLItemEntityList.set(i,dataBeanItem);
                                    }
                                }
                            }
                        }else{
                            initPopspNumPointDialog();
                        }
                    }else{
                        //此商品没有被选中
                        selectGoodNum++;
                        dataBean.setSelectGoodNum(selectGoodNum);
                        pjscflItemEntityData.set(position,dataBean);
                    }
                    ckcsStoreAdapter.notifyDataSetChanged();
                }
                //更新份数显示（即被选中的商品的份数数量）
                yxzNumGoodsText.setText((getThisSumGooodsNum()+""));
                break;
            case R.id.reduceLinear:
                // Remove one unit, never going below 1. A picked row drops only when its count is
                // above 1, and the matching picked entry is updated by id. An unpicked row is
                // decremented and then clamped. Example: an unpicked row at 3 goes to 2, and a
                // picked row at 1 stays 1.
                int positionMin = (int) v.getTag();
                //减少后最小值为1
                PJSCFLItemEntity.DataBean dataBeanMin = pjscflItemEntityData.get(positionMin);
                if(dataBeanMin!=null){
                    int selectGoodNum = dataBeanMin.getSelectGoodNum();
                    String id = dataBeanMin.getId();
                    int thisGooodsNum = getThisGooodsNum(id);
                    int newSelectGoodNum=selectGoodNum;
                    int selectGoodNumL = dataBeanMin.getSelectGoodNum();
                    if(thisGooodsNum!=-1){
                        if(selectGoodNumL>1){
                            newSelectGoodNum=newSelectGoodNum-1;
                            for(int i=0;i<pJSCFLItemEntityList.size();i++){
                                PJSCFLItemEntity.DataBean dataBeanItem = pJSCFLItemEntityList.get(i);
                                if(dataBeanItem!=null) {
                                    String dataBeanId = dataBeanItem.getId();
                                    if(dataBeanId!=null&&!dataBeanId.isEmpty()&&dataBeanId.equals(id)){
                                        dataBeanItem.setSelectGoodNum(newSelectGoodNum);
                                        pJSCFLItemEntityList.set(i,dataBeanItem);
                                    }
                                }
                            }
                        }
                    }else{
                        //此商品没有被选中
                        selectGoodNum--;
                        if(selectGoodNum<1){
                            selectGoodNum=1;
                        }
                        newSelectGoodNum=selectGoodNum;
                    }
                    // The resulting count is written back to the row whichever branch ran.
                    dataBeanMin.setSelectGoodNum(newSelectGoodNum);
                    pjscflItemEntityData.set(positionMin,dataBeanMin);
                    ckcsStoreAdapter.notifyDataSetChanged();
                }
                yxzNumGoodsText.setText((getThisSumGooodsNum()+""));
                break;
            case R.id.selectLinear:
                // Toggle the pick. While fewer rows are picked than buyNumInt, a picked row is
                // removed, and an unpicked one is added only if the total plus its count stays
                // within 2. Example: with buyNum 2 and picked A(1), picking B(1) gives a sum of 2
                // and is allowed, while B at count 2 gives 3 and shows the dialog.
                int positionSelect = (int) v.getTag();
                //已选中则取消，未选中则在总份数不超过2时加入
                PJSCFLItemEntity.DataBean dataBeanSelect = pjscflItemEntityData.get(positionSelect);
                if(dataBeanSelect!=null){
                    String id = dataBeanSelect.getId();
                    int selectGoodNumH = dataBeanSelect.getSelectGoodNum();
                    int thisGooodsNum = getThisGooodsNum(id);
                    int selectGoodNum = dataBeanSelect.getSelectGoodNum();
                    // Once the picked row count reaches buyNumInt, the else branch only allows
                    // removing picks.
                    if(pJSCFLItemEntityList.size()<buyNumInt){
                        if(thisGooodsNum!=-1){//此商品已经加入
                            // Removes by object. The picked list holds the row objects themselves,
                            // and the selected flag flips to match.
                            pJSCFLItemEntityList.remove(dataBeanSelect);
                            dataBeanSelect.setSelected(!dataBeanSelect.isSelected());
                            yxzNumGoodsText.setText((getThisSumGooodsNum()+""));
                        }else{//此商品没有加入
                            //判断当前选够2份没，要比较选中此商品后份数是否超过
                            int thisSumGooodsNum = getThisSumGooodsNum();
                            if(thisSumGooodsNum<2){
                                int sum=thisSumGooodsNum+selectGoodNum;
                                if(sum<=2){
                                    dataBeanSelect.setSelected(!dataBeanSelect.isSelected());
                                    pJSCFLItemEntityList.add(dataBeanSelect);
                                    yxzNumGoodsText.setText((getThisSumGooodsNum()+""));
                                }else{
                                    initPopspNumPointDialog();
                                }
                            }else{
                                initPopspNumPointDialog();
                            }
                        }
                    }else{
                        if(thisGooodsNum!=-1){
                            pJSCFLItemEntityList.remove(dataBeanSelect);
                            dataBeanSelect.setSelected(!dataBeanSelect.isSelected());
                            yxzNumGoodsText.setText((getThisSumGooodsNum()+""));
                        }else{
                            initPopspNumPointDialog();
                        }
                    }
                    // Writes the row back and redraws so the adapter shows the new selected state
                    // and count.
                    pjscflItemEntityData.set(positionSelect,dataBeanSelect);
                    ckcsStoreAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.goodsImg:
            case R.id.goodsTitleText:
                // The position for the detail screen is read from the tag keyed by goodsTitleText,
                // not the plain tag the count buttons use.
                int positionSpt = (int) v.getTag(R.id.goodsTitleText);
                PJSCFLItemEntity.DataBean dataBeanTwo = pjscflItemEntityData.get(positionSpt);
                if(dataBeanTwo!=null){
                    String id = dataBeanTwo.getId();
                    // Opens the goods detail screen with this row's id as goodsId.
                    Intent intent=new Intent(CKCanBuyGoodsListActivity.this, PJStoreDetailActivity.class);
                    intent.setAction("CKCanBuToPJStoreDetailA");
                    intent.putExtra("goodsId",dataBeanTwo.getId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
