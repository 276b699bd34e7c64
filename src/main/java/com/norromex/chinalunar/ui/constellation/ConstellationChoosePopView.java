/*
 * Centered popup that shows the constellations in a grid. The constructor keeps the context and
 * the caller's ConstellationChooseInterface. onCreate builds the list through ConfigController and
 * hands both the list and the interface to ChooseConstellationAdapter.
 */
package com.norromex.chinalunar.ui.constellation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.constellation.ChooseConstellationAdapter;
import com.norromex.chinalunar.adapter.constellation.ConstellationInfo;
import com.norromex.chinalunar.controller.ConfigController;
import com.norromex.platform.companent.gridview.SpreadGridView;

import java.util.List;

public class ConstellationChoosePopView extends CenterPopupView {
    private Context ctx;
    private ConstellationChooseInterface chooseInterface;

    /**
     * The context and the callback are kept until onCreate, where the adapter is built from them.
     */
    public ConstellationChoosePopView(@NonNull Context context, ConstellationChooseInterface cChooseInter) {
        super(context);
        ctx = context;
        this.chooseInterface = cChooseInter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_constellation_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The grid is looked up in onCreate after super.onCreate, once the popup's layout from
        // getImplLayoutId is in place.
        SpreadGridView constellationDlgGridView = (SpreadGridView) findViewById(R.id.choose_constellation_content_sgv);
        List<ConstellationInfo> dataList = ConfigController.buildConstellationList(ctx);
        ChooseConstellationAdapter constellationDlgAdapter = new ChooseConstellationAdapter(ctx, dataList, chooseInterface);
        constellationDlgGridView.setAdapter(constellationDlgAdapter);
    }
}
