/*
 * Builds the mine tab from a HomeLunarLinearLayout with an inner relative layout, plus an infinite
 * motto pager. onCreateView wires the lunar layout to the inner layout and a scroll callback, then
 * initInView seeds the pager with one motto. Motto page changes and scrolls of the lunar layout
 * both send the local "OPER_TABBAR" broadcast with operMenu HIDDEN; no code in this fragment sends
 * VISIBLE.
 */
package com.norromex.chinalunar.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.motto.ThreeMottoInfo;
import com.norromex.chinalunar.adapter.motto.ThreeMottoViewHolderCreator;
import com.norromex.platform.companent.flyme.pager.HomeLunarLinearLayout;
import com.norromex.platform.companent.peafowl.PeafowlScrollInterface;
import com.norromex.platform.companent.riverletviewpager.InfiniteViewPager;

import java.util.ArrayList;
import java.util.List;

public class MineContentFragment extends Fragment {
    private RelativeLayout homeRecycleInRl;
    private HomeLunarLinearLayout lunarContentLl;

    /**
     * Set in onCreateView and read by both broadcast callbacks; it is null before that.
     */
    private Context ctx;

    private InfiniteViewPager threeDayMottoContentViewpager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_fragment_mine_content, container, false);
        ctx = getContext();

        lunarContentLl = root.findViewById(R.id.home_lunar_content_ll);
        homeRecycleInRl = root.findViewById(R.id.home_recycle_in_rl);
        // The inner layout is handed to the lunar layout before the scroll callback is set.
        lunarContentLl.setInRelativeLayout(homeRecycleInRl);
        lunarContentLl.setScrollInterface(new PeafowlScrollReal());

        initInView(root);

        return root;
    }

    private void initInView(View root){
        threeDayMottoContentViewpager = root.findViewById(R.id.home_three_day_motto_content_infinite_viewpager);
        buildThreeMottoData();
    }

    private void buildThreeMottoData() {
        // The pager starts with a single motto that has fixed date, text and image values.
        List<ThreeMottoInfo> datas = new ArrayList<>();
        ThreeMottoInfo mottoInfo = new ThreeMottoInfo();

        mottoInfo.setDateNumber("16");
        mottoInfo.setDateStr("2020-04-16");
        mottoInfo.setMottoRemark("房间楼宽，不如心宽；千好万好，不如心好");
        mottoInfo.setThemeImgUrl("https://motto-oss.example/motto/202004/20200417.jpg");
        mottoInfo.setEnMonth("APR");
        mottoInfo.setEnWeek("THURSDAY");
        mottoInfo.setMottoAuthor("马媛");
        mottoInfo.setMottoBook("《九言》");

        datas.add(mottoInfo);

        ThreeMottoViewHolderCreator viewHolderCreator = new ThreeMottoViewHolderCreator(getContext());
        threeDayMottoContentViewpager.setData(datas, viewHolderCreator);
        threeDayMottoContentViewpager.setOnCurrentPageChangeListener(new ThreeMottoOnCurrentPageChangeListener());
        threeDayMottoContentViewpager.setOnNeedAddDataCallback(new InfiniteViewPager.OnNeedAddDataCallback<ThreeMottoInfo>() {
            @Override
            public ThreeMottoInfo addFirst(int position, ThreeMottoInfo data) {
                // addFirst changes and returns the passed item itself rather than a new one, so
                // every other reference to that object also sees date number 15 and the new image;
                // addLast does the same with 17.
                data.setThemeImgUrl("https://motto-oss.example/motto/202004/20200418.jpg");
                data.setDateNumber("15");
                return data;
            }

            @Override
            public ThreeMottoInfo addLast(int position, ThreeMottoInfo data) {
                data.setThemeImgUrl("https://motto-oss.example/motto/202004/20200416.jpg");
                data.setDateNumber("17");
                return data;
            }
        });
    }

    class ThreeMottoOnCurrentPageChangeListener implements InfiniteViewPager.OnCurrentPageChangeListener {

        @Override
        public void onCurrentPageChange(int position, Object data) {
            if (data instanceof ThreeMottoInfo) {
                ThreeMottoInfo mottoInfo = (ThreeMottoInfo) data;

                // Each motto page change sends operMenu HIDDEN; none of the item's fields are
                // read.
                Intent intent = new Intent("android.intent.action.main.OPER_TABBAR");
                intent.putExtra("operMenu", "HIDDEN");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        }
    }

    class PeafowlScrollReal implements PeafowlScrollInterface{

        @Override
        public void scrollItem(int destPosition, String screenSort) {
            // Sent on every scroll callback, whatever destPosition and screenSort are.
            Intent intent = new Intent("android.intent.action.main.OPER_TABBAR");
            intent.putExtra("operMenu", "HIDDEN");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
    }
}
