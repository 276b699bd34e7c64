/*
 * Shows one constellation's header and five content pages, and fetches its fortune again whenever
 * another constellation is picked. The starting constellation arrives as JSON in the "star" intent
 * extra and is kept in constellationInfo, which both refreshIntroContent and loadStarData read.
 * Choosing from the popup replaces that field, rewrites each page's "star" argument, repaints the
 * header and posts a new request. Each successful reply is cached through AstroManager and
 * announced by a local broadcast, while the tab strip and the pager keep each other's position in
 * step.
 */
package com.norromex.chinalunar.ui.constellation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.constellation.ConstellationInfo;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WeatherVolleyManager;
import com.norromex.chinalunar.manager.AstroManager;
import com.norromex.platform.companent.particle.ParticleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConstellationIntroActivity extends BaseActivity {

    /**
     * The constellation currently shown; each popup choice replaces it as a whole, and every
     * refresh and request reads it fresh.
     */
    private ConstellationInfo constellationInfo;

    private ParticleView starParticleView;
    private ImageView astroIconTv;
    private TextView astroCnNameTv;
    private TextView astroEnNameTv;
    private TextView astroEnDateTv;
    private FragmentManager childFragmentManager;
    private ViewPager contentViewPager;
    private TabLayout homeMenuTableLayout;
    /**
     * The popup opened by the latest click, kept so the choice callback can dismiss it.
     */
    private ConstellationChoosePopView choosePopView;

    /**
     * Position of the last tab the user selected; starts at the first tab.
     */
    private int tabLayoutIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager=getSupportFragmentManager();
        setContentView(R.layout.activity_constellation_intro);

        ImageView mBackIv=(ImageView)findViewById(R.id.constell_intro_content_back_iv);
        mBackIv.setOnClickListener(new FinishOnClickListener());

        // The extra must hold a ConstellationInfo as JSON, since everything below uses the parsed
        // object without a null check.
        String starJsonStr=getIntent().getStringExtra("star");
        constellationInfo = JSON.parseObject(starJsonStr, ConstellationInfo.class);

        //选择星座
        TextView chooseConstellationTv=(TextView)findViewById(R.id.constell_intro_info_astro_choose_iv);
        chooseConstellationTv.setOnClickListener(new ChooseConstellationOnClickListener());
        starParticleView=(ParticleView)findViewById(R.id.constell_content_star_pv);
        astroIconTv=(ImageView)findViewById(R.id.constell_intro_info_astro_icon_iv);
        astroCnNameTv=(TextView)findViewById(R.id.constell_intro_info_astro_cnname_iv);
        astroEnNameTv=(TextView)findViewById(R.id.constell_intro_info_astro_enname_iv);
        astroEnDateTv=(TextView)findViewById(R.id.constell_intro_info_astro_cndate_iv);


        contentViewPager=(ViewPager)findViewById(R.id.constell_content_vp);
        homeMenuTableLayout=(TabLayout)findViewById(R.id.constellation_intro_menu_tablayout);
        homeMenuTableLayout.addOnTabSelectedListener(new TabBaseOnTabSelectedListener());

        // Pages 1 to 5 are built once with the starting pinyin name and are not rebuilt when
        // another constellation is picked; their arguments take the new name. The layout must
        // have at least five tabs, because tab and page positions are used interchangeably.
        List<ConstellationChildFragment> fragmentList=new ArrayList<>();
        fragmentList.add(ConstellationChildFragment.newInstance(1,constellationInfo.getStarPyName()));
        fragmentList.add(ConstellationChildFragment.newInstance(2,constellationInfo.getStarPyName()));
        fragmentList.add(ConstellationChildFragment.newInstance(3,constellationInfo.getStarPyName()));
        fragmentList.add(ConstellationChildFragment.newInstance(4,constellationInfo.getStarPyName()));
        fragmentList.add(ConstellationChildFragment.newInstance(5,constellationInfo.getStarPyName()));
        contentViewPager.setAdapter(new ConstellationItemContentPagerAdapter(childFragmentManager,fragmentList));
        contentViewPager.addOnPageChangeListener(new ViewPagerOnPageChangeListener());

        // The header is filled before the request goes out, so it shows the passed-in values while
        // the fortune loads.
        refreshIntroContent();
        loadStarData();
    }

    private void refreshIntroContent(){
        astroIconTv.setImageResource(constellationInfo.getAstroBigResIcon());
        astroCnNameTv.setText(constellationInfo.getAstroname());
        astroEnNameTv.setText(constellationInfo.getStarEnName());
        astroEnDateTv.setText(constellationInfo.getCnDate());
    }

    /**
     * Posts the current pinyin name under the "star" key. The callback gets a copy of the name
     * taken now, not the field, so if the user picks again before a reply arrives, each reply is
     * still filed under the constellation it asked for.
     */
    private void loadStarData(){
        Map<String,String> valueMap=new HashMap<String,String>();
        valueMap.put("star",constellationInfo.getStarPyName());
        WeatherVolleyManager.getInstance().methodPost(this,null,"star/gain_constellation_fortune",valueMap,new ConstellationVolleyReal(constellationInfo.getStarPyName()));
    }

    class ChooseConstellationOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // A new popup is built for every click because it is set to be destroyed when
            // dismissed.
            choosePopView=new ConstellationChoosePopView(ConstellationIntroActivity.this,new ConstellationChooseItemReal());
            new XPopup.Builder(ConstellationIntroActivity.this)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .hasNavigationBar(false)
                    .asCustom(choosePopView)
                    .show();
        }
    }

    class ConstellationChooseItemReal implements ConstellationChooseInterface{

        @Override
        public void operChooseItem(ConstellationInfo constellationInfo) {
            choosePopView.dismiss();
            // The parameter shadows the field, hence the qualified assignment.
            ConstellationIntroActivity.this.constellationInfo=constellationInfo;
            // Every page, created or not, reads the chosen star from its arguments.
            ConstellationItemContentPagerAdapter adapter=(ConstellationItemContentPagerAdapter)contentViewPager.getAdapter();
            for(int i=0;i<adapter.getCount();i++){
                adapter.getItem(i).getArguments().putString("star",constellationInfo.getStarPyName());
            }
            // Arguments are rewritten before the new request goes out, so when its broadcast
            // arrives the pages already hold the name it carries.
            refreshIntroContent();
            //重刷数据
            loadStarData();
        }
    }

    class ConstellationVolleyReal implements VolleyInterface {

        private final String starPyName;

        ConstellationVolleyReal(String starPyName) {
            this.starPyName = starPyName;
        }

        @Override
        public void gainData(VolleyBean volleyBean) {
            // A failed request is dropped: nothing is cached, no broadcast goes out, and the pages
            // keep what they showed.
            if(volleyBean.isSuccess()){
                JSONObject resultJson= JSON.parseObject(volleyBean.getContent());
                // The reply's "star" member is kept as a string and is not parsed further here.
                String starFortuneStr=resultJson.getString("star");

                // The fortune is cached under the requested constellation's pinyin name. The local
                // broadcast carries the same name so receivers can pick the matching entry.
                AstroManager.getInstance().saveStarConstellation(ConstellationIntroActivity.this,starPyName,starFortuneStr);

                Intent intent=new Intent("android.intent.action.astro.STAR_FORTUNE");
                intent.putExtra("starPyName",starPyName);
                LocalBroadcastManager.getInstance(ConstellationIntroActivity.this).sendBroadcast(intent);
            }
        }
    }

    class TabBaseOnTabSelectedListener implements TabLayout.OnTabSelectedListener{

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Records the position, then switches the pager without the scroll animation.
            tabLayoutIndex = tab.getPosition();
            contentViewPager.setCurrentItem(tab.getPosition(),false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // When a swipe changes the page, this selects the matching tab, whose listener then
            // asks the pager for the page it already shows; ViewPager returns early in that case,
            // so the two listeners do not keep calling each other.
            homeMenuTableLayout.getTabAt(position).select();
            contentViewPager.setCurrentItem(position,false);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The particle animation runs only while the activity is in the foreground, paused and
        // resumed together with it.
        starParticleView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        starParticleView.pause();
    }
}
