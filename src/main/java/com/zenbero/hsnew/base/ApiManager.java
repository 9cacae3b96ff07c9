/*
 * Declares the server endpoints the app calls through Retrofit. Each abstract method is bound by
 * its annotations to a relative path, which Retrofit resolves against the base URL given when the
 * service is built. Most methods are JSON POSTs: the caller encodes its parameters into an okhttp
 * RequestBody, and the reply comes back as one raw String in an RxJava Observable, so the caller
 * does all parsing. The exceptions are two multipart image uploads, a streaming GET for downloads,
 * a form-encoded post built from a map, a path-templated post and one POST with no parameters. The
 * interface holds no state, so calls need no set order.
 */
package com.zenbero.hsnew.base;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create builds the implementation at runtime from these annotations, so each method
 * needs one HTTP-method annotation and parameter annotations Retrofit accepts. With the RxJava 2
 * call adapter the returned Observable is cold: nothing is sent until subscribe, and each new
 * subscription sends a new request. Observable<String> results need a converter that yields
 * String, registered on the Retrofit builder, or building the call fails. Disposing the
 * subscription before the reply arrives cancels the underlying OkHttp call.
 */
public interface ApiManager {
    //上传单张图片
    @Multipart
    @POST("login/upload")
    Observable<String> initUploadPicture(@Part MultipartBody.Part file);
    //上传多张图片
    @Multipart
    @POST("login/uploads")
    Observable<String> uploadPicture(@Part MultipartBody.Part file);//上传多张图片
    //短信通道
    @Headers({"Content-Type:application/json"})
    @POST("login/register_sms")
    Observable<String> register_sms(@Body RequestBody requestBody);
    //注册
    @Headers({"Content-Type:application/json"})
    @POST("login/register")
    Observable<String> register(@Body RequestBody requestBody);

    //登录接口
    @Headers({"Content-Type:application/json"})
    @POST("login/wxlogin")
    Observable<String> wxlogin(@Body RequestBody requestBody);
    //重新绑定手机号
    @Headers({"Content-Type:application/json"})
    @POST("login/wxReg")
    Observable<String> wxReg(@Body RequestBody requestBody);
    //上传文件
    @Headers({"Content-Type:application/json"})
    @POST("user/upload")
    Observable<String> upload(@Body RequestBody requestBody);
    //版本更新
    @Headers({"Content-Type:application/json"})
    @POST("user/version_info")
    Observable<String> version_info(@Body RequestBody requestBody);
    //优享新约
    @Headers({"Content-Type:application/json"})
    @POST("article/yxxy_article_list")
    Observable<String> yxxy_list(@Body RequestBody requestBody);
    //上传合适商圈
    @Headers({"Content-Type:application/json"})
    @POST("goods/dian_add")
    Observable<String> uploadShop(@Body RequestBody requestBody);
    //合适商圈头部列表
    @Headers({"Content-Type:application/json"})
    @POST("sy/sy_banner_list")
    Observable<String> sy_banner_list(@Body RequestBody requestBody);

    /**
     * The JSON shape is not fixed here; whatever the caller encoded into the RequestBody is sent,
     * and the annotated Content-Type replaces the media type the body was created with.
     */
    @Headers({"Content-Type:application/json"})
    @POST("login/sy_gg")
    Observable<String> sy_gg(@Body RequestBody requestBody);
    //协议
    @Headers({"Content-Type:application/json"})
    @POST("public/keywords_list")
    Observable<String> keywords_list(@Body RequestBody requestBody);

    //服务类型
    @Headers({"Content-Type:application/json"})
    @POST("goods/goods_cat")
    Observable<String> getCat(@Body RequestBody requestBody);

    //商铺类型
    @Headers({"Content-Type:application/json"})
    @POST("goods/dian_cat")
    Observable<String> getShopCat(@Body RequestBody requestBody);
    //城市列表
    @Headers({"Content-Type:application/json"})
    @POST("goods/city_list")
    Observable<String> city_list(@Body RequestBody requestBody);
    /**
     * The reply is not parsed: the Observable emits the whole body text once and completes, or
     * signals an error on a non-2xx status or a network failure.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/jxsList")
    Observable<String> jxsList(@Body RequestBody requestBody);

    //商品列表
    @Headers({"Content-Type:application/json"})
    @POST("sy/goods_cat_lists")
    Observable<String> goods_list(@Body RequestBody requestBody);


    /**
     * sy/goods_cat_list differs from goods_list's sy/goods_cat_lists only by the trailing s. Both
     * strings are sent verbatim, so swapping the two methods changes the endpoint reached.
     */
    @Headers({"Content-Type:application/json"})
    @POST("sy/goods_cat_list")
    Observable<String> goods_cat_list(@Body RequestBody requestBody);

    //商品详情
    @Headers({"Content-Type:application/json"})
    @POST("sy/goods_info")
    Observable<String> goods_info2(@Body RequestBody requestBody);
    //商品详情
    @Headers({"Content-Type:application/json"})
    @POST("public/goods_info")
    Observable<String> goods_info(@Body RequestBody requestBody);
    //搜索接口列表
    @Headers({"Content-Type:application/json"})
    @POST("sy/search_goods")
    Observable<String> search_goods(@Body RequestBody requestBody);
    //添加购物车
    @Headers({"Content-Type:application/json"})
    @POST("goods/goods_cart")
    Observable<String> goods_cart(@Body RequestBody requestBody);
    ///加入购物车列表
    @Headers({"Content-Type:application/json"})
    @POST("public/cart_list")
    Observable<String> publiccart_list(@Body RequestBody requestBody);

