/*
 * Shows jokes for one of twelve tabbed categories, paged from the server through
 * WillisVolleyManager, with SmartRefreshLayout pull-to-refresh and load-more. calcTime is the
 * shared cursor: selecting a tab or refreshing resets it to 0, load-more keeps it, and each
 * successful non-empty page moves it forward. Every loadJokeData call bumps requestSeq and creates
 * a JokeVolleyReal that keeps that number, so only the newest response replaces or extends the
 * adapter's list.
 */
package com.norromex.chinalunar.ui.joke;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.joke.JokeAdapter;
import com.norromex.chinalunar.adapter.joke.JokeInfo;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WillisVolleyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JokeCombineActivity extends BaseActivity {

    private JokeAdapter jokeAdapter;

    /**
     * Paging cursor sent with each request. 0 asks for the first page; after each successful
     * non-empty page it holds the calcTime of that page's last item.
     */
    private long calcTime = 0L;
    private String category = "1";
    /**
     * Counts the requests sent. Only the response to the latest request is applied.
     */
    private int requestSeq = 0;

    SmartRefreshLayout jokeSmartRefLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke_combine);

        View backIv = findViewById(R.id.joke_combine_back_iv);
        backIv.setOnClickListener(view -> finish());

        TabLayout tabLayout = findViewById(R.id.joke_combine_menu_tablay);

        RecyclerView contentRv = findViewById(R.id.joke_combine_content_rv);

        jokeSmartRefLay = (SmartRefreshLayout) findViewById(R.id.joke_combine_smart_refreshLayout);
        jokeSmartRefLay.setOnRefreshLoadMoreListener(new JokeRefreshLoadMoreListener());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        contentRv.setLayoutManager(linearLayoutManager);

        tabLayout.addTab(tabLayout.newTab().setText("冷笑话").setTag("1"));
        tabLayout.addTab(tabLayout.newTab().setText("幽默").setTag("2"));
        tabLayout.addTab(tabLayout.newTab().setText("爱情").setTag("3"));
        tabLayout.addTab(tabLayout.newTab().setText("夫妻").setTag("4"));
        tabLayout.addTab(tabLayout.newTab().setText("爆笑男女").setTag("5"));
        tabLayout.addTab(tabLayout.newTab().setText("爆笑").setTag("6"));
        tabLayout.addTab(tabLayout.newTab().setText("综合").setTag("7"));
        tabLayout.addTab(tabLayout.newTab().setText("儿童").setTag("8"));
        tabLayout.addTab(tabLayout.newTab().setText("校园").setTag("9"));
        tabLayout.addTab(tabLayout.newTab().setText("简短").setTag("10"));
        tabLayout.addTab(tabLayout.newTab().setText("经典").setTag("11"));
        tabLayout.addTab(tabLayout.newTab().setText("整人").setTag("12"));

        List<JokeInfo> jokeInfoList = new ArrayList<>();
        jokeAdapter = new JokeAdapter(this, jokeInfoList);
        contentRv.setAdapter(jokeAdapter);

        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection does not start a load; the starting category comes from the field instead.
        tabLayout.addOnTabSelectedListener(new JokeTabSelectedListener());

        loadJokeData(category);
        // autoRefresh shows the refresh indicator and runs onRefresh, which resets calcTime and
        // sends its own request; only the newest request's response is applied.
        jokeSmartRefLay.autoRefresh();

    }

    /**
     * requestSeq is incremented before the callback is built, so the callback's captured seq
     * equals the new count; for example, the third call makes both 3.
     */
    private void loadJokeData(final String category) {

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("category", category);
        bodyMap.put("calcTime", String.valueOf(calcTime));
        requestSeq++;

        WillisVolleyManager.getInstance().methodPost(
                JokeCombineActivity.this, "joke/page_joke_list", bodyMap,
                new JokeVolleyReal()
        );

    }


    /**
     * Its field initializers run at construction inside loadJokeData, fixing this request's
     * sequence number and whether calcTime was 0 when it was sent.
     */
    class JokeVolleyReal implements VolleyInterface {

        private final int seq = requestSeq;
        private final boolean firstPage = 0L == calcTime;

        @Override
        public void gainData(VolleyBean data) {

            // Both indicators are closed before the staleness check, so a spinner started by a
            // superseded request still stops.
            jokeSmartRefLay.finishLoadMore();
            jokeSmartRefLay.finishRefresh();

            // A newer request has been sent since this one, for example after a tab switch during
            // a load-more. Applying this page would mix categories or pages.
            if (seq != requestSeq) {
                return;
            }

            if (data.isSuccess()) {

                JSONArray jokeJsonArr = JSON.parseArray(data.getContent());
                int jokeLen = jokeJsonArr.size();

                List<JokeInfo> jokeInfoList = new ArrayList<>();

                for (int i = 0; i < jokeLen; i ++) {

                    JokeInfo jokeInfo = new JokeInfo();

                    JSONObject jokeJson = jokeJsonArr.getJSONObject(i);
                    jokeInfo.setTitle(jokeJson.getString("title"));

                    String content = jokeJson.getString("content");
                    jokeInfo.setContent(content);

                    long jokeId = jokeJson.getLongValue("jokeId");
                    jokeInfo.setJokeId(jokeId);

                    jokeInfoList.add(jokeInfo);

                }

                // calcTime is read when the request is sent. At 0 the page replaces the list;
                // otherwise it is appended.
                if (firstPage) {
                    jokeAdapter.setModelList(jokeInfoList);

                } else {
                    jokeAdapter.addModelList(jokeInfoList);

                }

                // An empty page leaves calcTime unchanged, so the next load-more repeats the same
                // cursor. Otherwise, items ending with calcTime 1700 make the next request send
                // "1700".
                if (jokeInfoList.size() > 0) {
                    calcTime = jokeJsonArr.getJSONObject(
                            jokeLen - 1
                    ).getLongValue("calcTime");
                }

            }

        }

    }

    class JokeTabSelectedListener implements TabLayout.OnTabSelectedListener {

        /**
         * Fires only when a different tab becomes selected. The tag set in onCreate becomes the
         * category, and the reset calcTime makes the response replace the list.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            String curCategory = tab.getTag().toString();

            category = curCategory;
            calcTime = 0L;
            loadJokeData(curCategory);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

    }

    class JokeRefreshLoadMoreListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            loadJokeData(category);

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

            calcTime = 0L;
            loadJokeData(category);

        }

    }

}
