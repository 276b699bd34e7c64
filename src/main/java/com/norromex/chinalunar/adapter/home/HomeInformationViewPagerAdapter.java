/*
 * Turns a list of menu entries into ViewPager pages, one InformationChildCommonFragment per entry
 * whose item type is 1, with the entry's name as the tab title. addFragmentList first tears down
 * every existing page through clearAll, then rebuilds two parallel lists of fragments and their
 * menu entries. The two lists must stay index-aligned because getItem and getPageTitle read them
 * by the same position. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged makes
 * the pager drop and recreate all pages.
 */
package com.norromex.chinalunar.adapter.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class HomeInformationViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private final List<Fragment> menuFragmentList = new ArrayList<>(); //fragment list
    private final List<MenuInformation> menuInformationList = new ArrayList<>();

    public HomeInformationViewPagerAdapter(@NonNull FragmentManager fm) {
        // With this behaviour only the visible page's fragment is resumed; off-screen pages are
        // held at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
    }

    public void addFragmentList(List<MenuInformation> informationList) {
        this.clearAll();
        for (MenuInformation menuInformation : informationList) {
            // only common-type items get a page
            if (1 == menuInformation.getItemType()) {
                InformationChildCommonFragment informationChildCommonFragment = new InformationChildCommonFragment();
                Bundle bundleData = new Bundle();
                // The type is stored as a String, so the fragment must read it back with
                // getString, not getInt.
                bundleData.putString("itemType", String.valueOf(menuInformation.getItemType()));
                bundleData.putString("itemName", menuInformation.getItemName());
                informationChildCommonFragment.setArguments(bundleData);
                this.addFrag(informationChildCommonFragment, menuInformation);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return menuFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return menuFragmentList.size();
    }

    public void addFrag(Fragment fragment, MenuInformation menuInformation) {
        menuFragmentList.add(fragment);
        menuInformationList.add(menuInformation);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menuInformationList.get(position).getItemName();
    }

    public void clearAll() {

        if (null != menuFragmentList) {
            // Removing the old fragments and running the transaction immediately keeps the
            // FragmentManager from handing back stale instances when the new list reuses the same
            // positions.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : menuFragmentList) {
                ft.remove(fragment);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        menuFragmentList.clear();
        menuInformationList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
