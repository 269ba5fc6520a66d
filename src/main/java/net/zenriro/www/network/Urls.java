/*
 * Holds the HTTP and HTTPS addresses of server endpoints and web pages as static string constants,
 * with no methods and no state beyond these fields. Each constant is either a complete literal or
 * is built by appending a suffix to one of three bases: ROOT, ImageROOT or DIS. WK_DIS is DIS
 * unchanged. Because the host is also repeated inside every complete literal, moving to another
 * server means editing those literals as well as the bases. Some values end in an open parameter
 * such as "fnuo_id=", "gid=" or "name=" (TBJS, HiDELOADURL, WAILIANURL, shake_url, share_url), so
 * the caller must append a value before sending the request.
 */
package net.zenriro.www.network;

/**
 * Turns off every compiler warning for the class, so warnings about these constants, such as
 * naming or unused-field warnings, are not reported.
 */
@SuppressWarnings("all")
// 地址
public class Urls {
    /**
     * Unlike the other bases, this field is not final and can be reassigned at run time. However,
     * shake_url, webfanli and share_url read it only once, when the class initializes, so a later
     * reassignment changes only code that reads ImageROOT itself. The value ends in "act=", so a
     * suffix names the action: for example, "help&ctrl=course" produces act=help&ctrl=course for
     * webfanli. shake_url and share_url append the same suffix, so they hold equal strings.
     */
    public static String ImageROOT = "http://www.shop.example/?mod=wap&act=";
    /**
     * The value ends in "ctrl=", so each ROOT + name constant selects a controller of the api
     * action. For example, ROOT + "getpic" ends in act=api&ctrl=getpic, and HOMEPIC and invitate
     * both use that suffix and hold equal strings. ROOT and every sum built from it are
     * compile-time constants, so other classes get their values copied in when they are compiled.
     * An edit to ROOT therefore reaches only the code that is recompiled against this class.
     */
    public static final String ROOT = "http://www.shop.example/?act=api&ctrl=";
    //推送
    public static final String DIS = "http://www.shop.example/";
    /**
     * The two literals are joined at compile time with nothing between them, so the break falls
     * inside the path itself. The result is one constant whose query keeps both its spm and t
     * parameters.
     */
    public static final String PCNETURL = "https://buyertrade.taobao.com/trade/itemlist/list_bought_items." +
            "htm?spm=875.7931836/B.a2226mz.8.TwK3Pc&t=20110530";
    //基础设置
    public static final String basesetting = "http://www.shop.example/?mod=appapi&act=appset&ctrl=getset";
    //图片类型配置
    public static final String HOMEPIC = ROOT + "getpic";
    //图文详情
    public static final String HOMEGETTUWEN = ROOT + "gettuwen";
    //分类页面的分类
    public static final String BRANDCLASSIFY = ROOT + "getShopCates";
    //返回首页更多数据
    public static final String SHOPRETURNCLASSIFY = "http://www.shop.example/?mod=appapi&act=dg_new_jk&ctrl=cate";
    //猜你喜欢商品
    public static final String add_goods = "http://www.shop.example/?mod=appapi&act=getgoods&ctrl=getgoods";
    //弹框的UI商品配置
    public static final String POPHOMEGOODS = ROOT + "getkuang";
    //上传订单的网络
    public static final String SENDORDER = "http://www.shop.example/?mod=appapi&act=tborder&ctrl=recordA";
    //申请代理的网络
    public static final String APPLICATIONAGENT = "http://www.shop.example/?mod=new_share&act=agency&ctrl=index";
    //用户注册协议
    public static final String SETAGREEMENT = "http://www.shop.example/?mod=wap&act=shouTu&name=%E7%94%A8%E6%88%B7%E6%B3%A8%E5%86%8C%E5%8D%8F%E8%AE%AE";
    //分享返利教程
    public static final String TBFLSTUDY = "http://www.shop.example/?mod=wap&act=help&ctrl=course";
    //收藏即有有惊喜
    public static final String SCFLSTUDY = "http://www.shop.example/?mod=wap&act=shouTu&ctrl=scjc";
    //会员中心
    public static final String VIP = "http://www.shop.example/?mod=appapi&act=dg_vip&ctrl=upgrade";
    //返利说明
    public static final String RULE = "http://www.shop.example/?mod=wap&act=help&ctrl=fenxiao";
    //用户指南
    public static final String USEHELP = "http://www.shop.example/?mod=wap&act=help&ctrl=usehelp";
    //获取验证码的网络
    public static final String GET_VERIFY_CODE = "http://www.shop.example/?mod=appapi&act=dg_login&ctrl=getcode";
    //店铺首页
    public static final String SHOPDETAIL = "http://www.shop.example/?mod=appapi&act=newgoods_detail&ctrl=dp_index";
    //店铺全部商品
    public static final String SHOPALLGOODS = "http://www.shop.example/?mod=appapi&act=newgoods_detail&ctrl=dp_goods";
    //手机登陆的网络
    public static final String PHONE_LOGIN = "http://www.shop.example/?mod=appapi&act=dg_login&ctrl=login";
    // 新推送的详情网络
    public static final String NEWGOODSDETAIL = "http://www.shop.example/?mod=appapi&act=newgoods_detail&ctrl=index";
    // banner
    public static final String banner = ROOT + "getSlides";
    //广告二维码扫描后地址
    public static final String SHARECONTNE = "http://www.shop.example/?mod=appapi&act=fenxiang";
    //翻牌子详情页
    public static final String PARTNERCLASSIFY = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=getCate";
    //翻牌子部分
    public static final String PARTNERGOODS = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=getGoods";
    //合伙人中心
    public static final String PARTNERCENTER = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=hhrIndex";
    /**
     * Uses the mlt module instead of appapi, as do GOODSDETIALSSS, INVITENAMETIME and INVITEFRENDS
     * at the end of the class. Its full query is written out rather than derived from a base.
     */
    public static final String TSREDSET = "http://www.shop.example/?mod=mlt&act=qhb&ctrl=hbtx";
    /**
     * Belongs to the same appHhr action of appapi as the partner constants around it, here with
     * ctrl=index. SENDPARTNERAPPLICATION, just below, differs only by using ctrl=sqhhr.
     */
    public static final String GETPARTNERAPPLICATION = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=index";
    //提交申请
    public static final String SENDPARTNERAPPLICATION = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=sqhhr";
    //请求合成推广图的图片
    public static final String HECHENGTGIMG = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=ercode";
    //我的合伙人中的合伙人
    public static final String METEAM = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=myHhr";
    //我的粉丝
    public static final String MEFANS = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=myFan";
    //我的合伙人中的团队订单
    public static final String TEAMTGORDER = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=myteamOrder";
    //我的合伙人中的我的订单
    public static final String METGORDER = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=myOrder";
    //收入明细
    public static final String STATEMENTINCOME = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=dl_list";
    /**
     * Selects ctrl=yqFriend under the appHhr action. INVITE_FRIENDS and INVITEFRENDS use the same
     * controller name under the yqhy action and the mlt module, so all three are separate
     * addresses.
     */
    public static final String HERO = "http://www.shop.example/?mod=appapi&act=appHhr&ctrl=yqFriend";
    //团队成员
    public static final String HeroUpgradeCommission = "http://www.shop.example/?mod=appapi&act=appFamily&ctrl=teamUser";
    //团队人数
    public static final String HeroUpgradePerson = "http://www.shop.example/?mod=appapi&act=appFamily&ctrl=teamUserCount";
    //分享赚钱狂页面
    public static final String CREATESHARE = "http://www.shop.example/?mod=appapi&act=goods_fenxiang";
    //铜板计算
    public static final String TBJS = "http://www.shop.example/?act=gototaobao&ctrl=js&fnuo_id=";
    //购买vip
    public static final String BUYVIP = "http://www.shop.example/?mod=appapi&act=dg_payment&ctrl=vipRecharge";
    // 扫会员二维码，跳转指定页面 webView
    public static final String web_view_url = "http://www.shop.example/?mod=base&act=ordermessage&ctrl=getOrderMsg";
    //retrofit请求首页上边的分类
    public static final String classify = ROOT + "getCates";
    //精品推荐
    public static final String JINGPINTUIJIAN = "http://www.shop.example/?mod=appapi&act=tj_goods";
    //tabbar下边按钮
    public static final String MainBottomImage = "http://www.shop.example/?mod=appapi&act=dg_new_jk&ctrl=foot";
    /**
     * Built on ROOT, so it resolves to the api action with ctrl=getkeyword.
     */
    public static final String hot_search = ROOT + "getkeyword";
    /**
     * Goes to the goods_cate action of the appapi module. The classify constant, by contrast, is
     * ROOT + "getCates" and goes to the api action. Both end in ctrl=getCates, but they are
     * separate endpoints and are not interchangeable.
     */
    public static final String add_classify = "http://www.shop.example/?mod=appapi&act=goods_cate&ctrl=getCates";
    //今日上新二级
    public static final String classify_two = "http://www.shop.example/?mod=appapi&act=dg_new_jk&ctrl=two_cate";
    /**
     * Shares the goods_cate action with add_classify and differs only in its controller, dd_time.
     */
    public static final String dd_time = "http://www.shop.example/?mod=appapi&act=goods_cate&ctrl=dd_time";
    //屏幕红利下载
    public static final String HightQuanGuangGao = "http://www.shop.example/?mod=appapi&act=dg_new_jk&ctrl=ggw";
    //动态图文
    public static final String HIGHTQUANIMG = "http://www.shop.example/?mod=appapi&act=dg_new_jk&ctrl=tuwen";
    /**
     * Built on ROOT, like login further down; the two differ only in the controller name,
     * threelogin versus login.
     */
    public static final String three_login = ROOT + "threelogin";
    // 公告接口
    public static final String advertise = ROOT + "getstartpic";
    //是否是app打开
    public static final String app_url = ROOT + "is_app";
    //登录接口
    public static final String login = ROOT + "login";
    // 获取验证码
    public static final String get_code = ROOT + "getcode";
    // 校验验证码
    public static final String check_code = ROOT + "checkcode";
    //注册
    public static final String register = ROOT + "register";
    //忘记密码
    public static final String reset_pass = ROOT + "forgetPwd";
    //二级分类
    public static final String second_classsify = ROOT + "getCatesChild";
    // 商品列表
    public static final String goods = ROOT + "getgoods";
    // 店铺
    public static final String brand = ROOT + "getDp";
    //订单找回
    public static final String get_order = ROOT + "getOrder";
    /**
     * Sits next to get_order under the same ROOT prefix, but selects ctrl=reorder instead of
     * ctrl=getOrder.
     */
    public static final String FINDORDER = ROOT + "reorder";
    //切换微信账号眯眯眼通用页面
    public static final String HiDELOADURL = "http://www.shop.example/?mod=appapi&act=goods_fenxiang&ctrl=tdj&fnuo_id=";
    //保存商品信息
    public static final String taobao_return = ROOT + "gettaobaoUrl";
    //发送订单
    public static final String send_order = ROOT + "updateOrder";
    //绑定订单
    public static final String bind_order = ROOT + "bindfourOrder";
    //修改用户信息
    public static final String updateuser = ROOT + "updateUser";
    //发送反馈信息
    public static final String feedback = ROOT + "setideasBox";
    //我已分享未查到的订单
    public static final String PCORODER = "http://www.shop.example/?mod=appapi&act=jsorder&ctrl=html";
    //搜索商品
    public static final String search_goods = "http://www.shop.example/?act=atbapi&ctrl=getgoods";
    ////    获取版本
    public static final String version = ROOT + "checkversion";
    //   获取用户信息
    public static final String info = ROOT + "getUserInfo";
    //   用户等级
    public static final String vip_level = ROOT + "getUserLevel";
    //     用户加入的积分
    public static final String integration = ROOT + "getIntegral";
    //     招募好友
    public static final String invitate = ROOT + "getpic";
    //     我的足迹
    public static final String his_baby = ROOT + "getfootmark";
    //     我的收藏
    public static final String my_favorite = ROOT + "getmylike";
    //      取消收藏
    public static final String delete_like = ROOT + "deletemylike";
    //      添加收藏
    public static final String add_like = ROOT + "addmylike";
    //添加足迹
    public static final String add_foot = ROOT + "addfootmark";
    // 我的好友
    public static final String my_invaite = ROOT + "getFirendOrder";

