/*
 * Collects the app's shared string and integer constants in one class: keys for passing values
 * between screens, chat type codes, message attribute names, account status strings, server base
 * strings, keys for stored user details, broadcast action names and activity request and result
 * codes. Nothing here holds state or runs logic, and every field is static final; only the two
 * host strings are private. Each String and int field is a compile-time constant, so Java copies
 * its value into every class that reads it, and a changed value only reaches callers that are
 * recompiled too.
 */
package com.zenbero.hsnew.utils;

public class Constant {

	/** 全局小控件之间传递key */
	public static final String EXTRA_CONFERENCE_ID = "confId";
	public static final String EXTRA_USER_ID = "userId";
	public static final String EXTRA_CHAT_TYPE = "chatType";
	/** 会议的密码 */
	public static final String EXTRA_CONFERENCE_PASS = "password";
	/** 是否是会议的创建者  */
	public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
	
	/**
	 * The three chat type codes are 1, 2 and 3; no code is 0, so a zero value matches none of
	 * them.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;
	
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";
	
	/**
	 * Message attribute name strings; some carry an "em_" prefix and the voice, video and robot
	 * keys do not, so each must match the stored attribute name exactly, letter for letter.
	 */
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
	public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
	public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
	public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
	public static final String MESSAGE_TYPE_RECALL = "message_recall";

	/**
	 * Five distinct account status strings; String comparison is case-sensitive, so "conflict"
	 * would not match "Conflict".
	 */
	public final static String ACCOUNT_REMOVED = "account_removed";
	public final static String ACCOUNT_CONFLICT = "conflict";
	public final static String ACCOUNT_FORBIDDEN = "user_forbidden";
	public final static String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
	public final static String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";



	/**
	 * The only numeric status code defined here: 10000 counts as success, and no failure codes are
	 * listed.
	 */
	public static final int SUCCESSCODE = 10000;

	//正式Url
	public static final String BASE_URL = "http://app-main.example/Api/";
	/**
	 * These two image base strings hold the same value and end in "/", so a relative path joined
	 * to either should not start with one; IMG_BASE_URL below has no trailing slash, so paths
	 * joined to it need their own.
	 */
	public static final String IMG_BASEURL = "http://app-main.example/";
	public static final String IMG_BASEURLNOTXIEGANG = "http://app-main.example/";
	private static final String HOST = "app-main.example";
	private static final String HOST2 = "app-alt.example";
	public static final String IMG_BASE_URL = "http://cdn-test.example";
	public static final String WXAPP_ID = "YOUR_WX_APP_ID";
	/**
	 * Both base strings end in "uid=", so an id is appended directly with no separator, e.g. id 25
	 * gives a string ending "uid=25".
	 */
	public static final String EWMBASE_URL = "http://app-main.example/home/login/reg_user?uid=";
	public static final String CSEWMBASE_URL = "http://app-alt.example/home/login/reg_user?uid=";
	public static final String WLBASE_URL = "https://poll.kuaidi100.com/";

	//是否首次启动APP
	public static final String IS_LAUNCHED = "IS_LAUNCHED";

	//是否是注册用户
	public static final String IS_USER = "IS_USER";

	//是不是VIP
	public static final String ISVIP = "isVip";

	//用户登陆成功之后
	public static final String USERNAME = "USERNAME";
	//用户登陆成功之后
	public static final String NICKNAME = "NICKNAME";
	//对方的头像
	public static final String ANOTHERHEADIMG = "ANOTHERHEADIMG";
	//对方的昵称
	public static final String ANOTHERNICKNAME = "ANOTHERNICKNAME";
	//用户登陆成功之后
	public static final String USERPASSWORD = "USERPASSWORD";
	//登陆名前缀  （同时前缀+id 即为ID值）
	public static final String HXNAME = "hxid";
	/**
	 * Declared long, so any arithmetic mixing it with an int id is widened to 64 bits; for example
	 * 10000000 + 42 gives 10000042.
	 */
	public static final long BASE_HXNAME = 10000000;
	//登陆密码
	public static final String HXPASSWORD = "HXPASSWORD";
	//用户登陆成功之后
	public static final String SID = "SID";
	//用户登陆成功之后  用户Token
	public static final String TOKEN = "TOKEN";
	//用户登陆成功之后  用户等级
	public static final String GRADE = "GRADE";
	//用户  隶属于某个商店
	public static final String TJID = "tjid";
	//用户登陆成功之后，用户头像相对路径（挑选的）
	public static final String HXIMG = "HXIMG";
	//用户登陆成功之后，用户头像相对路径（挑选的）
	public static final String USERIMGPATH = "USERIMGPATH";
	//临时设置的登陆后注册环信后的头像
	public static final String ADDUSERIMG = "ADDUSERIMG";
	//临时设置的登陆后注册环信后的昵称
	public static final String ADDUSERNICKNAME = "ADDUSERNICKNAME";
	//临时设置的登陆后注册环信后的登陆ID
	public static final String ADDUSERNAME = "ADDUSERNAME";

