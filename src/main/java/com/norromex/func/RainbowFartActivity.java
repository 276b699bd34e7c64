/*
 * Screen showing a growing vertical list of short text items fetched from the server in batches.
 * onCreate gives the RecyclerView an adapter over an empty list, then calls autoLoadMore, so the
 * first batch arrives through the same load-more path as later ones. Each load-more posts to
 * rainbow/random_rainbow_ist, and FartVolleyReal parses the reply as a JSON array. It then appends
 * each object's content string to the adapter and ends the load-more state, whether the request
 * succeeded or failed.
 */
package com.norromex.func;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WillisVolleyManager;
import com.norromex.func.rainbow.RainbowFartAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RainbowFartActivity extends AppCompatActivity {
    //彩虹屁数据适配显示
    private RainbowFartAdapter rainbowFartAdapter;
    /**
     * Load-more on this layout is the only trigger for a data request.
     */
    private SmartRefreshLayout fartContentSRl;//smartRefreshLayout

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_fart);
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init();
        //smartRefreshLayout
        fartContentSRl = findViewById(R.id.rainbow_fart_smart_rl);
        fartContentSRl.setOnLoadMoreListener(new FartOnLoadMoreListener());
        //关闭页面
        findViewById(R.id.rainbow_fart_close_aciv).setOnClickListener(new FinishOnClickListener());
        //显示彩虹屁
        RecyclerView rainbowFartContentRv = findViewById(R.id.rainbow_fart_content_rv);
        rainbowFartContentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<String> fartDatas = new ArrayList<>();
        // The adapter starts with no items, and batches reach it only through addModelList.
        rainbowFartAdapter = new RainbowFartAdapter(this, fartDatas);
        rainbowFartContentRv.setAdapter(rainbowFartAdapter);
        //自动加载第一次数据
        fartContentSRl.autoLoadMore();
    }

    private void loadFartData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Posts with an empty parameter map, and each call gets a fresh FartVolleyReal to handle
        // the reply.
        WillisVolleyManager.getInstance().methodPost(this, "rainbow/random_rainbow_ist"
                , paramsMap, new FartVolleyReal());
    }

    /**
     * 加载更多触发点
     */
    class FartOnLoadMoreListener implements OnLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Starts a request; the indicator stays active until gainData calls finishLoadMore.
            loadFartData();
        }
    }

    /**
     * 彩虹屁内容返回值接受
     */
    class FartVolleyReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean volleyBean) {
            List<String> fartDatas = new ArrayList<>();
            // On failure nothing is parsed, and an empty list is passed to the adapter.
            if (volleyBean.isSuccess()) {
                String fartStr = volleyBean.getContent();
                // Expects an array of objects with a content field;
                // [{"content":"a"},{"content":"b"}] yields ["a", "b"].
                JSONArray fartJsonArray = JSON.parseArray(fartStr);
                int fartJsonArrayLength = fartJsonArray.size();
                for (int i = 0; i < fartJsonArrayLength; i++) {
                    JSONObject fartJson = fartJsonArray.getJSONObject(i);
                    String fartRes = fartJson.getString("content");
                    fartDatas.add(fartRes);
                }
            }
            rainbowFartAdapter.addModelList(fartDatas);
            // Reached on both the success and failure paths, so the load-more indicator stops
            // either way.
            fartContentSRl.finishLoadMore();
        }
    }

    /**
     * 关闭按钮点击事件响应
     */
    class FinishOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closes the screen.
            finish();
        }
    }
}
