/*
 * Field annotation that tags an event-id constant with its log category. It is kept at runtime
 * because MdaTypeRegistry reads it by reflection.
 */
package com.jaltabex.framework.DataReport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MDA Type 标志. 加在每个日志定义上
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MDAType {
    MdaTypeEnum MdaEnum() default MdaTypeEnum.UNKNOWN;
}