	//用户手机号码
	public static final String ISPHONE = "ISPHONE";
	//用户姓名
	public static final String ISNAMENUM = "ISNAMENUM";
	//用户证件号码
	public static final String ISIDNUM = "ISIDNUM";
	//用户是否已有身份证照片
	public static final String ISSJ = "ISSJ";
	//用户是否已有活体照片
	public static final String ISYZ = "ISYZ";
	//用户是否已有身份证背面照片
	public static final String ISBAODAN = "ISBAODAN";



	/**
	 * As with most action strings in this class, the value equals the field name, so each stays
	 * unique as long as the field names do.
	 */
	public static final String SHOWPROACTION = "SHOWPROACTION";

	public static final String DISMISSPROACTION = "DISMISSPROACTION";

	//检测到用户Token失效
	public static final String TOKENSXACTION = "TOKENSXACTION";

	//返回主界面更新数据
	public static final String DATAUPDATEACTION = "DATAUPDATEACTION";

	//返回店铺界面更新数据
	public static final String DLDATAUPDATEACTION = "DLDATAUPDATEACTION";


	//返回页面更新指定项
	public static final String FENLEIFEAGMNENTSELECTACTION = "FENLEIFEAGMNENTSELECTACTION";

	//返回页面更新指定项
	public static final String UPDATEJFDATAACTION = "UPDATEJFDATAACTION";
	//返回页面更新积分条目
	public static final String JFMXDATAUPDATEACTION = "JFMXDATAUPDATEACTION";
	//返回页面更新邀请条目
	public static final String JFZZDATAUPDATEACTION = "JFZZDATAUPDATEACTION";

	//数据位置
	public static final int SELECTHEADIMG_REQUEST_CODE = 106;
	/**
	 * Request codes 106 to 111 are consecutive, and every int code in this class is distinct from
	 * the others; keep new codes distinct so a result handler comparing them cannot mistake one
	 * request for another.
	 */
	public static final int SELECTHEADBGIMG_REQUEST_CODE = 107;
	public static final int SELECTGOODSGUIDEPIC_REQUEST_CODE = 108;
	public static final int SELECTGOODSSHOWEPIC_REQUEST_CODE = 109;
	public static final int SELECTGOODSDETAILEPIC_REQUEST_CODE = 110;
	public static final int SELECT_SHOP_PICTURE = 111;

	//登陆页面
	public static final String REGETZANACTION = "REGETZANACTION";

	//登陆页面
	public static final String REGISTERFINISHACTION = "REGISTERFINISHACTION";

	//获取个人信息
	public static final String GETPERSONINFOACTION = "GETPERSONINFOACTION";

	//返回个人信息
	public static final String PERSONINFODATAACTION = "PERSONINFODATAACTION";

	//更新个人信息
	public static final String UPDATEUSERINFOACTION = "UPDATEUSERINFOACTION";

	public static final String NEWGOODSADDACTION = "NEWGOODSADDACTION";

	//关闭新建物品页面
	public static final String NEWGOODSFINISHACTION = "NEWGOODSFINISHACTION";

	//关闭购物车挑选界面
	public static final String CKGOODSSELECTEDACTION = "CKGOODSSELECTEDACTION";

	//购物车界面下单支付成功
	public static final String CKGOODSPAYSUCCESSACTION = "CKGOODSPAYSUCCESSACTION";


	//刷新购物车
	public static final String BUYCARLISTDATAUPDATEACTION = "BUYCARLISTDATAUPDATEACTION";


	//刷新当前商品
	public static final String BUYITEMUPDATEACTION = "BUYITEMUPDATEACTION";

	//刷新物品
	public static final String GOODSITEMLISTUPDATEACTION = "GOODSITEMLISTUPDATEACTION";

	//返回到对应Activity 并且更新数据
	public static final String GOODSINFOUPDATEACTION = "GOODSINFOUPDATEACTION";
	public static final String YWZXPERSONINFOUPDATEACTION= "YWZXPERSONINFOUPDATEACTION";
	//返回到对应Activity 并且更新数据
	public static final String ODERDETAILFINISHACTION = "ODERDETAILFINISHACTION";

	//判断是不是代付款
	public static final String CHECKISWDDIANSQACTION = "CHECKISWDDIANSQACTION";

	//检测到订单微信支付失败
	public static final String CHECKODERWXFAILACTION = "CHECKODERWXFAILACTION";
	
	//检测到订单微信支付成功
	public static final String CHECKODERISSUCCESSACTION = "CHECKODERISSUCCESSACTION";

	//返回指定界面并且刷新物品
	public static final String SJODERUPDATEITEMACTION = "SJODERUPDATEITEMACTION";

	//管理中心刷新数据
	public static final String UPDATEYKDATAACTION = "UPDATEYKDATAACTION";