    //首页分类设置
    public static final String home_grid = ROOT + "getIcon";
    // 商品招募
    public static final String invited_count = ROOT + "InvitationAward";
    //帮助
    public static final String helper = ROOT + "gethelper";
    //    爆款商品的跟多商品
    public static final String mall = ROOT + "getmallalliance";
    //爆款商品首页的爆款标题分类
    public static final String mallclassify = ROOT + "getmallalliancecates";
    //     摇到的钱
    public static final String shakehis = ROOT + "shakerecord";
    //     消息列表
    public static final String message = ROOT + "getMsg";
    // 消息明细
    public static final String message_detail = ROOT + "getMsgDetail";
    //福豆
    public static final String shake = ROOT + "shake";
    //消息
    public static final String shake_url = ImageROOT + "other&ctrl=invfriends1&name=";
    //返利教程
    public static final String webfanli = ImageROOT + "help&ctrl=course";
    //分享地址
    public static final String share_url = ImageROOT + "other&ctrl=invfriends1&name=";

    //首页置顶三个标题
    public static final String top3 = ROOT + "getExtendtopthree";
    //获取福豆城市,区域
    public static final String city = ROOT + "getCity";
    /**
     * Together with city above and area below, this forms a set of three ROOT endpoints whose
     * controllers are getCity, getProvince and getDistrict.
     */
    public static final String province = ROOT + "getProvince";
    /**
     * The constant is named area, but its controller is getDistrict, so look for it by the
     * controller name when matching it to the server side.
     */
    public static final String area = ROOT + "getDistrict";

