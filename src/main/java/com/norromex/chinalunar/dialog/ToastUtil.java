/*
 * Static helpers that show centered toasts, either plain text or an icon beside the text. Each
 * call builds a new Toast, places it at the center shifted 300 pixels down, stores it in the
 * shared static field and shows it, so that field holds the most recently shown toast.
 */
package com.norromex.chinalunar.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * @ClassName ToastUtil
 * @Description 基于Toast的自定义类
 */
public class ToastUtil {

    private static Toast toast;

    public static int LENGTH_LONG = Toast.LENGTH_LONG;

    private static int LENGTH_SHORT = Toast.LENGTH_SHORT;

    /**
     * Shows the text for the short duration, whatever the caller wants.
     */
    public static void textToast(Context context, CharSequence text, ToastInterface toastInterface){

        toast = Toast.makeText(context, text, LENGTH_SHORT);

        toast.setGravity(Gravity.CENTER, 0, 300);

        toast.show();
    }

    public static void textToast(Context context, CharSequence text, int duration){

        toast = Toast.makeText(context, text, duration);

        toast.setGravity(Gravity.CENTER, 0, 300);

        toast.show();
    }

    /**
     * resId names a string resource, which Toast.makeText looks up.
     */
    public static void textToast(Context context, int resId, int duration){

        toast = Toast.makeText(context, resId, duration);

        toast.setGravity(Gravity.CENTER, 0, 300);

        toast.show();
    }

    /**
     * 图文显示
     * @param icon
     * @param text
     */
    public static void imageToast(Context context, int icon, CharSequence text){

        // 先弹出Toast提示框
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);

        toast.setGravity(Gravity.CENTER, 0, 300);

        // 把Toast提示框的容器(也称作View)取出来
        View toastView = toast.getView();
        // getView can return null for text toasts on newer Android versions, so a plain TextView
        // with the same text is built to keep the icon-plus-text layout. The LinearLayout below
        // keeps its default horizontal orientation, so the icon sits left of the text.
        if (toastView == null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            toastView = textView;
        }

        // 准备一个图标
        ImageView iconView = new ImageView(context);

        // 把图标放进去
        iconView.setImageResource(icon);

        // 创建一个线性布局
        LinearLayout linearLayout = new LinearLayout(context);

        // 把图标丢进线性布局里
        linearLayout.addView(iconView);

        // 把原来toast提示框的View也再丢进线性布局里
        linearLayout.addView(toastView);

        // 把线性布局赋值给toast的容器
        toast.setView(linearLayout);

        // 显示
        toast.show();
    }

    public interface ToastInterface{

        void operToast(int operCode);

    }
}
