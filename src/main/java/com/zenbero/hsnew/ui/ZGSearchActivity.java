/*
 * Lets the user type a keyword, search the server for matching entries, list the matches, and open
 * a detail screen for a tapped one. onCreate reads the stored token and then sets up the list, the
 * keyboard search action and the title bar. Pressing search on the keyboard runs
 * initSearchKeyWords, which posts an encoded request on an I/O thread and handles the reply on the
 * main thread. The reply either replaces the contents of zgSearchEntityData, the list the adapter
 * shows, or empties it and shows problemView. Tapping a row reads that same list by position, so
 * the list and the adapter must stay in step.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SearchCityAdapter;
import com.zenbero.hsnew.base.ApiManager;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZGSearchActivity extends BaseActivity {

    private String TAG = "ZGSearchActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private String hxname;
    /**
     * Session token read from preferences in onCreate; it is sent unencoded beside the encoded
     * 'data' in each search request.
     */
    private String token;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.searchCityRecyclerView)
    RecyclerView searchCityRecyclerView;
    /**
     * Backing list shared with searchCityAdapter, which holds this same instance. Results are
     * therefore changed in place with clear and addAll, followed by notifyDataSetChanged; the
     * field is never reassigned.
     */
    private List<ZGSearchEntity.DataBean> zgSearchEntityData;
    private SearchCityAdapter searchCityAdapter;
    /**
     * Shown when a search yields no rows or fails, and hidden when at least one row arrives.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.searchCityRelativeLayout)
    RelativeLayout searchCityRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zgsearch);
        // Must run after setContentView so the @BindView fields resolve against the inflated
        // layout, and before the init methods that use those fields.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this,"hxid");
        token = PreferenceUtils.getString(this,"TOKEN");
        // initSetView creates zgSearchEntityData and searchCityAdapter, which the search callbacks
        // later clear and notify.
        initSetView();
        initSetLinsener();
        initTitle();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGSearchActivity.this.finish();
            }
        });
        titleBar.setTitle(getString(R.string.zgssstr));
    }

    private void initSetView() {
        zgSearchEntityData = new ArrayList<>();
        searchCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // The divider height is 0.25 dp, converted to pixels for the current screen by
        // DisplayUtils.dip2px.
        searchCityRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, divider, DisplayUtils.dip2px(this, 0.25f)));
        searchCityAdapter = new SearchCityAdapter(this,zgSearchEntityData);
        searchCityRecyclerView.setAdapter(searchCityAdapter);
        searchCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter and indexes the same list it displays. The
                // null check skips taps on rows whose element is null.
                ZGSearchEntity.DataBean dataBean = zgSearchEntityData.get(position);
                if(dataBean!=null){
                    String id = dataBean.getId();
                    String title = dataBean.getTitle();
                    String ico = dataBean.getIco();
                    Intent intent = new Intent(ZGSearchActivity.this, CityGoodsActivity.class);
                    // CityGoodsActivity receives this action string and four extras: id, title,
                    // icon and the whole DataBean. For putExtra to accept the DataBean, it must be
                    // Serializable or Parcelable.
                    intent.setAction("SearchToCityGoodsAct");
                    intent.putExtra("zgId",id);
                    intent.putExtra("zgName",title);
                    intent.putExtra("zgIco",ico);
                    intent.putExtra("zGSearchEntity",dataBean);
                    ZGSearchActivity.this.startActivity(intent);
                }
            }
        });
    }

    private void initSetLinsener() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action sends a request; other actions are ignored.
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    Log.e(TAG,"点击搜索");
                    // Converts the editor text to a String. An empty field is not filtered out, so
                    // a search with no keyword is still sent.
                    String text = ""+textView.getText();
                    initSearchKeyWords(text);
                }
                return false;
            }
        });
    }

    private void initSearchKeyWords(String text) {
        // The progress dialog shown here is closed in onNext or onError, not in onComplete.
        showProgress(getString(R.string.sousuozingstr));

        Map<String,Object> maps = new HashMap<>();

        maps.put("keywords",text);
        // The keyword map becomes one string via getEncRSAStr. The outer map then carries that
        // string under 'data' plus the plain token under 'token'.
        String encRSAStr = getEncRSAStr(maps);
        Map<String,Object> maps1 = new HashMap<>();
        maps1.put("data",encRSAStr);
        maps1.put("token",token);


        String json = new Gson().toJson(maps1);
        // The Gson output is posted as a JSON request body with a UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG,"initSearchKeyWordsMap="+maps.toString());
        // Network work runs on the I/O scheduler and callbacks run on the main thread, so the
        // observer can touch the list and views directly.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .goods_address_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initSearchKeyWordsd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Dismissed first so that every branch below leaves the progress hidden.
                        dismissProgress();
                        Log.e(TAG,"initSearchKeyWordss0="+s);
                        // Each fallback branch below clears the list and shows problemView, so an
                        // earlier result never stays on screen. The branches cover an empty reply,
                        // a null parsed entity, a non-success status and empty data.
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            ZGSearchEntity zgSearchEntity = new Gson().fromJson(s, ZGSearchEntity.class);
                            if(zgSearchEntity!=null){
                                int status = zgSearchEntity.getStatus();
                                // Any status other than Constant.SUCCESSCODE is treated like an
                                // empty result.
                                if(status==Constant.SUCCESSCODE){
                                    List<ZGSearchEntity.DataBean> data = zgSearchEntity.getData();
                                    if(data!=null&&data.size()>0){
                                        // Clear followed by addAll replaces the old results: 5 old
                                        // rows and 3 new ones leave exactly the 3 new rows.
                                        zgSearchEntityData.clear();
                                        zgSearchEntityData.addAll(data);
                                        searchCityAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }else{
                                        zgSearchEntityData.clear();
                                        searchCityAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    zgSearchEntityData.clear();
                                    searchCityAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                zgSearchEntityData.clear();
                                searchCityAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            zgSearchEntityData.clear();
                            searchCityAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or conversion error gets the same empty-list treatment as a
                        // bad reply.
                        zgSearchEntityData.clear();
                        searchCityAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        Log.e(TAG,"initSearchKeyWordse="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Completion needs no work, because the reply was already handled in
                        // onNext.
                        Log.e(TAG,"initSearchKeyWordsComplete");
                    }
                });
    }

}