    //摇一摇文案
    public static final String shakemessage = ROOT + "shakemessage";

    //获取推广信息 分享使用
    public static final String share_title = ROOT + "getShareInfo";
    //app淘宝客
    //会员中心
    public static final String dis_center = DIS + "?act=fxapi&ctrl=fxzx";
    //收入统计
    public static final String dis_income = DIS + "?act=fxapi&ctrl=sytj";
    //佣金来源
    public static final String dis_commission = DIS + "?act=fxapi&ctrl=yjly";
    //二维码
    public static final String dis_qr = DIS + "?act=fxapi&ctrl=qrcode";
    //订单跟踪
    public static final String dis_order = DIS + "?act=fxapi&ctrl=order";
    //我的团队
    public static final String dis_team = DIS + "?act=fxapi&ctrl=qdcy";
    //我的佣金
    public static final String dis_money = DIS + "?act=fxapi&ctrl=wdyj";
    //夺宝
    public static final String WK_DIS = DIS;
    /**
     * The only constant that uses the wk module. It is written out in full rather than built from
     * DIS or WK_DIS, even though it points to the same host.
     */
    public static final String STORELIST = "http://www.shop.example/?mod=wk&act=dg_shop&ctrl=shopList";

    // 爆款商品
    public static final String WAILIANURL = "http://www.shop.example/?act=gototaobao&gid=";
    /**
     * INVITE_FRIENDS and the constant on the next line both use the yqhy action of appapi and
     * differ only in their controller, yqFriend versus phb.
     */
    public static final String INVITE_FRIENDS = "http://www.shop.example/?mod=appapi&act=yqhy&ctrl=yqFriend";
    /**
     * Uses the same action as INVITE_FRIENDS, with ctrl=phb.
     */
    public static final String INVITE_FRIENDS_RANK = "http://www.shop.example/?mod=appapi&act=yqhy&ctrl=phb";
    // 获取账户收益
    public static final String INCOME_ACCOUNT_MANAGE = "http://www.shop.example/?mod=appapi&act=dg_fls&ctrl=skzh";
    // 签到
    public static final String SIGN_DETAIL = "http://www.shop.example/?mod=appapi&act=dg_fls&ctrl=qd_jl";
    /**
     * Joins SIGN_DETAIL under the dg_fls action, here with ctrl=qiandao. The three sign constants
     * differ only in this final parameter.
     */
    public static final String SIGN_DATA = "http://www.shop.example/?mod=appapi&act=dg_fls&ctrl=qiandao";
    /**
     * Also uses the dg_fls action, with ctrl=qd_doing. VIP_CENTER, BENEFITS and
     * INCOME_ACCOUNT_MANAGE share this action too, so only the controller tells these addresses
     * apart.
     */
    public static final String SIGN_OPERATE = "http://www.shop.example/?mod=appapi&act=dg_fls&ctrl=qd_doing";
    //首页推荐全部商品
    public static final String GOODSLIST = "http://www.shop.example/?mod=appapi&act=yhq_goods&ctrl=yhq_goodslist";

