/*
 * Stand-in for the maker's view SDK (com.youyi.yyviewsdklibrary), which no registry serves:
 * toasts, a popup list, a picture shown large and the two share-list pages, written from the
 * app's calls.
 */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    public enum YToastEnum {success, warn, err}

    private static final YYSDK ourInstance = new YYSDK();
    private static Context sContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    /**
     * Called once by the application: the toasts have no context argument.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(sContext, msg, type == YToastEnum.err ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * A popup list at the anchor; a pick answers its position and text.
     */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(Menu.NONE, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelect(item.getItemId(), items[item.getItemId()]);
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * The picture at path, full screen; a tap closes it.
     */
    public void showBigImg(Context context, ImageView from, String path, boolean cancelable) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void jumpShareList(Context context) {
        showPage(context, "个人信息共享清单", "设备标识（Android ID）：账号登录与会员查询\n手机品牌、型号、系统版本、屏幕尺寸：账号注册\n截图与识别的文字：文字识别与翻译服务");
    }

    public void jumpShareSDK(Context context) {
        showPage(context, "第三方SDK清单", "Android Support Library：界面与文件分享\nGlide：图片加载\nOkHttp：网络请求\nGson：数据解析\nEventBus：页面消息\nZXing：二维码与条形码识别\nButterKnife：视图绑定");
    }

    private void showPage(Context context, String title, String text) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(text).setPositiveButton("知道了", null).show();
    }
}
