/*
 * Inflates a three-button dialog and hands the pressed choice to the callback given at
 * construction. The dialog is dismissed before the callback runs, and the close button reports
 * nothing.
 */
package com.norromex.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norromex.chinalunar.R;

/**
 * 当天免费答案用完后的选择：再看一个答案（1），或去领取今日无限次（200）；关闭则什么都不做
 */
public class AnswerBookHelperDialog extends Dialog {

    private final AnswerBookHelperInterface helperInterface;

    public AnswerBookHelperDialog(Context context, Activity activity, AnswerBookHelperInterface helperInterface) {
        super(context);
        setOwnerActivity(activity);
        this.helperInterface = helperInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_book_helper);
        findViewById(R.id.answer_book_helper_menu_one_acbtn).setOnClickListener(v -> choose(1));
        findViewById(R.id.answer_book_helper_menu_infinitely_acbtn).setOnClickListener(v -> choose(200));
        findViewById(R.id.answer_book_helper_menu_close_acbtn).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before calling back, so the callback runs with this dialog already closed and can
     * open another dialog without this one still on screen.
     */
    private void choose(int result) {
        dismiss();
        helperInterface.operResult(result);
    }

    public interface AnswerBookHelperInterface {
        void operResult(int result);
    }
}
