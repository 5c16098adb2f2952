package app.di;

/**
 * Base addresses for each backend area; all but imagesUrl end with a slash so relative paths
 * resolve under them.
 */
public class ApiUrls {

    /**
     * 图片接口
     */
    public final static String imagesUrl = "http://images.media.example/images";



    /**
     * 用户中心
     */
    public final static String centerUrl = "https://app.mall.example/center/";
    /**
     * 圈子相关接口
     */
    public final static String communityUrl = "https://app.mall.example/community/";
    /**
     * 内容建模
     */
    public final static String cmsUrl = "https://app.mall.example/cms/";
    /**
     * 内容建模H5
     */
    public final static String cmsH5Url = "https://app.mall.example/cms/h5/";
}
