/*
 * Field-only marker annotation without members, placed on four MdaParam fields.
 */
package com.jaltabex.struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface MdaReport{
 
}