    //限时抢购标题
    public static final String LIMITTITLE = "http://www.shop.example/?mod=appapi&act=dgmiaosha&ctrl=index";
    //限时抢购详情
    public static final String LIMITGOODS = "http://www.shop.example/?mod=appapi&act=dgmiaosha&ctrl=getgoods";
    //主播推荐商品详情
    public static final String GOODSDETAIL = "http://www.shop.example/?mod=appapi&act=yhq_goods&ctrl=goodsdetail";
    //领取优惠券和券，之后的状态判断
    public static final String LINGQUANSTATUS = "http://www.shop.example/?mod=appapi&act=newgoods_detail&ctrl=lqss";
    //添加领券的状态
    public static final String ADDLINGQUANSTATUS = "http://www.shop.example/?mod=appapi&act=newgoods_detail&ctrl=click_yhq";
    //获取提现,返回收益等数据
    public static final String WITHDRAW_DATA = "http://www.shop.example/?mod=appapi&act=dg_new_tx&ctrl=index";
    //提现操作提交数据
    public static final String WITHDRAW_OPERATE = "http://www.shop.example/?mod=appapi&act=dg_new_tx&ctrl=txDoing";
    //帐号关联和解绑
    public static final String AccountAssociation = "http://www.shop.example/?mod=appapi&act=dg_zhgl&ctrl=index";
    //检查关联手机号
    public static final String CheckPhoneAssociation = "http://www.shop.example/?mod=appapi&act=dg_zhgl&ctrl=checkPhone";
    //关联操作
    public static final String AssociationOperate = "http://www.shop.example/?mod=appapi&act=dg_zhgl&ctrl=hb_doing";
    //关联解绑操作
    public static final String AssociationUnbindOperate = "http://www.shop.example/?mod=appapi&act=dg_zhgl&ctrl=jcgl";
    //帐号关联绑定状态
    public static final String VipAssociationBind = "http://www.shop.example/?mod=appapi&act=dg_zhgl&ctrl=ksgl";


