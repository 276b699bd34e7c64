package com.norromex.chinalunar.common.config;

/**
 * @Description 公共配置
 **/
public final class CommonConfig {

    /**
     * 数据库名字
     */
    public static final String  DATABASE_NAME            = "NORROMEX_CHINA_LUNAR";


}