    /**
     * The path starts with a capital User, unlike the lowercase user/ paths elsewhere. Retrofit
     * sends the case as written.
     */
    @Headers({"Content-Type:application/json"})
    @POST("User/cart_info")
    Observable<String> cart_info(@Body RequestBody requestBody);

    /**
     * Same final segment as cart_info just above but under public/, so choose by prefix, not by
     * name.
     */
    @Headers({"Content-Type:application/json"})
    @POST("public/cart_info")
    Observable<String> publiccart_info(@Body RequestBody requestBody);

    //添加收货地址
    @Headers({"Content-Type:application/json"})
    @POST("goods/address_add")
    Observable<String> address_add(@Body RequestBody requestBody);

    /**
     * The path has no leading slash, so it is appended to the base URL's own path. The base URL
     * given to Retrofit must end with a slash.
     */
    @Headers({"Content-Type:application/json"})
    @POST("public/getAddress")
    Observable<String> getAddress(@Body RequestBody requestBody);

    /**
     * goods/address_list, goods/goods_address_list and goods/address_add are three separate paths
     * under goods/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/address_list")
    Observable<String> address_list(@Body RequestBody requestBody);

    //地址列表地址列表
    @Headers({"Content-Type:application/json"})
    @POST("goods/goods_address_list")
    Observable<String> goods_address_list(@Body RequestBody requestBody);

    //消息列表
    @Headers({"Content-Type:application/json"})
    @POST("article/article_list")
    Observable<String> messgeList(@Body RequestBody requestBody);
    //资源商圈
    @Headers({"Content-Type:application/json"})
    @POST("resource/add_resource")
    Observable<String> add_resource(@Body RequestBody requestBody);

    //家人圈
    @Headers({"Content-Type:application/json"})
    @POST("trend/add_trend")
    Observable<String> add_trend(@Body RequestBody requestBody);
    //更换手机号发送验证码
    @Headers({"Content-Type:application/json"})
    @POST("user/chexiao_sms")
    Observable<String> chexiao_sms(@Body RequestBody requestBody);
    //家人圈评论
    @Headers({"Content-Type:application/json"})
    @POST("trend/comment")
    Observable<String> comment(@Body RequestBody requestBody);
    //家人圈商品评论
    @Headers({"Content-Type:application/json"})
    @POST("goods/add_comment")
    Observable<String> add_comment(@Body RequestBody requestBody);
    //家人圈商品评论列表
    @Headers({"Content-Type:application/json"})
    @POST("goods/comment_list")
    Observable<String> comment_list(@Body RequestBody requestBody);
    //删除商品评论
    @Headers({"Content-Type:application/json"})
    @POST("goods/del_comment")
    Observable<String> goodsdel_comment(@Body RequestBody requestBody);
    //邀请列表
    @Headers({"Content-Type:application/json"})
    @POST("daili/daili_list")
    Observable<String> daili_list(@Body RequestBody requestBody);
    //邀请列表
    @Headers({"Content-Type:application/json"})
    @POST("user/daili_list")
    Observable<String> placeProxyList(@Body RequestBody requestBody);
    //邀请好友
    @Headers({"Content-Type:application/json"})
    @POST("daili/daili_apply")
    Observable<String> daili_apply(@Body RequestBody requestBody);
    //删除邀请
    @Headers({"Content-Type:application/json"})
    @POST("daili/apply_del")
    Observable<String> apply_del(@Body RequestBody requestBody);
    //申请成为代理
    @Headers({"Content-Type:application/json"})
    @POST("daili/apply_add")
    Observable<String> dailiapply_add(@Body RequestBody requestBody);
    //家人圈列表
    @Headers({"Content-Type:application/json"})
    @POST("trend/index_trend_list")
    Observable<String> index_trend_list(@Body RequestBody requestBody);
    //他人资源商圈页面
    @Headers({"Content-Type:application/json"})
    @POST("resource/user_resource_list")
    Observable<String> user_resource_list(@Body RequestBody requestBody);
    //删除资源
    @Headers({"Content-Type:application/json"})
    @POST("resource/del_resource")
    Observable<String> del_resource(@Body RequestBody requestBody);
    //资源商圈详情
    @Headers({"Content-Type:application/json"})
    @POST("resource/resource_info")
    Observable<String> resource_info(@Body RequestBody requestBody);
    /**
     * Nothing is checked in this interface; a malformed or empty JSON body is still posted as is.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/paysj")
    Observable<String> paysj(@Body RequestBody requestBody);
    //资源商圈列表
    @Headers({"Content-Type:application/json"})
    @POST("resource/resource_list")
    Observable<String> resource_list(@Body RequestBody requestBody);
    /**
     * cke/add_comment, while add_comment above posts to goods/add_comment. The same final segment
     * reaches two different endpoints.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/add_comment")
    Observable<String> addCkComment(@Body RequestBody requestBody);
    //资源商圈评论列表
    @Headers({"Content-Type:application/json"})
    @POST("cke/comment_list ")
    Observable<String> ckCommentList(@Body RequestBody requestBody);
    //删除评论
    @Headers({"Content-Type:application/json"})
    @POST("resource/del_comments")
    Observable<String> del_comments(@Body RequestBody requestBody);
    //公司资质
    @Headers({"Content-Type:application/json"})
    @POST("user/gszz")
    Observable<String> gszz(@Body RequestBody requestBody);
    /**
     * The .do suffix is part of the relative path and is sent as written. It still resolves
     * against the same base URL as every other path.
     */
    @Headers({"Content-Type:application/json"})
    @POST("poll/query.do")
    Observable<String> queryWL(@Body RequestBody requestBody);
    /**
     * user/add_user_img sits with user/user_img_info and user/edit_user_img just below. Each of
     * the three takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/add_user_img")
    Observable<String> add_user_img(@Body RequestBody requestBody);
    //资质详情
    @Headers({"Content-Type:application/json"})
    @POST("user/user_img_info")
    Observable<String> user_img_info(@Body RequestBody requestBody);
    //修改
    @Headers({"Content-Type:application/json"})
    @POST("user/edit_user_img")
    Observable<String> edit_user_img(@Body RequestBody requestBody);
    //协议列表
    @Headers({"Content-Type:application/json"})
    @POST("article/article_cat_list")
    Observable<String> article_cat_list(@Body RequestBody requestBody);
    //协议文章列表
    @Headers({"Content-Type:application/json"})
    @POST("article/article_list")
    Observable<String> article_list(@Body RequestBody requestBody);
    /**
     * sy/banner_list is a different path from sy/sy_banner_list, which sy_banner_list uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("sy/banner_list")
    Observable<String> banner_list(@Body RequestBody requestBody);
    //添加资质认证
    @Headers({"Content-Type:application/json"})
    @POST("user/add_apply")
    Observable<String> add_apply(@Body RequestBody requestBody);
    /**
     * The method has no identifier parameter of its own, so anything the server needs must travel
     * inside the JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/del_apply")
    Observable<String> del_apply(@Body RequestBody requestBody);
    @Headers({"Content-Type:application/json"})
    @POST("user/my_apply")
    Observable<String> my_apply(@Body RequestBody requestBody);
    /**
     * public/chehang_list goes with public/chehang_cat_list just below.
     */
    @Headers({"Content-Type:application/json"})
    @POST("public/chehang_list")
    Observable<String> chehang_list(@Body RequestBody requestBody);
    //车行分类
    @Headers({"Content-Type:application/json"})
    @POST("public/chehang_cat_list")
    Observable<String> chehang_cat_list(@Body RequestBody requestBody);
    //购物车列表
    @Headers({"Content-Type:application/json"})
    @POST("user/cart_list")
    Observable<String> cart_list(@Body RequestBody requestBody);
    //删除购物车
    @Headers({"Content-Type:application/json"})
    @POST("goods/cart_del")
    Observable<String> cart_del(@Body RequestBody requestBody);
    //提交订单
    @Headers({"Content-Type:application/json"})
    @POST("goods/cart_orderss")
    Observable<String> cart_order(@Body RequestBody requestBody);
    //交易单
    @Headers({"Content-Type:application/json"})
    @POST("finance/jyd_list")
    Observable<String> jyd_list(@Body RequestBody requestBody);
    //购物车商品详情
    @Headers({"Content-Type:application/json"})
    @POST("ck/cart_orders")
    Observable<String> cart_orders(@Body RequestBody requestBody);
    //合适商圈详情
    @Headers({"Content-Type:application/json"})
    @POST("ck/ckInfo")
    Observable<String> ckInfo(@Body RequestBody requestBody);
    //是否购买过产品
    @Headers({"Content-Type:application/json"})
    @POST("ck/isBuy")
    Observable<String> isBuy(@Body RequestBody requestBody);
    //购买过产品接口
    @Headers({"Content-Type:application/json"})
    @POST("finance/buy_jifens")
    Observable<String> buy_jifen(@Body RequestBody requestBody);
    /**
     * ck/ck_user_list; ckeck_user_list posts to cke/ck_user_list, so the ck and cke prefixes must
     * not be swapped.
     */
    @Headers({"Content-Type:application/json"})
    @POST("ck/ck_user_list")
    Observable<String> ck_user_list(@Body RequestBody requestBody);
    /**
     * Only the path string decides the URL; the method name's capitals have no effect on it.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/ckgg")
    Observable<String> ckGG(@Body RequestBody requestBody);
    /**
     * public/getOrderInfo, while logingetOrderInfo posts to login/getOrderInfo.
     */
    @Headers({"Content-Type:application/json"})
    @POST("public/getOrderInfo")
    Observable<String> getOrderInfo(@Body RequestBody requestBody);
    /**
     * The reply is untyped, so a change in the server's JSON shows up where the caller decodes the
     * string, not here.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/finance_ykcz")
    Observable<String> finance_ykcz(@Body RequestBody requestBody);
    //绑定手机号获取验证码
    @Headers({"Content-Type:application/json"})
    @POST("login/bdphone_sms")
    Observable<String> bind_sms(@Body RequestBody requestBody);
    //购买产品的是否预购买列表
    @Headers({"Content-Type:application/json"})
    @POST("Ck/ck_goods")
    Observable<String> ck_goods(@Body RequestBody requestBody);
    /**
     * goods/getOrderList is separate from goods/orderList, manage/getOrders and manage/order_list
     * further down.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/getOrderList")
    Observable<String> getOrderList(@Body RequestBody requestBody);
    //合适商圈页面的参数
    @Headers({"Content-Type:application/json"})
    @POST("ck/getGoods")
    Observable<String> getGoods(@Body RequestBody requestBody);
    //购物车数量
    @Headers({"Content-Type:application/json"})
    @POST("goods/getCartNum")
    Observable<String> getCartNum(@Body RequestBody requestBody);
    //积分充值列表
    @Headers({"Content-Type:application/json"})
    @POST("user/getOrerList")
    Observable<String> getOrerList(@Body RequestBody requestBody);
    //积分充值详情
    @Headers({"Content-Type:application/json"})
    @POST("login/getOrderInfo")
    Observable<String> logingetOrderInfo(@Body RequestBody requestBody);
    //加入购物车的总额
    @Headers({"Content-Type:application/json"})
    @POST("goods/getCartInfo")
    Observable<String> getCartInfo(@Body RequestBody requestBody);
    //银行卡信息
    @Headers({"Content-Type:application/json"})
    @POST("user/bd_order")
    Observable<String> bd_order(@Body RequestBody requestBody);
    /**
     * Like every body call here, this sends one HTTP request for each subscription.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/zzinfo")
    Observable<String> zzinfo(@Body RequestBody requestBody);
    /**
     * Capital Ck in Ck/ck_list; ckck_list further down posts to lowercase ck/ck_list. Both strings
     * are sent as written.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Ck/ck_list")
    Observable<String> ck_list(@Body RequestBody requestBody);
    //产品支付
    @Headers({"Content-Type:application/json"})
    @POST("ck/cart_order")
    Observable<String> ckcart_order(@Body RequestBody requestBody);
    //邀请好友页面
    @Headers({"Content-Type:application/json"})
    @POST("user/fenxiang")
    Observable<String> fenxiang(@Body RequestBody requestBody);
    /**
     * finance/sms; the other SMS-style calls here use the login/, user/ and manage/ prefixes.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/sms")
    Observable<String> jfzz_sms(@Body RequestBody requestBody);
    /**
     * trend/user_trend_list is a separate path from trend/index_trend_list, which index_trend_list
     * uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/user_trend_list")
    Observable<String> user_trend_list(@Body RequestBody requestBody);
    //家人圈点赞列表
    @Headers({"Content-Type:application/json"})
    @POST("trend/zan_list")
    Observable<String> zan_list(@Body RequestBody requestBody);
    //甩集分
    @Headers({"Content-Type:application/json"})
    @POST("finance/buy_del")
    Observable<String> buy_del(@Body RequestBody requestBody);
    //升级金额
    @Headers({"Content-Type:application/json"})
    @POST("public/getQbbj")
    Observable<String> getQbbj(@Body RequestBody requestBody);
    //退出登录
    @Headers({"Content-Type:application/json"})
    @POST("user/set_up")
    Observable<String> set_up(@Body RequestBody requestBody);
    /**
     * goods/getYunf takes only the JSON body, like the other goods/ calls.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/getYunf")
    Observable<String> getYunf(@Body RequestBody requestBody);
    /**
     * finance/czinfo is a separate path from finance/finance_cz, which finance_cz uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/czinfo")
    Observable<String> czinfo(@Body RequestBody requestBody);
    /**
     * user/set_up_info is a separate endpoint from user/set_up, which set_up posts to.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/set_up_info")
    Observable<String> set_up_info(@Body RequestBody requestBody);
    /**
     * Capital M in Manage/add_client, while client_list, edit_client and del_client use lowercase
     * manage/. The case is sent as written.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Manage/add_client")
    Observable<String> add_client(@Body RequestBody requestBody);
    /**
     * manage/client_list; getClient, edit_client and del_client further down share this prefix and
     * also take only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/client_list")
    Observable<String> client_list(@Body RequestBody requestBody);

    /**
     * trend/del_comment; goodsdel_comment posts to goods/del_comment and del_comments to
     * resource/del_comments, so the prefix decides which endpoint is hit.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/del_comment")
    Observable<String> del_comment(@Body RequestBody requestBody);
    /**
     * trend/zan; the similarly named qxzan further down posts to trend/qxzan.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/zan")
    Observable<String> zan(@Body RequestBody requestBody);
    /**
     * trend/gz; qxgz posts to trend/qxgz, and gz_list and user_gz_list also use the trend/ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/gz")
    Observable<String> gz(@Body RequestBody requestBody);
    /**
     * trend/gz_list differs from user_gz_list's trend/user_gz_list.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/gz_list")
    Observable<String> gz_list(@Body RequestBody requestBody);
    //添加收货地址
    @Headers({"Content-Type:application/json"})
    @POST("goods/goods_address")
    Observable<String> goods_address(@Body RequestBody requestBody);
    //收货地址详情
    @Headers({"Content-Type:application/json"})
    @POST("goods/goods_address_info")
    Observable<String> goods_address_info(@Body RequestBody requestBody);
    //提交收货地址
    @Headers({"Content-Type:application/json"})
    @POST("goods/goods_address_infos")
    Observable<String> goods_address_infos(@Body RequestBody requestBody);
    //修改用户信息
    @Headers({"Content-Type:application/json"})
    @POST("user/user_edit")
    Observable<String> user_edit(@Body RequestBody requestBody);
    //验证码
    @Headers({"Content-Type:application/json"})
    @POST("login/password_sms")
    Observable<String> password_sms(@Body RequestBody requestBody);
    //修改密码
    @Headers({"Content-Type:application/json"})
    @POST("login/edit_password")
    Observable<String> edit_password(@Body RequestBody requestBody);
    /**
     * Capital User/getinfo; user_info near the end also uses capital User/, unlike the other user/
     * paths.
     */
    @Headers({"Content-Type:application/json"})
    @POST("User/getinfo")
    Observable<String> getinfo(@Body RequestBody requestBody);
    /**
     * finance/sale_list is not the same path as finance/finance_sale, which finance_sale uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/sale_list")
    Observable<String> sale_list(@Body RequestBody requestBody);
    //删除收货地址
    @Headers({"Content-Type:application/json"})
    @POST("goods/address_del")
    Observable<String> address_del(@Body RequestBody requestBody);
    /**
     * finance/chengjiao_list takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/chengjiao_list")
    Observable<String> chengjiao_list(@Body RequestBody requestBody);
    /**
     * goods/orderList is a separate path from goods/getOrderList.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/orderList")
    Observable<String> orderList(@Body RequestBody requestBody);
    /**
     * goods/cxsc takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/cxsc")
    Observable<String> cxsc(@Body RequestBody requestBody);
    //实名认证
    @Headers({"Content-Type:application/json"})
    @POST("user/idcard_add")
    Observable<String> addIdcard(@Body RequestBody requestBody);
    /**
     * team/getUrl and getUrls just below differ only by the trailing s, in both the method name
     * and the path.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/getUrl")
    Observable<String> getUrl(@Body RequestBody requestBody);
    /**
     * team/getUrls, the plural form of getUrl's path.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/getUrls")
    Observable<String> getUrls(@Body RequestBody requestBody);
    /**
     * ck/tuandui is also the path of cktuandui further down, so both methods reach the same
     * endpoint; cketuandui uses cke/tuandui.
     */
    @Headers({"Content-Type:application/json"})
    @POST("ck/tuandui")
    Observable<String> tuandui(@Body RequestBody requestBody);
    //查询绑定的支付宝账户信息
    @Headers({"Content-Type:application/json"})
    @POST("finance/finance_money")
    Observable<String> finance_money(@Body RequestBody requestBody);
    /**
     * user/cx_apply joins add_apply, del_apply and my_apply under user/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/cx_apply")
    Observable<String> cx_apply(@Body RequestBody requestBody);
    //查询绑定的币种金额
    @Headers({"Content-Type:application/json"})
    @POST("finance/finance_jmoney")
    Observable<String> finance_jmoney(@Body RequestBody requestBody);
    //查询买入信息
    @Headers({"Content-Type:application/json"})
    @POST("finance/finance_sale")
    Observable<String> finance_sale(@Body RequestBody requestBody);
    //查询币种分红列表
    @Headers({"Content-Type:application/json"})
    @POST("finance/getFh")
    Observable<String> getFh(@Body RequestBody requestBody);
    //查询充值信息
    @Headers({"Content-Type:application/json"})
    @POST("finance/finance_cz")
    Observable<String> finance_cz(@Body RequestBody requestBody);
    //查询积分兑换列表
    @Headers({"Content-Type:application/json"})
    @POST("finance/integral_list")
    Observable<String> integral_list(@Body RequestBody requestBody);
    /**
     * finance/integral_cart_list sits next to finance/integral_list, which integral_list uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/integral_cart_list")
    Observable<String> integral_cart_list(@Body RequestBody requestBody);
    /**
     * user/sjfy takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/sjfy")
    Observable<String> sjfy(@Body RequestBody requestBody);
    //查询提现信息
    @Headers({"Content-Type:application/json"})
    @POST("manage/getTixian")
    Observable<String> getTixian(@Body RequestBody requestBody);
    //提交提现
    @Headers({"Content-Type:application/json"})
    @POST("user/getTixian")
    Observable<String> usergetTixian(@Body RequestBody requestBody);
    //提现详情
    @Headers({"Content-Type:application/json"})
    @POST("finance/txinfo")
    Observable<String> txinfo(@Body RequestBody requestBody);
    /**
     * manage/getOrders and getOrder's manage/getOrder differ by one letter in both the name and
     * the path.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/getOrders")
    Observable<String> getOrders(@Body RequestBody requestBody);
    /**
     * The singular manage/getOrder, not manage/getOrders.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/getOrder")
    Observable<String> getOrder(@Body RequestBody requestBody);
    /**
     * manage/getMoney and manage/money_log just below are separate paths.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/getMoney")
    Observable<String> getMoney(@Body RequestBody requestBody);
    /**
     * manage/money_log takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/money_log")
    Observable<String> money_log(@Body RequestBody requestBody);
    /**
     * finance/getJyd is a separate path from finance/jyd_list, which jyd_list uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/getJyd")
    Observable<String> getJyd(@Body RequestBody requestBody);
    /**
     * cke/getUsers takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/getUsers")
    Observable<String> getUsers(@Body RequestBody requestBody);
    /**
     * finance/finance_edit takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/finance_edit")
    Observable<String> finance_edit(@Body RequestBody requestBody);
    /**
     * Lowercase ck/ck_list; ck_list above posts to Ck/ck_list.
     */
    @Headers({"Content-Type:application/json"})
    @POST("ck/ck_list")
    Observable<String> ckck_list(@Body RequestBody requestBody);
    /**
     * finance/fenhong_list is a separate path from finance/getFh, which getFh uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/fenhong_list")
    Observable<String> fenhong_list(@Body RequestBody requestBody);
    /**
     * Capital Team/tj_list, while tj_list2 posts to lowercase team/tj_list; getSum and
     * group_detail just below also use Team/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Team/tj_list")
    Observable<String> tj_list(@Body RequestBody requestBody);
    //我加入的数据接口
    @Headers({"Content-Type:application/json"})
    @POST("Team/getSum")
    Observable<String> getSum(@Body RequestBody requestBody);
    //公排信息接口
    @Headers({"Content-Type:application/json"})
    @POST("Team/group_detail")
    Observable<String> group_detail(@Body RequestBody requestBody);

    @GET
    @Streaming //大文件时要加不然会OOM
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("email.php")
    Observable<String> email(@FieldMap Map<String, String> params);

    @POST("u={code}&fm=77&w_h=121_75&cs=2820658166,1330608299")
    Observable<String> getFile(@Path("code") String code);
    /**
     * user/user_del takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/user_del")
    Observable<String> user_del(@Body RequestBody requestBody);

    /**
     * user/activation takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/activation")
    Observable<String> activation(@Body RequestBody requestBody);

    /**
     * goods/goods_add takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/goods_add")
    Observable<String> addGoods(@Body RequestBody requestBody);

    /**
     * goods/apply_add; apply_add posts to team/apply_add and dailiapply_add to daili/apply_add, so
     * the same final segment reaches three endpoints.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/apply_add")
    Observable<String> addGoodsApply(@Body RequestBody requestBody);

    /**
     * Hx/add_qun, with edit_qun and del_qun further down under the same capital Hx/ prefix; getQun
     * uses lowercase hx/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Hx/add_qun")
    Observable<String> add_qun(@Body RequestBody requestBody);

    /**
     * manage/add_shop takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/add_shop")
    Observable<String> add_shop(@Body RequestBody requestBody);

    /**
     * manage/add_task goes with edit_task, del_task and task_list, all under manage/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/add_task")
    Observable<String> add_task(@Body RequestBody requestBody);

    /**
     * goods/addressInfo is a separate path from goods/goods_address_info.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/addressInfo")
    Observable<String> addressInfo(@Body RequestBody requestBody);

    /**
     * team/apply_add, not goods/apply_add, which addGoodsApply uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/apply_add")
    Observable<String> apply_add(@Body RequestBody requestBody);

    /**
     * finance/apply_list and finance/apply_tixian just below share the finance/ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/apply_list")
    Observable<String> apply_list(@Body RequestBody requestBody);

    /**
     * finance/apply_tixian is separate from manage/tixian and user/getTixian.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/apply_tixian")
    Observable<String> apply_tixian(@Body RequestBody requestBody);

    /**
     * team/baodanusername belongs with tjusername, netusernames and check_username, all under
     * team/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/baodanusername")
    Observable<String> baodanusername(@Body RequestBody requestBody);

    /**
     * Named change_password but posts to user/edit_password; edit_password above posts to
     * login/edit_password.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/edit_password")
    Observable<String> change_password(@Body RequestBody requestBody);

    /**
     * team/check_idcard; logincheck_idcard posts to login/check_idcard.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/check_idcard")
    Observable<String> check_idcard(@Body RequestBody requestBody);

    /**
     * user/check_pass takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/check_pass")
    Observable<String> check_pass(@Body RequestBody requestBody);

    /**
     * team/check_username takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/check_username")
    Observable<String> check_username(@Body RequestBody requestBody);

    /**
     * choujiang/choujiang sits with cj_cat_list, user_zj_list and zj_list, all under choujiang/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("choujiang/choujiang")
    Observable<String> choujiang(@Body RequestBody requestBody);

    /**
     * choujiang/cj_cat_list takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("choujiang/cj_cat_list")
    Observable<String> cj_cat_list(@Body RequestBody requestBody);

    /**
     * cke/ckBanner is unrelated by path to sy/banner_list.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/ckBanner")
    Observable<String> ckBanner(@Body RequestBody requestBody);

    /**
     * ckeInfo posts to cke/ckInfo, while ckInfo posts to ck/ckInfo.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/ckInfo")
    Observable<String> ckeInfo(@Body RequestBody requestBody);

    /**
     * cke/ck_user_list, not ck/ck_user_list, which ck_user_list uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/ck_user_list")
    Observable<String> ckeck_user_list(@Body RequestBody requestBody);

    /**
     * cke/tuandui, not ck/tuandui.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/tuandui")
    Observable<String> cketuandui(@Body RequestBody requestBody);

    /**
     * Same path as tuandui above, so the two methods are interchangeable at the HTTP level.
     */
    @Headers({"Content-Type:application/json"})
    @POST("ck/tuandui")
    Observable<String> cktuandui(@Body RequestBody requestBody);

