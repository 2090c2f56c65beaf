/*
 * Defines a fixed catalogue of screen actions, and each entry holds a group, a display name, a
 * drawable resource id, a description, a selection prompt and three flags. Callers read these
 * values through the getters. Each constant is one shared instance, so a setter changes the value
 * for every later reader in the process until it is set again. The order of the constants is the
 * order values() returns, and it fixes each ordinal.
 */
package com.velmetia.kyscreen.ScreenAction;

import com.velmetia.kyscreen.R;

public enum ScreenEnum {
    /**
     * Every entry that needs a cut has a non-empty prompt asking the user to drag out a region.
     * Some entries with needCut false, such as the scan shortcuts, leave the prompt empty. Every
     * declared entry passes false for isAs and true for isVIP, so those two flags only differ
     * after a setter call.
     */
    OCR(GroupEnum.Tool, "识别文字(区域)", R.drawable.s_ocr, "识别手机屏幕文字", "请拖动选择文字所在区域", false, true, true),
    /**
     * Uses the same icon, description and prompt as OCR. It differs from OCR only in its display
     * name and in passing false for needCut.
     */
    OCRFULL(GroupEnum.Tool, "识别文字(全屏)", R.drawable.s_ocr, "识别手机屏幕文字", "请拖动选择文字所在区域", false, true, false),
    Language(GroupEnum.Tool, "翻译文字", R.drawable.s_language, "翻译手机屏幕文字", "请拖动选择目标文字所在区域", false, true, true),
    Copy(GroupEnum.Tool, "复制文字", R.drawable.s_copy, "提取并复制屏幕文字内容", "请拖动选择文字所在区域", false, true, true),
    ShortCut(GroupEnum.Tool, "区域截图", R.drawable.s_shorcut, "截图屏幕区域，并支持分享", "请拖动选择图片", false, true, true),
    ShortCutFull(GroupEnum.Tool, "全屏截图", R.drawable.fullcut, "对屏幕进行全屏截图，并支持分享", "请拖动选择图片", false, true, false),
    Matool(GroupEnum.Tool, "智能打码", R.drawable.matool, "对屏幕进行全屏截图打码", "", false, true, false),
    WxPay(GroupEnum.Tool, "微信收付款", R.drawable.pay_wx, "可一键打开微信收付款界面", "", false, true, false),
    WxCut(GroupEnum.Tool, "微信收藏", R.drawable.wx_love, "可将截图内容直接添加到微信收藏", "请拖动选择图片", false, true, true),
    WxSend(GroupEnum.Tool, "发给微信好友", R.drawable.wxsend, "可以截图，然后发送给微信好友", "请拖动选择图片", false, true, true),
    JingDonBuy(GroupEnum.Tool, "京东拍照购", R.drawable.jindong, "对屏幕截图，然后发送到京东拍照购", "请拖动选择图片", false, true, true),
    TaoBaoBuy(GroupEnum.Tool, "淘宝拍立淘", R.drawable.taobao, "对屏幕截图，然后发送到淘宝拍立淘", "请拖动选择图片", false, true, true),
    Location(GroupEnum.Tool, "高德导航", R.drawable.s_location, "调用高德地图导航到关键字所在地方", "请拖动选择要搜索的文字内容", false, true, true),
    /**
     * The Zxing group starts here. Its first entries take no region and have an empty prompt. The
     * last two, Zxing and Zxing_line, take a region.
     */
    WxZxing(GroupEnum.Zxing, "微信扫一扫", R.drawable.zx_wx, "快速打开微信扫一扫", "", false, true, false),
    ZfbZxing(GroupEnum.Zxing, "支付宝扫一扫", R.drawable.zx_zfb, "快速打开支付宝扫一扫", "", false, true, false),
    JDZxing(GroupEnum.Zxing, "京东扫一扫", R.drawable.zx_jd, "快速打开京东扫一扫", "", false, true, false),
    MtZxing(GroupEnum.Zxing, "美团扫一扫", R.drawable.zx_mt, "快速打开美团扫一扫", "", false, true, false),
    TbZxing(GroupEnum.Zxing, "淘宝扫一扫", R.drawable.zx_taobao, "快速打开淘宝扫一扫", "", false, true, false),
    BBZxing(GroupEnum.Zxing, "B站扫一扫", R.drawable.zx_bb, "快速打开B站扫一扫", "", false, true, false),
    FSZxing(GroupEnum.Zxing, "飞书扫一扫", R.drawable.zx_fs, "快速打开飞书扫一扫", "", false, true, false),
    YsfZxing(GroupEnum.Zxing, "云闪付扫一扫", R.drawable.zx_ysf, "快速打开云闪付扫一扫", "", false, true, false),
    Zxing(GroupEnum.Zxing, "二维码识别", R.drawable.s_zxing, "提取二维码内容，并自从自动调整", "请拖动选择二维码所在区域", false, true, true),
    Zxing_line(GroupEnum.Zxing, "条形码识别", R.drawable.s_tiao, "提取条形码内容并在线查询", "请拖动选择条形码所在区域", false, true, true),
    /**
     * Every Search entry needs a cut and gives a prompt for choosing the text to search.
     */
    Baidu(GroupEnum.Search, "百度搜索", R.drawable.s_baidu, "通过百度搜索屏幕文字内容", "请拖动选择要百度的文字内容", false, true, true),
    Baike(GroupEnum.Search, "百科搜索", R.drawable.s_baike, "通过百科搜索屏幕文字内容", "请拖动选择要百科的文字内容", false, true, true),
    JingDong(GroupEnum.Search, "京东搜索", R.drawable.s_jingdon, "京东搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),
    Taobao(GroupEnum.Search, "淘宝搜索", R.drawable.s_taobao, "淘宝搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),
    DouBan(GroupEnum.Search, "豆瓣搜索", R.drawable.s_douban, "豆瓣搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),
    ZhiHu(GroupEnum.Search, "知乎搜索", R.drawable.s_zhihu, "知乎搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),
    APP(GroupEnum.Search, "应用搜索", R.drawable.s_store, "应用市场搜索目标文字相关信息", "请拖动选择要搜索的文字内容", false, true, true),
    /**
     * The two Note entries need a cut. The first takes text and the second takes an image region.
     */
    Note_TEXT(GroupEnum.Note, "文字笔记", R.drawable.s_note_text, "提取目标文字并插入笔记", "请拖动选择要插入笔记的内容", false, true, true),
    Note_IMG(GroupEnum.Note, "截图笔记", R.drawable.s_note_png, "提取目标区域图标并插入笔记", "请拖动选择要插入笔记的区域", false, true, true);

    /**
     * These fields are not final. The constructor sets them once, and the setters below can
     * overwrite them later.
     */
    private GroupEnum mGroupEnum;
    private String name;
    private int img;
    private String detial;
    private String tip;
    private boolean isAs;
    private boolean isVIP;
    private boolean needCut;   //是否需要截屏

    /**
     * The parameters come in this order: group, name, drawable id, description, prompt, isAs,
     * isVIP, needCut. A new constant must pass all eight in this order, or values of the same
     * type, such as the two strings or the three booleans, land in the wrong field.
     */
    ScreenEnum(GroupEnum groupEnum, String name, int img, String detial, String tip, boolean isAs, boolean isVIP, boolean needCut) {
        this.mGroupEnum = groupEnum;
        this.name = name;
        this.img = img;
        this.detial = detial;
        this.tip = tip;
        this.isAs = isAs;
        this.isVIP = isVIP;
        this.needCut = needCut;
    }

    public GroupEnum getGroupEnum() {
        return mGroupEnum;
    }

    /**
     * Moving a constant to another group this way changes its group for all callers that filter by
     * getGroupEnum.
     */
    public void setGroupEnum(GroupEnum groupEnum) {
        this.mGroupEnum = groupEnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public boolean isNeedCut() {
        return needCut;
    }

    /**
     * Changing this at runtime changes, for every caller, whether the action asks for a screen
     * region.
     */
    public void setNeedCut(boolean needCut) {
        this.needCut = needCut;
    }
}
