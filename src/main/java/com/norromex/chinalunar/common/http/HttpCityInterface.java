package com.norromex.chinalunar.common.http;

/**
 * @Description 手机定位
 **/
public interface HttpCityInterface {

    /**
     * 手机定位 后 接口回调
     * @param status  是否成功
     * @param cityCode  地区编码
     * @param hxCityCode  地区编码 华夏
     */
    public void httpCityBack(boolean status, String cityCode,String hxCityCode);
}