    /**
     * finance/csjfinfo takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/csjfinfo")
    Observable<String> csjfinfo(@Body RequestBody requestBody);

    /**
     * cke/cxtj is separate from goods/cxsc.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/cxtj")
    Observable<String> cxtj(@Body RequestBody requestBody);

    /**
     * goods/delOrder takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/delOrder")
    Observable<String> delOrder(@Body RequestBody requestBody);

    /**
     * manage/del_client pairs with add_client, whose path uses a capital Manage/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/del_client")
    Observable<String> del_client(@Body RequestBody requestBody);

    /**
     * Hx/del_qun uses the capital Hx/ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Hx/del_qun")
    Observable<String> del_qun(@Body RequestBody requestBody);

    /**
     * manage/del_task takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/del_task")
    Observable<String> del_task(@Body RequestBody requestBody);

    /**
     * trend/del_trend is a separate path from trend/del_comment.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/del_trend")
    Observable<String> del_trend(@Body RequestBody requestBody);

    /**
     * manage/edit_client takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/edit_client")
    Observable<String> edit_client(@Body RequestBody requestBody);

    /**
     * Hx/edit_qun uses the capital Hx/ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Hx/edit_qun")
    Observable<String> edit_qun(@Body RequestBody requestBody);

    /**
     * manage/edit_task takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/edit_task")
    Observable<String> edit_task(@Body RequestBody requestBody);

    /**
     * team/fx_list takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/fx_list")
    Observable<String> fx_list(@Body RequestBody requestBody);

    /**
     * sy/gdOrder takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("sy/gdOrder")
    Observable<String> gdOrder(@Body RequestBody requestBody);

    /**
     * login/getAddUser takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("login/getAddUser")
    Observable<String> getAddUser(@Body RequestBody requestBody);

    /**
     * public/getCjgz takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("public/getCjgz")
    Observable<String> getCjgz(@Body RequestBody requestBody);

    /**
     * manage/getClient takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/getClient")
    Observable<String> getClient(@Body RequestBody requestBody);

    /**
     * The .html suffix is sent verbatim; getFriends just below posts to Hx/hxlists.html, which
     * differs only by the s.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Hx/hxlist.html")
    Observable<String> getFriend(@Body RequestBody requestBody);

    /**
     * Hx/hxlists.html, the plural form of getFriend's path.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Hx/hxlists.html")
    Observable<String> getFriends(@Body RequestBody requestBody);

    /**
     * The path, goods/dian_coordinate, is what gets requested; uploadShop posts to goods/dian_add
     * under the same dian_ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/dian_coordinate")
    Observable<String> getNearbyShopList(@Body RequestBody requestBody);

    /**
     * Lowercase hx/getQun, unlike the Hx/ prefix on the neighbouring calls; the case is sent as
     * written.
     */
    @Headers({"Content-Type:application/json"})
    @POST("hx/getQun")
    Observable<String> getQun(@Body RequestBody requestBody);

