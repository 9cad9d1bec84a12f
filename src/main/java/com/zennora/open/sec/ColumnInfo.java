/*
 * Describes one persisted entity field, built from its Column annotation and the reflected Field,
 * and renders it as a column definition fragment. The constructor lowercases the annotated name
 * and derives both the SQL type and the default value from the field's Java type, using two
 * lookups with matching branches. toColumnSql then joins name, type, constraint keywords and
 * default into one string. All members are final, so an instance never changes after construction,
 * and other classes read field and sqlType directly to move values in and out of objects.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * 封装表的字段信息（根据@Column注解自动创建）
 */
public final class ColumnInfo {
    /**
     * 字段名称(默认全小写)
     */
    public final String name;
    /**
     * sql类型，目前支持INTEGER、BLOB、TEXT、REAL
     */
    public final String sqlType;
    /**
     * 字段对应java类中的字段对象，这样就可以通过反射来赋值与赋值了
     */
    public final Field field;

    /**
     * 以下为数据库的约束信息
     */
    public final boolean primaryKey;
    public final boolean autoIncrement;
    public final boolean unique;
    public final boolean notNull;
    public final boolean index;
    public final boolean ignore;
    public final String defaultValue;

    /**
     * 只要传递的是java类型，此对象都是有效的
     */
    public ColumnInfo(Column column, Field field) {
        this.field = field;
        // Names are kept lowercase, so @Column("UserId") becomes the column and JSON key "userid".
        this.name = column.value().toLowerCase();
        this.primaryKey = column.primaryKey();
        this.autoIncrement = column.autoIncrement();
        this.unique = column.unique();
        this.notNull = column.notNull();
        Class<?> cls = field.getType();
        // sqlType and defaultValue come from the same class, so the branches of toSqlType and
        // toDefaultValue must stay aligned: an int field gets INTEGER with default 0, a byte[]
        // field gets BLOB with no default.
        this.sqlType = toSqlType(cls);
        this.defaultValue = toDefaultValue(cls);
        this.index = column.index();
        this.ignore = column.ignore();
    }

    /**
     * 将Java基本类型转为sql基本类型，只支持以下类型：
     * long,int, 整型，都映射sql的INTEGER
     * float,double, 浮点型，都映射sql的REAL
     * byte[], 字节，映射sql的BLOB
     * String, string都映射TEXT
     * short, char, byte,直接映射TEXT
     * 其他的类型全部映射为TEXT
     */
    private static String toSqlType(Class<?> cls) {
        // "[B" is the JVM name of byte[], so the third check matches byte arrays; a failed lookup
        // is only logged and falls through to TEXT.
        try {
            if (cls == long.class || cls == int.class
                    || cls == Long.class || cls == Integer.class) {
                return "INTEGER";
            } else if (cls == double.class || cls == float.class
                    || cls == Double.class || cls == Float.class) {
                return "REAL";
            } else if (cls == Class.forName("[B")) {
                return "BLOB";
            }
        } catch (ClassNotFoundException e) {
            Log2.LOGGER.verbose(e);
        }
        // String, short, char, byte, boolean and every other type reach this line and map to TEXT.
        return "TEXT";
    }

    private static String toDefaultValue(Class<?> cls) {
        try {
            if (cls == long.class || cls == int.class
                    || cls == Long.class || cls == Integer.class) {
                return "0";
            } else if (cls == double.class || cls == float.class
                    || cls == Double.class || cls == Float.class) {
                return "0";
            } else if (cls == Class.forName("[B")) {
                return null;
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
        // This is two double-quote characters, a non-empty string, so TEXT columns get the clause
        // DEFAULT "".
        return "\"\"";
    }

    public final String toColumnSql() {
        StringBuilder sb = new StringBuilder();
        sb.append(" ").append(name).append(" ");
        sb.append(sqlType);
        if (primaryKey) {
            sb.append(" PRIMARY KEY");
        }
        if (unique) {
            sb.append(" UNIQUE");
        }
        if (notNull) {
            sb.append(" NOT NULL");
        }
        if (autoIncrement) {
            sb.append(" AUTOINCREMENT");
        }

        // A null default, as for byte[], counts as empty, so no DEFAULT clause is written.
        if (!TextUtils.isEmpty(defaultValue)) {
            sb.append(" DEFAULT ").append(defaultValue);
        }

        return sb.toString();
    }
}