	//我的客户刷新数据
	public static final String UPDATEKEHUGLITEMACTION = "UPDATEKEHUGLITEMACTION";

	//金豆转账
	public static final String ZYHTUPDATEACTION = "ZYHTUPDATEACTION";

	//钥匙转账
	public static final String UPDATEYKCZACTION = "UPDATEYKCZACTION";

	//我的收入
	public static final String UPDATEMYSRACTION = "UPDATEMYSRACTION";

	//我的收入关闭
	public static final String FINISHMYSRACTION = "FINISHMYSRACTION";

	//获取找靠谱界面数据
	public static final String UPDATEGETFINDTYPEACTION = "UPDATEGETFINDTYPEACTION";

	//等级提升签到等界面刷新我的任务
	public static final String UPDATETASKLISTACTION = "UPDATETASKLISTACTION";

	//首页刷新任务
	public static final String INDEXUPDATEUSERINFOACTION = "INDEXUPDATEUSERINFOACTION";

	//首页界面关闭成功
	public static final String INDEXACTFINISHACTION = "INDEXACTFINISHACTION";

	//注册成功失败以后通知界面关闭
	public static final String APPCONFILICTACTION = "APPCONFILICTACTION";


	//注册成功以后关闭连接网络界面
	public static final String REGISTERSUCCESSACTION = "REGISTERSUCCESSACTION";


	public static final String NETCONECTEDACTION = "NETCONECTEDACTION";

	public static final String NETDISCONECTEDACTION = "NETDISCONECTEDACTION";

	//收件箱界面刷新数据
	public static final String UPDATEFRIENDDYITEMACTION = "UPDATEFRIENDDYITEMACTION";

	//刷新界面刷新数据
	public static final String UPDATEXJDATAACTION = "UPDATEXJDATAACTION";

	//删除地址后刷新
	public static final String ADDRESSDELETSUCCESSACTION = "ADDRESSDELETSUCCESSACTION";

	//忘记密码页面关闭
	public static final String FORGETPASSWORDFINISHACTION = "FORGETPASSWORDFINISHACTION";


	/**
	 * 捕获线程异常的action
	 */
	public static final String UNCAUCTHEXCEPTION = "UNCAUCTHEXCEPTION";

	//地库界面选择地址
	public static final int SELECTADDRESSREQUESTCODE = 119;

	//我的评论提交成功
	public static final int MYVALUECOMMENTREQUESTCODE = 117;

	//百度地图选择城市的城市选择后返回结果
	public static final int SENDTOBDCITYSELECTREQUESTCODE = 118;

	public static final int SELECT_MAP_ADDRESS_RESULT_CODE = 121;


	//从登陆界面去绑定手机
	public static final int LOGINTOBINDPHONEREQUESTCODE = 120;

	/**
	 * Codes 201 to 203 and 301 form a separate range from the 1xx codes, so these result-type
	 * codes cannot collide with the request codes above.
	 */
	public static final int SENDTOFRIENDLOOKSETREQUESTCODE = 201;

	public static final int BDSELECTTOSENDRESULTCODE = 202;

	public static final int SELECTEDRESULTCODE = 203;

	public static final int FRIENDLOOKSETTOSENDRESULTCODE = 301;


	//RSA秘钥
	public static final String PUBLICKKEY = "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwM389YVupwKAzFb/JbPSIPrHpmBRJi86XhSwiYuVYzblM95KT+/XM7NNZUOGPTrP5u34TxszztFhXZb9av8ELvU9brt02NJkxG3G4aSnyB3yDCtWjjGoYa1ig5JBWfwrnxb+HpG4N7FV8TXpHkRIwuRqG4QK/wEnxJo3dEkIVY9K+bRmIK/LwLTyUkCAwEAAQ==";

	//用户去付款升级VIP
	public static final String PAY_USER_VIP_FEES = "com.zenbero.hsnew.PAY_USER_VIP_FEES";
	/**
	 * 店的亲亲，群组被解散  广播
	 */
	public static final String GROUPDESTROY = "GROUPDESTROY";

	//LoadImage 显示加载
	public static final String LOADING = "加载中...";

	/**
	 * Four finish action names, each value equal to its field name.
	 */
	public static final String ACTIVITYFINISHACTION = "ACTIVITYFINISHACTION";

	public static final String MAINACTIVITYFINISHACTION = "MAINACTIVITYFINISHACTION";

	public static final String PJSCFINISHACTION = "PJSCFINISHACTION";

	public static final String PJZYFINISHACTION = "PJZYFINISHACTION";


	//推送使用
	public static final String KEY_MESSAGE = "message";
	/**
	 * Plain lowercase keys, read alongside KEY_MESSAGE, which must match the payload field names
	 * exactly.
	 */
	public static final String KEY_EXTRAS = "extras";
	public static final String KEY_TITLE = "title";
}
