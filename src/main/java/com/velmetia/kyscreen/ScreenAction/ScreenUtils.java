/*
 * Turns a ScreenEnum action into a concrete result. Actions that need a cut let YYScreenCutSDK
 * capture a user-chosen rectangle, save the bitmap as a PNG in the app's files directory, and pass
 * the saved path to OCR, QR decoding, a share intent, a note record or an image dialog, depending
 * on the constant. Of the other actions, OCRFULL, ShortCutFull and Matool capture the full screen
 * through the same save step; the rest launch another app by intent or URL scheme, usually after
 * checking that its package is installed. All follow-up work runs in SDK callbacks, so a result
 * screen opens only after capture and recognition finish. Every launch goes through the
 * application context, which is why each started intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.velmetia.kyscreen.ScreenAction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ZxindSDK.ZxingSdk;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.Activity.OCRResultActivity;
import com.velmetia.kyscreen.Activity.WebViewActivity;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.Language.LanguageActivity;
import com.velmetia.kyscreen.Mosaic.ProMosaicViewActivity;
import com.velmetia.kyscreen.OCR.OCRSDK;
import com.velmetia.kyscreen.Util.DataUtil;
import com.velmetia.kyscreen.Util.ImgUtil;
import com.velmetia.kyscreen.Util.LayoutDialogUtil;
import com.velmetia.kyscreen.Util.TimeUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ScreenUtils {
    /**
     * Holds the intent last built by openUrlScheme, wxZxing, zfbZxing or the WxPay branch. Each of
     * them overwrites it, so its value only matters inside the call that just set it.
     */
    private Intent mIntent;
    private Handler mHandler;

    /**
     * Created eagerly when the class loads; with the private constructor, getInstance is the only
     * way to reach it, so every caller shares the one mIntent field.
     */
    private static final ScreenUtils ourInstance = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return ourInstance;
    }

    private ScreenUtils() {

    }

    /**
     * Dispatches on screenEnum.isNeedCut(). True starts a rectangle capture whose listener saves
     * the image and then branches on the constant; false goes to the second switch, where three
     * constants take a full-screen capture and the others open an external app. The method returns
     * as soon as the capture or launch is requested, and all later steps happen in callbacks.
     */
    public void resloveType(final ScreenEnum screenEnum) {
        if (screenEnum.isNeedCut()) {
            String tip = screenEnum.getTip();
            // TextUtils.isEmpty treats both null and "" as no tip, so the warning toast is shown
            // only when the enum supplies real text.
            if (!TextUtils.isEmpty(tip))
                YYSDK.toast(YYSDK.YToastEnum.warn, tip);
            // The listener below runs once the rectangle capture ends; everything after it depends
            // on the bitmap it is given.
            YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                @Override
                public void result(boolean b, final Bitmap bitmap) {
                    // A false flag or a null bitmap ends the callback silently: no file is written
                    // and no toast is shown.
                    if (!b) return;
                    if (null == bitmap) return;
                    try {
                        // The file name is TimeUtils.createID() plus ".png" inside getFilesDir(),
                        // so the image lives in app-private storage and its name comes only from
                        // that ID.
                        File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        // Creating the parent folder and an empty file first means the save call
                        // writes into a path that already exists; createNewFile may throw
                        // IOException, which the catch below only logs.
                        if (!file.exists()) {
                            new File(file.getParent()).mkdirs();
                            file.createNewFile();
                        }
                        // Kept final because the OCR listeners below capture it. The path used
                        // from here on is whatever saveBitmpToFile returns, not file.getPath().
                        final String imgPath = ImgUtil.saveBitmpToFile(bitmap, file);
                        // Most branches run OCR on the saved image and act on the recognized text
                        // inside its callback. ShortCut, the four share constants, Zxing,
                        // Zxing_line and Note_IMG use the image path directly, without OCR.
                        switch (screenEnum) {
                            case APP:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        // The recognized text is encoded into the query, so
                                        // characters such as '&' or '#' stay part of the term.
                                        Intent intent = new Intent("android.intent.action.VIEW");
                                        intent.setData(Uri.parse("market://search?q=" + Uri.encode(text)));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case Baidu:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        // Shows the search page inside the app's own
                                        // WebViewActivity, which receives a title extra and a url
                                        // extra; the branches below that open web results use the
                                        // same two extras.
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title", "搜索结果");
                                        intent.putExtra("url", "https://www.baidu.com/s?wd=" + Uri.encode(text));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case Baike:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title", "搜索结果");
                                        intent.putExtra("url", "https://baike.baidu.com/search/none?word=" + Uri.encode(text));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case Copy:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        // Hands the recognized text straight to setCopyText, which
                                        // shows its own success toast.
                                        setCopyText(MyApp.getContext(), text);
                                    }
                                });
                                break;
                            case Taobao:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        // checkPackName returns true when the package is missing
                                        // (after its error toast). So a missing app leads to the
                                        // web search page in WebViewActivity, and an installed app
                                        // leads to its own URL scheme carrying the same encoded
                                        // query.
                                        if (checkPackName("com.taobao.taobao", "请先安装淘宝APP！")) {
                                            Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                            intent.putExtra("title", "搜索结果");
                                            intent.putExtra("url", "https://s.taobao.com/search?q=" + Uri.encode(text));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            MyApp.getContext().startActivity(intent);
                                        } else {
                                            openUrlScheme(MyApp.getContext(), "taobao://s.taobao.com/search?q=" + Uri.encode(text));
                                        }
                                    }
                                });
                                break;
                            case JingDong:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title", "搜索结果");
                                        // The encoded keyword is followed by a fixed enc=utf-8
                                        // parameter, so the text "red shoes" becomes
                                        // keyword=red%20shoes&enc=utf-8.
                                        intent.putExtra("url", "https://search.jd.com/Search?keyword=" + Uri.encode(text) + "&enc=utf-8");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case DouBan:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title", "搜索结果");
                                        intent.putExtra("url", "https://m.douban.com/search/?query=" + Uri.encode(text));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case ZhiHu:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                        intent.putExtra("title", "搜索结果");
                                        intent.putExtra("url", "https://www.zhihu.com/search?type=content&q=" + Uri.encode(text));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case ShortCut:
                                // Skips OCR and shows the captured image in a bottom dialog built
                                // by LayoutDialogUtil.
                                LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), imgPath);
                                break;
                            case OCR:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                        // The text is handed over through the static
                                        // DataUtil.ocrResult, not as an intent extra, so
                                        // OCRResultActivity must read it from there; only the
                                        // image path and the showJiao flag travel in the intent.
                                        DataUtil.ocrResult = text;
                                        Intent intent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                                        intent.putExtra("imgPath", imgPath);
                                        intent.putExtra("showJiao", true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case Language:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        // Uses the same static handoff as the OCR case but shows
                                        // no success toast before opening LanguageActivity.
                                        DataUtil.ocrResult = text;
                                        Intent intent = new Intent(MyApp.getInstance(), LanguageActivity.class);
                                        intent.putExtra("imgPath", imgPath);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case WxCut:
                                // The four share constants differ only in the explicit package and
                                // activity class passed to shareByApp; the image is sent as-is,
                                // without OCR.
                                shareByApp(imgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.AddFavoriteUI");
                                break;
                            case WxSend:
                                shareByApp(imgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                                break;
                            case JingDonBuy:
                                shareByApp(imgPath, "com.jingdong.app.mall", "com.jingdong.app.mall.open.PhotoBuyActivity");
                                break;
                            case TaoBaoBuy:
                                shareByApp(imgPath, "com.taobao.taobao", "com.etao.feimagesearch.IrpActivity");
                                break;
                            case Location:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        // Here checkPackName's true result (package missing, toast
                                        // already shown) aborts the action.
                                        if (checkPackName("com.autonavi.minimap", "请先安装高德地图！")) return;
                                        // The recognized text becomes the destination name in a
                                        // route URL whose coordinate parameters are left empty.
                                        // For the text "Central Station", dname=Central%20Station
                                        // is placed before &dev=0&t=2.
                                        String url = "androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=&dlon=&dname=" + Uri.encode(text) + "&dev=0&t=2";
                                        openUrlScheme(MyApp.getContext(), url);
                                    }
                                });
                                break;
                            case Zxing:
                            // Zxing and Zxing_line share one path: both decode a QR code from the
                            // saved image instead of running OCR.
                            case Zxing_line:
                                resloveZxingImg(screenEnum, imgPath);
                                break;
                            case Note_TEXT:
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        // Stores a note of type "text" with a new ID, the
                                        // recognized text, the image path and the current day,
                                        // then brings MainActivity to the front with CLEAR_TOP.
                                        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), text, "text", imgPath, TimeUtils.getDay()));
                                        YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                                        Intent intent = new Intent(MyApp.getInstance(), MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                                break;
                            case Note_IMG:
                                // Stores a note of type "img" with empty text and the image path;
                                // unlike Note_TEXT it runs no OCR and does not navigate anywhere.
                                NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), "", "img", imgPath, TimeUtils.getDay()));
                                YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                                break;
                            default:
                                break;
                        }
                    } catch (IOException e) {
                        // Only logs the failure; the user gets no toast when the file cannot be
                        // created or saved.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // These constants do not come from a rectangle selection. OCRFULL, ShortCutFull and
            // Matool capture the whole screen; every other constant launches an app directly, with
            // no image.
            switch (screenEnum) {
                case OCRFULL:
                    // Follows the same save-then-OCR flow as the OCR case, but on a full-screen
                    // capture and with a broader catch that also logs runtime exceptions thrown
                    // during the save.
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean b, Bitmap bitmap) {
                            if (!b) return;
                            if (null == bitmap) return;
                            try {
                                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!file.exists()) {
                                    new File(file.getParent()).mkdirs();
                                    file.createNewFile();
                                }
                                final String imgPath = ImgUtil.saveBitmpToFile(bitmap, file);
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String text) {
                                        YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                        DataUtil.ocrResult = text;
                                        Intent intent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                                        intent.putExtra("imgPath", imgPath);
                                        intent.putExtra("showJiao", true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case ShortCutFull:
                    // Full-screen counterpart of ShortCut: the saved image goes straight to the
                    // bottom dialog.
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean b, Bitmap bitmap) {
                            if (!b) return;
                            if (null == bitmap) return;
                            try {
                                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!file.exists()) {
                                    new File(file.getParent()).mkdirs();
                                    file.createNewFile();
                                }
                                String imgPath = ImgUtil.saveBitmpToFile(bitmap, file);
                                LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), imgPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case Matool:
                    // Opens the mosaic editor with the saved path. Only NEW_TASK is added here, so
                    // unlike the other launches it does not clear activities above an existing
                    // instance.
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean b, Bitmap bitmap) {
                            if (!b) return;
                            if (null == bitmap) return;
                            try {
                                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!file.exists()) {
                                    new File(file.getParent()).mkdirs();
                                    file.createNewFile();
                                }
                                String imgPath = ImgUtil.saveBitmpToFile(bitmap, file);
                                Intent intent = new Intent(MyApp.getContext(), ProMosaicViewActivity.class);
                                intent.putExtra("imgPath", imgPath);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case WxPay:
                    try {
                        // The implicit action is pinned to one package with setPackage. If that
                        // package or action is absent, startActivity throws
                        // ActivityNotFoundException, which the catch turns into an install tip.
                        mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                        mIntent.setPackage("com.tencent.mm");
                        mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_offline_wallet");
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.err("请先安装微信！");
                    }
                    break;
                case WxZxing:
                    // Has no installed-package check here; wxZxing relies on its own catch to
                    // report a missing app.
                    wxZxing(MyApp.getContext());
                    break;
                case ZfbZxing:
                    // From here on each scanner constant follows one pattern: hasPackName gates
                    // the launch, a missing package shows an error toast, and an installed one
                    // opens the app's scan entry through a URL scheme.
                    if (hasPackName(MyApp.getContext(), "com.eg.android.AlipayGphone")) {
                        zfbZxing(MyApp.getContext());
                    } else {
                        ToastUtil.err("请先安装支付宝！");
                    }
                    break;
                case JDZxing:
                    if (hasPackName(MyApp.getContext(), "com.jingdong.app.mall")) {
                        // The JSON parameter is embedded unencoded in the URI string and passed to
                        // Uri.parse as-is.
                        openUrlScheme(MyApp.getContext(), "openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"saoasao\"}");
                    } else {
                        ToastUtil.err("请先安装京东！");
                    }
                    break;
                case MtZxing:
                    if (hasPackName(MyApp.getContext(), "com.sankuai.meituan")) {
                        openUrlScheme(MyApp.getContext(), "imeituan://www.meituan.com/scanQRCode");
                    } else {
                        ToastUtil.err("请先安装美团！");
                    }
                    break;
                case TbZxing:
                    if (hasPackName(MyApp.getContext(), "com.taobao.taobao")) {
                        openUrlScheme(MyApp.getContext(), "taobao://tb.cn/n/scancode");
                    } else {
                        ToastUtil.err("请先安装淘宝！");
                    }
                    break;
                case BBZxing:
                    if (hasPackName(MyApp.getContext(), "v.danmaku.bili")) {
                        openUrlScheme(MyApp.getContext(), "bilibili://qrcode");
                    } else {
                        ToastUtil.err("请先安装哔哩哔哩！");
                    }
                    break;
                case FSZxing:
                    if (hasPackName(MyApp.getContext(), "com.ss.android.lark")) {
                        openUrlScheme(MyApp.getContext(), "feishu://applink.feishu.cn/client/qrcode/main");
                    } else {
                        ToastUtil.err("请先安装飞书！");
                    }
                    break;
                case YsfZxing:
                    if (hasPackName(MyApp.getContext(), "com.unionpay")) {
                        openUrlScheme(MyApp.getContext(), "upwallet://native/scanCode");
                    } else {
                        ToastUtil.err("请先安装云闪付！");
                    }
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Decodes a QR code from the saved image file and shows the decoded text through the same
     * DataUtil.ocrResult handoff as OCR, with showJiao set to false. Any exception from decoding
     * or from starting the activity ends in the failure toast instead of the result screen.
     */
    private void resloveZxingImg(ScreenEnum screenEnum, String imgPath) {
        try {
            String reslover = ZxingSdk.reslovePath(imgPath);
            YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
            DataUtil.ocrResult = reslover;
            Intent intent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
            intent.putExtra("imgPath", imgPath);
            intent.putExtra("showJiao", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MyApp.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("识别失败！");
        }
    }

    /**
     * Inverted helper: it returns true when the package is NOT installed, after showing the given
     * tip as an error toast, and false when it is installed. Callers treat true as "app missing".
     */
    public static boolean checkPackName(String packName, String tip) {
        if (!hasPackName(MyApp.getContext(), packName)) {
            YYSDK.toast(YYSDK.YToastEnum.err, tip);
            return true;
        }
        return false;
    }

    /**
     * Scans the list from getInstalledPackages(0) for an exact package-name match, stopping at the
     * first hit. A null list or no match gives false. Each call fetches the full list again, so
     * its cost grows with the number of installed packages.
     */
    public static boolean hasPackName(Context context, String target) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(target)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any exception, from parsing or from startActivity (for example no app registered for the
     * scheme), makes it return false without a toast. The callers in this class ignore the
     * returned value, so a failed launch is silent to the user.
     */
    public boolean openUrlScheme(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            mIntent = new Intent("android.intent.action.VIEW", uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void setCopyText(Context context, String copyText) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the ClipData description label, not the copied content. The success toast
            // runs only if setPrimaryClip did not throw.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label",
                    copyText));
            ToastUtil.success("已复制到剪切板！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the image to one explicit activity in another app. An empty or null path shows a
     * share-failure toast and returns early. Any later exception, such as an unknown component or
     * a FileProvider authority that is not configured, is reported as a request to install the
     * target app.
     */
    private void shareByApp(String imgPath, String targetName, String targetClass) {
        try {
            if (TextUtils.isEmpty(imgPath)) {
                ToastUtil.err("分享失败！");
                return;
            }
            Uri uri = Uri.fromFile(new File(imgPath));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //Android 7.0 及以上需通过 FileProvider 提供文件 Uri
                uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            ComponentName comp = new ComponentName(targetName, targetClass);
            intent.setComponent(comp);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // createChooser returns a new wrapper intent, so NEW_TASK is added again below; the
            // flag set on the inner intent does not apply to the chooser started from the
            // application context.
            intent = Intent.createChooser(intent, "分享到");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("请先安装目标APP！");
        }
    }

    public void wxZxing(Context context) {
        try {
            // Returns null when the package is not installed. The following putExtra then throws a
            // NullPointerException, and the catch turns it into the install tip.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // Adds the scanner-shortcut extra to the app's normal launch intent; CLEAR_TOP is
            // added next so an already running instance comes to the front.
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装微信！");
        }
    }

    public void zfbZxing(Context context) {
        try {
            // Opens the app's scanner through its URL scheme. The caller has already checked the
            // package, so the catch here mainly covers a scheme that no installed app handles.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent("android.intent.action.VIEW", uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }
}
