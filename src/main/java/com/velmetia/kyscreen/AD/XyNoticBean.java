/*
 * Holds one server-supplied configuration record: notice text, level and link, an ad mode, two
 * sets of ad placement IDs (T_- and G_-prefixed), and three price pairs. It is a plain mutable
 * bean with no logic. Every getter returns its field unchanged and every setter overwrites it, so
 * unset String fields stay null and unset int fields stay 0. KyPayMoneyActivity reads the price
 * pairs from the shared DataUtil.nowNoicBean instance to fill its three plan tiles and to work out
 * the charge.
 */
package com.velmetia.kyscreen.AD;

/**
 * Accessor names follow the field names one for one, underscores and capitals included (T_APPID
 * has getT_APPID and setT_APPID), so renaming a field means renaming its accessor pair too.
 */
public class XyNoticBean {

    /**
     * 公告时间
     */
    private String noticTime;
    /**
     * app版号
     */
    private String uploadVersion;

    /**
     * 公告ID
     */
    private String noticID;


    /**
     * 广告模式
     */
    private int AdType;

    /**
     *  TT 广告 APPID
     */
    private String T_APPID;
    /**
     *   TT 开屏广告ID
     */
    private String T_SPLASH_ID;
    /**
     *   TT 插页视频 1
     */
    private String T_FULL_VIDEO01;
    /**
     *   TT 插页视频 2
     */
    private String T_FULL_VIDEO02;
    /**
     *   TT 激励视频1
     */
    private String T_REWARD_VIDEO_ID1;
    /**
     *   TT 激励视频2
     */
    private String T_REWARD_VIDEO_ID2;
    /**
     *   TT 激励视频3
     */
    private String T_REWARD_VIDEO_ID3;
    /**
     *   TT 激励视频4
     */
    private String T_REWARD_VIDEO_ID4;
    /**
     *   TT 激励视频5
     */
    private String T_REWARD_VIDEO_ID5;

    /**
     * GDT 广告 APPID
     */
    private String G_APPID;
    /**
     * GDT 开屏广告ID
     */
    private String G_SPLASH_ID;

    /**
     * GDT 激励视频
     */
    private String G_REWARD_VIDEO_ID1;
    /**
     * GDT 激励视频
     */
    private String G_REWARD_VIDEO_ID2;
    /**
     * GDT 激励视频
     */
    private String G_REWARD_VIDEO_ID3;
    /**
     * GDT 激励视频
     */
    private String G_REWARD_VIDEO_ID4;
    /**
     * GDT 激励视频
     */
    private String G_REWARD_VIDEO_ID5;

    /**
     * 公告消息
     */
    private String noticMsg;

    /**
     * 公告级别
     */
    private int noticLevel;

    /**
     * 更新地址
     */
    private String noticUrl;


    /**
     * 天收费
     */
    private int v02;
    /**
     * 天收费原价
     */
    private int v02_src;
    /**
     * 月收费
     */
    private int v03;
    /**
     * 月收费原价
     */
    private int v03_src;
    /**
     * 时长 终身
     */
    private int v04;
    /**
     * 时长 终身原价
     */
    private int v04_src;


