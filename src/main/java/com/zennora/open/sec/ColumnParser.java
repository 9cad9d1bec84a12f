/*
 * Reflects over an entity class to find the fields annotated with Column that carry a non-empty
 * column name. collectFields checks each declared field with toColumn, makes each accepted field
 * accessible, and then recurses into each superclass up to, but not including, Object. Fields of
 * the subclass come before those of its ancestors in the returned list.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Class ColumnParser.
 */
public final class ColumnParser {

    /**
     * To column.
     *
     * @param field the field
     * @return the column
     */
    public static ColumnInfo toColumn(Field field) {
        if (field == null) {
            return null;
        }

        ColumnInfo columnInfo = null;
        Column column = field.getAnnotation(Column.class);
        // Returns null both for a field without the annotation and for one whose annotation value
        // is empty, so callers treat null as "not a column".
        if (column != null) {
            if (TextUtils.isEmpty(column.value())) {
                return null;
            }
            if (TextUtils.isEmpty(column.value())) {
                return null;
            }
            columnInfo = new ColumnInfo(column, field);
        }
        return columnInfo;
    }

    /**
     * Collect fields.
     *
     * @param clazz the clazz
     * @return the list
     */
    public static List<Field> collectFields(@SuppressWarnings("rawtypes") Class clazz) {
        if (clazz == null) {
            return Collections.emptyList();
        }

        List<Field> fields = new ArrayList<Field>();
        Field[] camps = clazz.getDeclaredFields();
        if (camps != null) {
            for (Field field : camps) {
                ColumnInfo columnInfo = toColumn(field);
                if (columnInfo == null) {
                    continue;
                }

                if (TextUtils.isEmpty(columnInfo.name)) {
                    continue;
                }
                // Opened up so private fields can later be read and written by reflection when
                // rows are inserted or mapped back into objects.
                field.setAccessible(true);
                fields.add(field);
            }
        }

        // Walks up the hierarchy, so a column declared on a base class is also stored for every
        // subclass.
        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
            fields.addAll(collectFields(clazz.getSuperclass()));
        }
        return fields;
    }
}
