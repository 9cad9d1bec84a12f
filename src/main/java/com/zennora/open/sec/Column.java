package com.zennora.open.sec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据表字段注释（标注在字段上，且表示此字段需要存储到数据库）
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    /**
     * 字段名称
     */
    String value();

    /**
     * 是否是主键
     */
    boolean primaryKey() default false;

    /**
     * 是否是自动递增字段
     */
    boolean autoIncrement() default false;

    /**
     * 是否字段值必须唯一
     */
    boolean unique() default false;

    /**
     * 是否不为空
     */
    boolean notNull() default false;

    /**
     * 是否需要创建索引
     */
    boolean index() default false;

    /**
     * 是否忽略该字段
     */
    boolean ignore() default false;
}