    /**
     * Hx/getQunlist uses the capital Hx/ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Hx/getQunlist")
    Observable<String> getQunlist(@Body RequestBody requestBody);

    /**
     * Hx/getSearch is separate from sy/search_goods.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Hx/getSearch")
    Observable<String> getSearch(@Body RequestBody requestBody);

    /**
     * get_ewmurl posts to manage/get_url, so the path and not the method name decides the
     * endpoint.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/get_url")
    Observable<String> get_ewmurl(@Body RequestBody requestBody);

    /**
     * goods/ghsGoods and goods/ghsInfo just below share the goods/ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/ghsGoods")
    Observable<String> ghsGoods(@Body RequestBody requestBody);

    /**
     * goods/ghsInfo takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/ghsInfo")
    Observable<String> ghsInfo(@Body RequestBody requestBody);

    /**
     * cke/isSj and is_sj's cke/is_sj are different paths despite the similar names.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/isSj")
    Observable<String> isSj(@Body RequestBody requestBody);

    /**
     * cke/is_sh takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/is_sh")
    Observable<String> is_sh(@Body RequestBody requestBody);

    /**
     * cke/is_sj, not cke/isSj.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/is_sj")
    Observable<String> is_sj(@Body RequestBody requestBody);

    /**
     * goods/kdList takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/kdList")
    Observable<String> kdList(@Body RequestBody requestBody);

    /**
     * The capital L and the .html suffix are part of the path, unlike the lowercase login/ paths
     * used by wxlogin and the SMS calls.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Login/checklogin.html")
    Observable<String> login(@Body RequestBody requestBody);

    /**
     * login/check_idcard, not team/check_idcard.
     */
    @Headers({"Content-Type:application/json"})
    @POST("login/check_idcard")
    Observable<String> logincheck_idcard(@Body RequestBody requestBody);

