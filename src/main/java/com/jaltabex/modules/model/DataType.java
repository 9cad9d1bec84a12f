/*
 * Four named data categories; the cover header reacts only to AUTHOR.
 */
package com.jaltabex.modules.model;

public enum DataType {
    AUTHOR,
    OPERATE,
    VIDEO,
    APPROVAL
}