    /**
     * The notice ID is kept as a String, not a number, so IDs compare as text; it is null until
     * set.
     */
    public String getNoticID() {
        return noticID;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    /**
     * Returns the int ad mode; 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int getAdType() {
        return AdType;
    }

    /**
     * Assigns the capitalised field AdType directly; the parameter is lowercase, so no this.
     * qualifier is needed.
     */
    public void setAdType(int adType) {
        AdType = adType;
    }

    /**
     * The T_ placements are an APPID, one splash ID, two full-screen video IDs and five reward
     * video IDs. Each is an independent String with no validation, so null or empty values are
     * stored as given.
     */
    public String getT_APPID() {
        return T_APPID;
    }

    public void setT_APPID(String t_APPID) {
        T_APPID = t_APPID;
    }

    public String getT_SPLASH_ID() {
        return T_SPLASH_ID;
    }

    public void setT_SPLASH_ID(String t_SPLASH_ID) {
        T_SPLASH_ID = t_SPLASH_ID;
    }

    public String getT_FULL_VIDEO01() {
        return T_FULL_VIDEO01;
    }

    public void setT_FULL_VIDEO01(String t_FULL_VIDEO01) {
        T_FULL_VIDEO01 = t_FULL_VIDEO01;
    }

    public String getT_FULL_VIDEO02() {
        return T_FULL_VIDEO02;
    }

    public void setT_FULL_VIDEO02(String t_FULL_VIDEO02) {
        T_FULL_VIDEO02 = t_FULL_VIDEO02;
    }

    public String getT_REWARD_VIDEO_ID1() {
        return T_REWARD_VIDEO_ID1;
    }

    public void setT_REWARD_VIDEO_ID1(String t_REWARD_VIDEO_ID1) {
        T_REWARD_VIDEO_ID1 = t_REWARD_VIDEO_ID1;
    }

    public String getT_REWARD_VIDEO_ID2() {
        return T_REWARD_VIDEO_ID2;
    }

    public void setT_REWARD_VIDEO_ID2(String t_REWARD_VIDEO_ID2) {
        T_REWARD_VIDEO_ID2 = t_REWARD_VIDEO_ID2;
    }

    public String getT_REWARD_VIDEO_ID3() {
        return T_REWARD_VIDEO_ID3;
    }

    public void setT_REWARD_VIDEO_ID3(String t_REWARD_VIDEO_ID3) {
        T_REWARD_VIDEO_ID3 = t_REWARD_VIDEO_ID3;
    }

    public String getT_REWARD_VIDEO_ID4() {
        return T_REWARD_VIDEO_ID4;
    }

    public void setT_REWARD_VIDEO_ID4(String t_REWARD_VIDEO_ID4) {
        T_REWARD_VIDEO_ID4 = t_REWARD_VIDEO_ID4;
    }

    public String getT_REWARD_VIDEO_ID5() {
        return T_REWARD_VIDEO_ID5;
    }

    public void setT_REWARD_VIDEO_ID5(String t_REWARD_VIDEO_ID5) {
        T_REWARD_VIDEO_ID5 = t_REWARD_VIDEO_ID5;
    }

    /**
     * The G_ set mirrors the T_ set without the full-screen video IDs: an APPID, one splash ID and
     * five reward IDs.
     */
    public String getG_APPID() {
        return G_APPID;
    }

    public void setG_APPID(String g_APPID) {
        G_APPID = g_APPID;
    }

    public String getG_SPLASH_ID() {
        return G_SPLASH_ID;
    }

    public void setG_SPLASH_ID(String g_SPLASH_ID) {
        G_SPLASH_ID = g_SPLASH_ID;
    }

    public String getG_REWARD_VIDEO_ID1() {
        return G_REWARD_VIDEO_ID1;
    }

    public void setG_REWARD_VIDEO_ID1(String g_REWARD_VIDEO_ID1) {
        G_REWARD_VIDEO_ID1 = g_REWARD_VIDEO_ID1;
    }

    public String getG_REWARD_VIDEO_ID2() {
        return G_REWARD_VIDEO_ID2;
    }

    public void setG_REWARD_VIDEO_ID2(String g_REWARD_VIDEO_ID2) {
        G_REWARD_VIDEO_ID2 = g_REWARD_VIDEO_ID2;
    }

    public String getG_REWARD_VIDEO_ID3() {
        return G_REWARD_VIDEO_ID3;
    }

    public void setG_REWARD_VIDEO_ID3(String g_REWARD_VIDEO_ID3) {
        G_REWARD_VIDEO_ID3 = g_REWARD_VIDEO_ID3;
    }

    public String getG_REWARD_VIDEO_ID4() {
        return G_REWARD_VIDEO_ID4;
    }

    public void setG_REWARD_VIDEO_ID4(String g_REWARD_VIDEO_ID4) {
        G_REWARD_VIDEO_ID4 = g_REWARD_VIDEO_ID4;
    }

    public String getG_REWARD_VIDEO_ID5() {
        return G_REWARD_VIDEO_ID5;
    }

    public void setG_REWARD_VIDEO_ID5(String g_REWARD_VIDEO_ID5) {
        G_REWARD_VIDEO_ID5 = g_REWARD_VIDEO_ID5;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    public int getNoticLevel() {
        return noticLevel;
    }

    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    /**
     * Returns the update link exactly as stored; no format check happens here.
     */
    public String getNoticUrl() {
        return noticUrl;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    /**
     * v02 is the price shown on the first (day) tile. KyPayMoneyActivity.showData treats 0 here as
     * missing data and closes the page, so 0 also means "not loaded". Prices are whole units:
     * aliPay multiplies by 100, so 6 is sent as "600".
     */
    public int getV02() {
        return v02;
    }

    public void setV02(int v02) {
        this.v02 = v02;
    }

    /**
     * The _src values are only displayed as struck-through "原价" text and are never charged.
     */
    public int getV02_src() {
        return v02_src;
    }

    public void setV02_src(int v02_src) {
        this.v02_src = v02_src;
    }

    /**
     * v03 is the second tile's price and also the charge preselected when the payment page opens.
     */
    public int getV03() {
        return v03;
    }

    public void setV03(int v03) {
        this.v03 = v03;
    }

    public int getV03_src() {
        return v03_src;
    }

    public void setV03_src(int v03_src) {
        this.v03_src = v03_src;
    }

    /**
     * v04 is the third tile's price, taken as the charge when the year tile is tapped.
     */
    public int getV04() {
        return v04;
    }

    public void setV04(int v04) {
        this.v04 = v04;
    }

    public int getV04_src() {
        return v04_src;
    }

    public void setV04_src(int v04_src) {
        this.v04_src = v04_src;
    }
}
