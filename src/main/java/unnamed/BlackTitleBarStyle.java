package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.R;

/**
 *    desc   : 黑色主题样式
 */
public class BlackTitleBarStyle extends BaseTitleBarStyle {

    /**
     * 获取状态栏背景
     */
    @Override
    public Drawable getStatusBarColor(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    /**
     * 获取页面背景
     */
    @Override
    public Drawable getPageBackground(Context context) {
        return new ColorDrawable(-1250068);
    }

    /**
     * 获取返回按钮
     */
    @Override
    public Drawable getBackIcon(Context context) {
        return com.hjq.bar.u4f7.ᤎ(context, R.drawable.bar_arrows_left_black);
    }

    /**
     * 获取标题栏背景
     */
    @Override
    public Drawable getBackground(Context context) {
        // A new builder per call, so the title bar and menu never share a Drawable instance. It
        // gets a transparent drawable first, then the same translucent black (alpha 0x0C) twice.
        com.hjq.bar.u11c4.u928 builder = new com.hjq.bar.u11c4.u928();
        builder.ᤎ(new ColorDrawable(Color.TRANSPARENT));
        builder.ᇄ(new ColorDrawable(0x0C000000));
        builder.ย(new ColorDrawable(0x0C000000));
        return builder.न();
    }

    /**
     * 获取菜单背景
     */
    @Override
    public Drawable getMenuBackground(Context context) {
        // Same setup as getBackground. Change both together to keep the title bar and menu
        // backgrounds matching.
        com.hjq.bar.u11c4.u928 builder = new com.hjq.bar.u11c4.u928();
        builder.ᤎ(new ColorDrawable(Color.TRANSPARENT));
        builder.ᇄ(new ColorDrawable(0x0C000000));
        builder.ย(new ColorDrawable(0x0C000000));
        return builder.न();
    }

    /**
     * 获取图标着色
     */
    @Override
    public ColorStateList getIconTint(Context context) {
        return ColorStateList.valueOf(0xFFA4A4A4);
    }

    /**
     * 获取标题颜色
     */
    @Override
    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(0xFF222222);
    }

    /**
     * 获取副标题颜色
     */
    @Override
    public ColorStateList getSubtitleColor(Context context) {
        return ColorStateList.valueOf(0xFF666666);
    }
}