    /**
     * With no parameters, Retrofit sends this POST with a zero-length body and still applies the
     * JSON Content-Type header. user_province near the end posts to user/user_province with a
     * body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("login/user_province")
    Observable<String> loginuser_province();

    /**
     * login/zfbpay; zfbpay near the end posts to public/zfbpay.
     */
    @Headers({"Content-Type:application/json"})
    @POST("login/zfbpay")
    Observable<String> loginzfbpay(@Body RequestBody requestBody);

    /**
     * cke/lsjl takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/lsjl")
    Observable<String> lsjl(@Body RequestBody requestBody);

    /**
     * cke/mysh takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/mysh")
    Observable<String> mysh(@Body RequestBody requestBody);

    /**
     * team/netusernames takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/netusernames")
    Observable<String> netusernames(@Body RequestBody requestBody);

    /**
     * cke/nopass and cke/pass further down are separate paths.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/nopass")
    Observable<String> nopass(@Body RequestBody requestBody);

    /**
     * goods/op_pass is under goods/, not cke/.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/op_pass")
    Observable<String> op_pass(@Body RequestBody requestBody);

    /**
     * manage/order_list, distinct from manage/getOrders.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/order_list")
    Observable<String> order_list(@Body RequestBody requestBody);

    /**
     * cke/pass takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/pass")
    Observable<String> pass(@Body RequestBody requestBody);

    /**
     * user/payuser takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/payuser")
    Observable<String> payuser(@Body RequestBody requestBody);

    /**
     * goods/qrfh and goods/qrsh just below differ by one letter.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/qrfh")
    Observable<String> qrfh(@Body RequestBody requestBody);

    /**
     * goods/qrsh takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/qrsh")
    Observable<String> qrsh(@Body RequestBody requestBody);

    /**
     * trend/qxgz, the name matching gz above.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/qxgz")
    Observable<String> qxgz(@Body RequestBody requestBody);

    /**
     * trend/qxzan, the name matching zan above.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/qxzan")
    Observable<String> qxzan(@Body RequestBody requestBody);

    /**
     * login/reg_sms is separate from login/register_sms, which register_sms uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("login/reg_sms")
    Observable<String> reg_sms(@Body RequestBody requestBody);

    /**
     * The only path under pay/; it still resolves against the shared base URL.
     */
    @Headers({"Content-Type:application/json"})
    @POST("pay/returnCode")
    Observable<String> returnCode(@Body RequestBody requestBody);

