/*
 * Serves a caller-supplied list of child fragments to a ViewPager, returning the stored instances
 * rather than building new ones, so callers can reach and edit a page's arguments through getItem.
 * The list is held by reference, so entries its creator adds or removes also change what the pager
 * sees. Because getItemPosition always answers POSITION_NONE, each notifyDataSetChanged makes the
 * pager drop and re-instantiate every page.
 */
package com.norromex.chinalunar.ui.constellation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ConstellationItemContentPagerAdapter extends FragmentPagerAdapter {

    private List<ConstellationChildFragment> mFragmentList;
    private FragmentManager fragmentManager;


    public ConstellationItemContentPagerAdapter(FragmentManager fm, List<ConstellationChildFragment> fragmentList) {
        // Only the visible page is resumed; the others go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager=fm;
        this.mFragmentList=fragmentList;
    }

    public void addFragmentList(List<FortuneCycleItem> itemList){
        mFragmentList.clear();
        for(FortuneCycleItem tmpItem:itemList){
            ConstellationChildFragment mStarChildFragment=new ConstellationChildFragment();
            Bundle bundle=new Bundle();
            bundle.putString("starName",tmpItem.getStarName());
            bundle.putString("itemName",tmpItem.getItemName());
            mStarChildFragment.setArguments(bundle);
            addFrag(mStarChildFragment,tmpItem.getStarName());
        }
        notifyDataSetChanged();
    }

    @Override
    public ConstellationChildFragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFrag(ConstellationChildFragment fragment, String title) {
        mFragmentList.add(fragment);
    }

    public void clear() {
        if (mFragmentList != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : mFragmentList) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal now, so the pager cannot find and reattach the old fragments by
            // their tags when it re-instantiates pages after the notify below.
            fragmentManager.executePendingTransactions();
        }
        mFragmentList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
