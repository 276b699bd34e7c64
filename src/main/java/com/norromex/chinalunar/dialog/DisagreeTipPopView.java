/*
 * Centered popup that asks the user to confirm a refusal and reports the choice through a callback
 * given at construction. After the popup library inflates the layout named by getImplLayoutId,
 * onCreate wires the two buttons. Either button closes the popup first and then passes a fixed
 * code to DisagreeInterface.operMenu.
 */
package com.norromex.chinalunar.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.norromex.chinalunar.R;

/**
 * @ClassName DisagreeTipPopView
 * @Description 不同意提示的PopView
 */
public class DisagreeTipPopView extends CenterPopupView {

    private Context ctx;
    private DisagreeInterface disagreeInterface;

    public DisagreeTipPopView(@NonNull Context context, DisagreeInterface disagreeInterface) {
        super(context);
        
        this.ctx = context;
        this.disagreeInterface = disagreeInterface;
    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.dialog_disagree_tip_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        Button cancelBtn = findViewById(R.id.dialog_disagree_oper_cancel_btn);
        cancelBtn.setOnClickListener(new CancelOnClickListener());

        Button submitBtn = findViewById(R.id.dialog_disagree_oper_submit_btn);
        submitBtn.setOnClickListener(new SubmitOnClickListener());
    }

    /**
     * 取消按钮的点击事件
     */
    class CancelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            dismiss();

            // -1 marks cancel, so the caller can tell it apart from the submit code 100.
            disagreeInterface.operMenu(-1);
        }
    }

    /**
     * 提交按钮的点击事件
     */
    class SubmitOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            dismiss();

            // 100 marks submit; this callback is the only way the caller learns which button was
            // pressed.
            disagreeInterface.operMenu(100);
        }
    }

    public interface DisagreeInterface {

        void operMenu(int data);

    }
}