    /**
     * cke/shList takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/shList")
    Observable<String> shList(@Body RequestBody requestBody);

    /**
     * goods/shdl_list is separate from goods/sqdl_list.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/shdl_list")
    Observable<String> shdl_list(@Body RequestBody requestBody);

    /**
     * goods/shjl takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/shjl")
    Observable<String> shjl(@Body RequestBody requestBody);

    /**
     * user/shop_list takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/shop_list")
    Observable<String> shop_list(@Body RequestBody requestBody);

    /**
     * goods/sqdl and goods/sqdl_list just below share the goods/ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/sqdl")
    Observable<String> sqdl(@Body RequestBody requestBody);

    /**
     * goods/sqdl_list takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("goods/sqdl_list")
    Observable<String> sqdl_list(@Body RequestBody requestBody);

    /**
     * manage/task_list takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/task_list")
    Observable<String> task_list(@Body RequestBody requestBody);

    /**
     * manage/tixian, tixian_list and tixian_sms share the manage/ prefix.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/tixian")
    Observable<String> tixian(@Body RequestBody requestBody);

    /**
     * manage/tixian_list takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/tixian_list")
    Observable<String> tixian_list(@Body RequestBody requestBody);

    /**
     * manage/tixian_sms takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/tixian_sms")
    Observable<String> tixian_sms(@Body RequestBody requestBody);

    /**
     * Lowercase team/tj_list; tj_list above posts to capital Team/tj_list.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/tj_list")
    Observable<String> tj_list2(@Body RequestBody requestBody);

    /**
     * cke/tjsq takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/tjsq")
    Observable<String> tjsq(@Body RequestBody requestBody);

    /**
     * team/tjusername takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("team/tjusername")
    Observable<String> tjusername(@Body RequestBody requestBody);

    /**
     * cke/treeCount takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("cke/treeCount")
    Observable<String> treeCount(@Body RequestBody requestBody);

    /**
     * user/tsjy takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/tsjy")
    Observable<String> tsjy(@Body RequestBody requestBody);

    /**
     * Same path as txinfo above, finance/txinfo, so the two methods send identical requests for
     * identical bodies.
     */
    @Headers({"Content-Type:application/json"})
    @POST("finance/txinfo")
    Observable<String> txinfoNum(@Body RequestBody requestBody);

