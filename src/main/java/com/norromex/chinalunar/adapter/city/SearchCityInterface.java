/*
 * Callback through which SearchCityAdapter reports a tapped city result.
 */
package com.norromex.chinalunar.adapter.city;

import com.norromex.chinalunar.db.entity.WeatherCityInfo;

public interface SearchCityInterface {
    void operItem(int operType, WeatherCityInfo currCityInfo);
}
