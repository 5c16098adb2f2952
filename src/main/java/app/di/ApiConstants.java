package app.di;

/**
 * Addresses the app reads outside the Retrofit interfaces: web pages (on the H5 host) and the
 * endpoints called with an explicit URL. All of them are built on ApiUrls, so they follow its
 * server setting. GOODS_DETAIL_URL and ORDER_DETAIL_URL are format strings.
 */
public class ApiConstants {

    // ===================== H5 页面 =======================

    /**
     * 首页
     */
    public final static String HOME_URL = ApiUrls.cmsH5Url + "home.html";
    /**
     * 商城页
     */
    public final static String MALL_URL = ApiUrls.cmsH5Url + "mall.html";
    /**
     * 关于
     */
    public final static String ABOUT_URL = ApiUrls.cmsH5Url + "about.html";
    /**
     * 帮助
     */
    public final static String HELP_URL = ApiUrls.cmsH5Url + "help.html";
    /**
     * 积分
     */
    public final static String POINTS_URL = ApiUrls.cmsH5Url + "points.html";
    /**
     * 会员页：退出登录时关闭
     */
    public final static String CLOSE_ON_LOGOUT_URL = ApiUrls.cmsH5Url + "member/memberInfo.html";
    /**
     * 商品详情，参数依次为 styleId、skuId、itemId、shopCode
     */
    public final static String GOODS_DETAIL_URL = ApiUrls.cmsH5Url + "goods/goodsDetail.html?styleId=%s&skuId=%s&itemId=%s&shopCode=%s";
    /**
     * 全部订单
     */
    public final static String ALL_ORDER_URL = ApiUrls.cmsH5Url + "order/allOrder.html";
    /**
     * 待付款
     */
    public final static String UNPAY_ORDER_URL = ApiUrls.cmsH5Url + "order/unpayOrder.html";
    /**
     * 待收货
     */
    public final static String UNGET_ORDER_URL = ApiUrls.cmsH5Url + "order/ungetOrder.html";
    /**
     * 配送中
     */
    public final static String DISTRIBUTE_ORDER_URL = ApiUrls.cmsH5Url + "order/distributeOrder.html";
    /**
     * 退货单
     */
    public final static String REFUND_ORDER_URL = ApiUrls.cmsH5Url + "order/refundOrder.html";
    /**
     * 订单回收站
     */
    public final static String ORDER_RECYCLE_URL = ApiUrls.cmsH5Url + "order/orderRecycle.html";
    /**
     * 订单详情，参数为订单号
     */
    public final static String ORDER_DETAIL_URL = ApiUrls.cmsH5Url + "order/orderDetail.html?orderNo=%s";

    // ===================== 用户中心 =======================

    /**
     * 验证码
     */
    public final static String VERIFY_CODE_URL = ApiUrls.centerUrl + "member/verifyCode";
    /**
     * 签到信息
     */
    public final static String SIGN_INFO_URL = ApiUrls.centerUrl + "sign/signInfo";
    /**
     * 签到日历
     */
    public final static String SIGN_CALENDAR_URL = ApiUrls.centerUrl + "sign/signCalendar";
    /**
     * 意见反馈
     */
    public final static String FEEDBACK_URL = ApiUrls.centerUrl + "feedback/submitFeedback";
    /**
     * 消息数
     */
    public final static String WRAP_MSG_URL = ApiUrls.centerUrl + "message/messageCount";
    /**
     * 标记消息已读
     */
    public final static String MSG_READ_URL = ApiUrls.centerUrl + "message/markRead";
    /**
     * 消息列表 (the first commit names no address for it; vp.msg.PrivateMsgPresenter posts {memberSid, page, size})
     */
    public final static String MSG_LIST_URL = ApiUrls.centerUrl + "message/messageList";
    /**
     * 导购发券
     */
    public final static String TICKET_NEW = ApiUrls.centerUrl + "guide/ticketNew";

    // ===================== 圈子 =======================

    /**
     * 帖子列表
     */
    public final static String TALENT_LIST_URL = ApiUrls.communityUrl + "invitation/invitationList";
    /**
     * 帖子详情
     */
    public final static String TALENT_DETAIL_URL = ApiUrls.communityUrl + "invitation/invitationDetail";
    /**
     * 发帖
     */
    public final static String PUBLISH_TALENT_URL = ApiUrls.communityUrl + "invitation/publishInvitation";
    /**
     * 修改帖子
     */
    public final static String UPDATE_TALENT_URL = ApiUrls.communityUrl + "invitation/updateInvitation";
    /**
     * 删除帖子
     */
    public final static String DELETE_TALENT_URL = ApiUrls.communityUrl + "invitation/deleteInvitation";
    /**
     * 下架帖子
     */
    public final static String DELETE_INVITATION_URL = ApiUrls.communityUrl + "invitation/updateInvitationStatus";
    /**
     * 达人的帖子
     */
    public final static String GUIDE_TALENT_URL = ApiUrls.communityUrl + "invitation/guideInvitation";
    /**
     * 提交晒单
     */
    public final static String SUBMIT_TALENT_URL = ApiUrls.communityUrl + "invitation/submitInvitation";
    /**
     * 晒单校验
     */
    public final static String VALIDATE_TALENT_URL = ApiUrls.communityUrl + "invitation/validateInvitation";
    /**
     * 评论
     */
    public final static String COMMENT_URL = ApiUrls.communityUrl + "comment/saveComment";
    /**
     * 点赞
     */
    public final static String PRAISE_URL = ApiUrls.communityUrl + "praise/savePraise";
    /**
     * 关注达人
     */
    public final static String FOLLOW_GUIDE_URL = ApiUrls.communityUrl + "follow/followGuide";
    /**
     * 关注的帖子
     */
    public final static String FOLLOW_LIST_URL = ApiUrls.communityUrl + "follow/followList";
    /**
     * 更新关注状态
     */
    public final static String UPDATE_FOLLOW_STATUS_URL = ApiUrls.communityUrl + "follow/updateFollowStatus";
    /**
     * 分享帖子
     */
    public final static String SHARE_TALENT_URL = ApiUrls.communityUrl + "share/shareInvitation";
    /**
     * 分享信息
     */
    public final static String SHARE_INFO_URL = ApiUrls.communityUrl + "share/shareInfo";
    /**
     * 修改分享
     */
    public final static String SHARE_UPDATE_URL = ApiUrls.communityUrl + "share/updateShare";
    /**
     * 上传图片
     */
    public final static String UPLOAD_IMAGE_URL = ApiUrls.communityUrl + "upload/uploadImage";
    /**
     * 款号查询
     */
    public final static String STYLE_NUMBER_URL = ApiUrls.communityUrl + "product/styleNumber";
    /**
     * 分类
     */
    public final static String CATEGORY_URL = ApiUrls.communityUrl + "category/categoryList";
    /**
     * 品牌分类
     */
    public final static String BRAND_CATEGORY_URL = ApiUrls.communityUrl + "category/brandCategory";
    /**
     * 帖子商品颜色尺码 (on the store server, which the app.server setting also replaces)
     */
    public final static String COLOR_SIZE_URL = System.getProperty(ApiUrls.SERVER_PROPERTY, "https://api.store.example")
            + "/center/invitation/selectStanColorBySkuBrand";
}