    //淘客 新的  购买vip
    public static final String VIP_CENTER = "http://www.shop.example/?mod=appapi&act=dg_fls&ctrl=mem_index";
    //省钱达人
    public static final String BENEFITS = "http://www.shop.example/?mod=appapi&act=dg_fls&ctrl=index";
    //升级代理
    public static final String BUYAGENT = "http://www.shop.example/?mod=appapi&act=dg_payment&ctrl=payment_dl";
    //返利明细
    public static final String BILLS = "http://www.shop.example/?mod=gh&act=ghdy&ctrl=szDetail";
    // 头像地址
    public static final String USERICO = "http://www.shop.example/?mod=appapi&act=dg_userico";
    //海报说明
    public static final String HAIBAO = "http://www.shop.example/?mod=new_share&act=agency&ctrl=ssAnnual";
    /**
     * Shares the dg_login action with GET_VERIFY_CODE and PHONE_LOGIN, here with ctrl=pic. Like
     * them, it is written in full instead of using the ROOT login and get_code constants, which go
     * to the api action.
     */
    public static final String LOGIN_DETAIL = "http://www.shop.example/?mod=appapi&act=dg_login&ctrl=pic";
    //代理商中心
    public static final String AGENTCENTER = "http://www.shop.example/?mod=new_share&act=agency&ctrl=dl_list";
    /**
     * Uses the same agency action of the new_share module as AGENTCENTER, APPLICATIONAGENT and
     * HAIBAO, with ctrl=dl_order in place of their controllers.
     */
    public static final String AGENTORDER = "http://www.shop.example/?mod=new_share&act=agency&ctrl=dl_order";

    //商品淘宝链接
    public static final String GOODSDETIALSSS = "http://www.shop.example/?mod=mlt&act=xrfl&ctrl=tburl";
    //晒单的监听
    public static final String INVITENAMETIME = "http://www.shop.example/?mod=mlt&act=xrfl&ctrl=yqdt";
    //邀请好友
    public static final String INVITEFRENDS = "http://www.shop.example/?mod=mlt&act=xrfl&ctrl=yqFriend";

}
