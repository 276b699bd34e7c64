/*
 * Shows city search results in a RecyclerView, or a single placeholder row when there are none.
 * cityEmptyType holds the empty state: the constructor computes it from the list and
 * addCurrModelList computes it again, and both getItemCount and getItemViewType read it, so the
 * list and the flag must change together. Tapping a result reports that city to the
 * SearchCityInterface with operation type 100.
 */
package com.norromex.chinalunar.adapter.city;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;

import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<WeatherCityInfo> cityInfoList;
    private int cityEmptyType;
    /**
     * Its value 1 differs from the default view type 0 that super.getItemViewType returns, which
     * keeps the two holder kinds apart.
     */
    private final int EMPTY_VIEW = 1;
    private SearchCityInterface searchCityInterface;

    public SearchCityAdapter(Context ctx, List<WeatherCityInfo> cityInfoList, SearchCityInterface searchCityInterface) {
        this.cityEmptyType = 0;
        this.ctx = ctx;
        this.cityInfoList = cityInfoList;
        this.searchCityInterface = searchCityInterface;
        if (cityInfoList.size() == 0) {
            cityEmptyType = EMPTY_VIEW;
        } else {
            cityEmptyType = 0;
        }
    }

    /**
     * Refills the constructor's list in place, then recomputes the empty flag from the new
     * contents before a full refresh, so an empty result switches to the placeholder row.
     */
    public void addCurrModelList(List<WeatherCityInfo> list) {
        cityInfoList.clear();
        cityInfoList.addAll(list);
        if (list.size() == 0) {
            cityEmptyType = EMPTY_VIEW;
        } else {
            cityEmptyType = 0;
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        if (EMPTY_VIEW == viewType) {
            view = View.inflate(parent.getContext(), R.layout.search_city_empty_content, null);
            return new EmptyViewHolder(view);
        }

        view = View.inflate(parent.getContext(), R.layout.search_city_list_item_content, null);
        return new SearchViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The placeholder row has no data to bind; without this return, cityInfoList.get(0) would
        // be called on an empty list.
        if (EMPTY_VIEW == getItemViewType(position)) {
            return;
        }

        WeatherCityInfo info = cityInfoList.get(position);

        SearchViewHolder hd = (SearchViewHolder) holder;

        // Builds the label "district - city - province" and leaves out the district part when it
        // is null or empty. For district A, city B and province C the text is "A - B - C"; without
        // a district it is "B - C".
        String cityName = "";
        String districtName = info.getDistrictName();
        if (null != districtName && !"".equals(districtName)) {
            cityName += districtName + " - ";
        }

        cityName += info.getCityName() + " - " + info.getProvinceName();

        hd.menuNameTv.setText(cityName);

        hd.itemView.setOnClickListener(new CityOnClickListener(info));

    }

    @Override
    public int getItemCount() {
        // One row is reported for the placeholder even though the list is empty.
        if (cityEmptyType == EMPTY_VIEW) {
            return 1;
        }

        return cityInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (cityEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW;
        }

        return super.getItemViewType(position);
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        TextView menuNameTv;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            menuNameTv = itemView.findViewById(R.id.search_city_item_name_tv);
        }
    }

    class CityOnClickListener implements View.OnClickListener {

        WeatherCityInfo cityInfo;

        public CityOnClickListener(WeatherCityInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        @Override
        public void onClick(View view) {
            searchCityInterface.operItem(100, cityInfo);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
