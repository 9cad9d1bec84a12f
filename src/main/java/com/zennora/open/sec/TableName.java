package com.zennora.open.sec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * java bean与数据库的表映射，标注在java类
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TableName {

    /**
     * 映射的数据表名称
     */
    String value();
}