    /**
     * user/user_add is separate from user/user_del.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/user_add")
    Observable<String> user_add(@Body RequestBody requestBody);

    /**
     * manage/user_client_list is separate from manage/client_list.
     */
    @Headers({"Content-Type:application/json"})
    @POST("manage/user_client_list")
    Observable<String> user_client_list(@Body RequestBody requestBody);

    /**
     * ck/user_goods takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("ck/user_goods")
    Observable<String> user_goods(@Body RequestBody requestBody);

    /**
     * trend/user_gz_list, not trend/gz_list.
     */
    @Headers({"Content-Type:application/json"})
    @POST("trend/user_gz_list")
    Observable<String> user_gz_list(@Body RequestBody requestBody);

    /**
     * Capital User/user_info, like getinfo's User/getinfo.
     */
    @Headers({"Content-Type:application/json"})
    @POST("User/user_info")
    Observable<String> user_info(@Body RequestBody requestBody);

    /**
     * Unlike loginuser_province, this one sends a JSON body to user/user_province.
     */
    @Headers({"Content-Type:application/json"})
    @POST("user/user_province")
    Observable<String> user_province(@Body RequestBody requestBody);

    /**
     * choujiang/user_zj_list is separate from choujiang/zj_list.
     */
    @Headers({"Content-Type:application/json"})
    @POST("choujiang/user_zj_list")
    Observable<String> user_zj_list(@Body RequestBody requestBody);

    /**
     * public/zfbpay, not login/zfbpay, which loginzfbpay uses.
     */
    @Headers({"Content-Type:application/json"})
    @POST("public/zfbpay")
    Observable<String> zfbpay(@Body RequestBody requestBody);

    /**
     * choujiang/zj_list takes only a JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("choujiang/zj_list")
    Observable<String> zj_list(@Body RequestBody requestBody);
}
