/*
 * Implements DbStorage on SharedPreferences instead of SQLite: each entity is stored as a JSON
 * string keyed by its primary-key value, in a preferences file named from a fixed prefix, the
 * table name and a classify value. insert and delete take the classify value from the object
 * through TableInfoCache, query takes it from a where condition, and count uses none.
 * EntityMapper's ColumnInfo lists drive both serialization in toJsonString and rebuilding objects
 * in query. Every storage operation is synchronized on the instance, which also guards the
 * preferences cache. getVersion erases all preferences XML files of the app.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class DbStorage2 implements DbStorage {
    // 已申请过的管理类会缓存起来
    private final Map<String, SharedPreferences> preferencesCache = new HashMap<>();

    private Context mContext;
    public DbStorage2(Context context) {
        mContext = context;
    }

    @SuppressWarnings("rawtypes")
    private static String getClassifyValue(Class clz, Map<String, String> whereMap) {
        String classifyValue = "";
        if (null == whereMap) {
            return classifyValue;
        }
        if (whereMap.isEmpty()) {
            return classifyValue;
        }
        String classifyKey = TableInfoCache.Holder.INSTANCE.getTableName(clz);
        if (TextUtils.isEmpty(classifyKey)) {
            return classifyValue;
        }

        if (!whereMap.containsKey(classifyKey)) {
            return classifyValue;
        }

        classifyValue = whereMap.get(classifyKey);
        return classifyValue;
    }

    /**
     * order by主键的情况，才需要手动排序，因为默认是乱序
     * 排序依据是：主键值字符串长度、字符串
     *
     * @param orderBy 排序标识
     * @param keys 所有的主建值
     * @param clz 类型
     * @return 根据orderBy值排序的主键值列表，默认主键值升序
     */
    @SuppressWarnings("rawtypes")
    private List<String> sortKeys(String orderBy, Set<String> keys, Class clz) {
        // Copies the key set so sorting leaves the preferences map untouched; with no orderBy the
        // order is the map's iteration order.
        List<String> origKeys = new ArrayList<>(keys);
        if (TextUtils.isEmpty(orderBy)) {
            return origKeys;
        }
        ColumnInfo columnInfo = EntityMapper.getInstance().getPrimaryKeyColumn(clz);
        if (null == columnInfo) {
            return origKeys;
        }
        String primaryKey = columnInfo.name;
        if (TextUtils.isEmpty(primaryKey)) {
            return origKeys;
        }
        // Terms are split on commas, lowercased and split on single spaces; the first term naming
        // the primary key decides. "id" or "id asc" gives 1, "id desc" gives 2, another direction
        // word stops the loop with -1, and "id  desc" with two spaces splits into three parts and
        // is skipped.
        int orderType = -1; // 1升序，2降序
        String[] orderBys = orderBy.split(",");
        for (String order : orderBys) {
            order = order.trim().toLowerCase();
            String[] field2Order = order.split(" ");
            if (field2Order.length == 1) {
                if (primaryKey.equals(field2Order[0])) {
                    orderType = 1;
                    break;
                }
            } else if (field2Order.length == 2) {
                if (primaryKey.equals(field2Order[0])) {
                    if ("asc".equals(field2Order[1])) {
                        orderType = 1;
                    } else if ("desc".equals(field2Order[1])) {
                        orderType = 2;
                    }
                    break;
                }
            }
        }
        Comparator<String> comparator;
        if (orderType == 1) {
            // Shorter strings come first and equal lengths compare lexically, so numeric keys sort
            // by value: "9", "10", "11".
            comparator = new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (null == o1) return -1;
                    if (null == o2) return -1;
                    int sub = o1.length() - o2.length();
                    if (sub > 0) {
                        return 1;
                    } else if (sub < 0) {
                        return -1;
                    }
                    return o1.compareTo(o2);
                }
            };
        } else if (orderType == 2) {
            // The exact reverse of the ascending order: "11", "10", "9".
            comparator = new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (null == o1) return -1;
                    if (null == o2) return -1;
                    int sub = o1.length() - o2.length();
                    if (sub > 0) {
                        return -1;
                    } else if (sub < 0) {
                        return 1;
                    }
                    return o2.compareTo(o1);
                }
            };
        } else {
            // No term referred to the primary key, so the keys stay unsorted.
            return origKeys;
        }
        Collections.sort(origKeys, comparator);

        return origKeys;
    }

    /**
     * @param context 上下文
     * @param tableName 表名
     * @param classifyValue 分类值，附加在文件名后
     * @return 返回sp，文件名为：__wk_backup_storage_+表名+分类值，出错时返回null
     */
    private synchronized SharedPreferences getPreferences(Context context,
                                                 String tableName, String classifyValue) {
        try {
            // Example: table "user" and classify value "a1" give "__wk_backup_storage_usera1";
            // empty parts are left out, with no separator between parts.
            String preferencesName = "__wk_backup_storage_";
            if (!TextUtils.isEmpty(tableName)) {
                preferencesName = preferencesName + tableName;
            }
            if (!TextUtils.isEmpty(classifyValue)) {
                preferencesName = preferencesName + classifyValue;
            }
            // Repeated calls for one name return the same cached instance.
            if (!preferencesCache.containsKey(preferencesName)) {
                SharedPreferences preferences = context.getSharedPreferences(preferencesName,
                        Context.MODE_PRIVATE);
                preferencesCache.put(preferencesName, preferences);

                return preferences;
            } else {
                return preferencesCache.get(preferencesName);
            }
        } catch (OutOfMemoryError e) {
            // Dropping the cached instances frees their references; null is returned and callers
            // treat it as failure.
            preferencesCache.clear();
            Log2.LOGGER.error(e);
        } catch (Throwable e) {
            Log2.LOGGER.error(e);
        }
        return null;
    }

    /**
     * 将object转为json字符串，未设置的字段会被忽略
     * @param object 表对象实例
     * @param <T> 类型
     * @return 返回json字符串
     */
    private static <T> String toJsonString(@NonNull T object) {
        // Only mapped columns are written; null values are left out, so query leaves those fields
        // at whatever the no-arg constructor set. BLOB bytes become Base64 text because JSON has
        // no byte type, and any reflection error skips just that field.
        List<ColumnInfo> columns = EntityMapper.getInstance().getColumns(object.getClass());
        JSONObject jsonObject = new JSONObject();
        for (ColumnInfo column : columns) {
            String name = column.name;
            try {
                Object fieldValue = column.field.get(object);
                if (fieldValue != null) {
                    if ("BLOB".equals(column.sqlType)) {
                        fieldValue = Base64.encodeToString((byte[])fieldValue, Base64.DEFAULT);
                    }
                    jsonObject.put(name, fieldValue);
                }
            } catch (Throwable ignored) {
            }
        }
        // An object whose fields are all null still yields "{}", which is non-empty, so insert
        // stores it.
        return jsonObject.toString();
    }

    /**
     * 先处理简单的查询条件，只处理where字段是and，并且后面跟等于判断的，一般用于查询*表*的主键
     * @param where where语句
     * @return Map键为字段名，值为相应的值；where为空时返回null
     */
    private static Map<String, String> parseWhere(String where) {
        // Only equality terms joined by lowercase " and " are read. Each term loses all spaces, is
        // split on '=', keeps exactly two parts, lowercases the key and strips single quotes.
        // Example: "Id = '5' and name='a b'" gives {id=5, name=ab}; terms without '=' or with a
        // value containing '=' are dropped.
        if (TextUtils.isEmpty(where)) {
            return null;
        }
        Map<String, String> conditionMap = new HashMap<>();
        where = where.trim();
        String[] conditions = where.split(" and "); // and两边有空格的
        for (String condition : conditions) {
            if (condition.contains("=")) {
                condition = condition.replace(" ", "");
                String[] keyValue = condition.split("=");
                if (keyValue.length == 2) {
                    // 我都是小写的字段存储，如果where传入的是大写也要转换成小写的
                    keyValue[0] = keyValue[0].toLowerCase();
                    keyValue[1] = keyValue[1].replace("'", "");
                    conditionMap.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return conditionMap;
    }

    @Override
    public synchronized int getVersion() {
        // The shared_prefs folder is taken as a sibling of the files directory, or built from the
        // package name when that directory is unavailable.
        File filesDir = mContext.getFilesDir();
        File spFolder;
        if (filesDir != null && filesDir.exists()) {
            spFolder = new File(filesDir.getParentFile(), "shared_prefs");
        } else {
            spFolder = new File("/data/data/"+mContext.getPackageName(), "shared_prefs");
        }
        File[] spFiles = null;
        if (!spFolder.exists()) {
            Log2.debug("sp folder not exists");
        } else {
            spFiles = spFolder.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (null == pathname) {
                        return false;
                    }
                    String fileName = pathname.getName();
                    return fileName.endsWith(".xml");
                }
            });
        }
        // 删掉所有数据
        if (null != spFiles && spFiles.length > 0) {
            for (File file : spFiles) {
                String name = file.getName();
                // Keeps the text before the first dot, the name form getSharedPreferences expects.
                name = name.substring(0, name.indexOf("."));
                SharedPreferences pref = mContext.getSharedPreferences(name, 0);
                // Contents are cleared and committed before deleting the file because Context
                // caches SharedPreferences in memory, and deleting the file alone would leave that
                // data readable.
                pref.edit().clear().commit();
                file.delete();
            }
            // Cached instances point at erased files, so the whole cache is dropped.
            preferencesCache.clear();
        }
        // Returns 1 whether or not any file existed or was removed.
        return 1;
    }

    @Override
    public synchronized <T> int delete(@NonNull List<T> ts) {
        if (ts.isEmpty()) {
            return 0;
        }
        // The file is chosen from the first element only, so every element is removed from that
        // one file.
        String classifyValue = TableInfoCache.Holder.INSTANCE.getPrimaryKeyValue(ts.get(0));
        String tableName = EntityMapper.getInstance().getTableName(ts.get(0).getClass());
        SharedPreferences preference = getPreferences(mContext, tableName, classifyValue);
        if (null == preference) {
            Log2.debug("can not get sp by classifyValue %", classifyValue);
            return -1;
        }
        SharedPreferences.Editor editor = preference.edit();
        int count = 0;
        for (T t : ts) {
            // A missing key column or value returns -1 before commit, so none of the pending
            // removals is applied.
            ColumnInfo primaryKeyInfo = EntityMapper.getInstance().getPrimaryKeyColumn(t.getClass());
            if (null == primaryKeyInfo) {
                Log2.debug("can not find primary columnInfo on %s", t);
                return -1;
            }
            String primaryKeyValue = null;
            try {
                // String concatenation turns a null key into the text "null", which passes the
                // empty check below.
                primaryKeyValue = primaryKeyInfo.field.get(t) + "";
            } catch (IllegalAccessException e) {
                Log2.LOGGER.verbose(e);
            }
            if (TextUtils.isEmpty(primaryKeyValue)) {
                Log2.debug("can not get primary value on %s", t);
                return -1;
            }
            // delete...where...
            if (preference.contains(primaryKeyValue)) {
                editor.remove(primaryKeyValue);
                count++;
            }
        }
        boolean result = editor.commit();
        if (result) {
            return count;
        }
        return -1;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public synchronized <T> List<T> query(@NonNull Class<T> clz, String where, String orderBy, int limit) {
        List<T> result = new ArrayList<>();
        // Keys of the parsed where map also filter entries below, and the classify key selects the
        // file.
        Map<String, String> whereMap = parseWhere(where);
        String classifyValue = getClassifyValue(clz, whereMap);
        String tableName = EntityMapper.getInstance().getTableName(clz);
        SharedPreferences preference = getPreferences(mContext, tableName, classifyValue);
        if (null == preference) {
            Log2.debug("can not get sp by classifyValue %", classifyValue);
            return result;
        }
        // Every entry of the file is a candidate; there is no index, so each query scans the whole
        // file.
        Map<String, ?> map = preference.getAll();
        // 建表时创建字段
        List<ColumnInfo> columns = EntityMapper.getInstance().getColumns(clz);
        // Keys are sorted before the scan, so limit keeps the first matches in that order.
        List<String> sortedKeys = sortKeys(orderBy, map.keySet(), clz);
        for (String key : sortedKeys) {
            try {
                // Needs an accessible no-arg constructor; a construction failure, a non-string
                // value or invalid JSON is logged and only that entry is skipped.
                T obj = clz.newInstance();
                String value = (String)map.get(key);
                JSONObject jsonObject = new JSONObject(value);
                boolean conditionMatched = true;
                // sp的key与字段名相等，不判断key与sp中的字段名
                for (ColumnInfo columnInfo : columns) {
                    String column = columnInfo.name;
                    Object columnValue = jsonObject.opt(column);
                    if (null == columnValue) {
                        // 未设置的字段会被忽略
                        continue;
                    }
                    // Matching compares strings: a stored 5 becomes "5" and equals the where value
                    // "5". A condition on a column absent from the stored JSON is not checked, so
                    // such entries still match.
                    String strValue = String.valueOf(columnValue);
                    if (null != whereMap) {
                        if (whereMap.containsKey(column)) {
                            String str = whereMap.get(column);
                            if (!str.equals(strValue)) {
                                conditionMatched = false;
                                // The partly filled object is discarded because conditionMatched
                                // is now false.
                                break;
                            }
                        }
                    }

                    Object val = columnValue;
                    if ("BLOB".equals(columnInfo.sqlType)) {
                        // 展开
                        val = Base64.decode((String)columnValue, Base64.DEFAULT);
                    }

                    columnInfo.field.setAccessible(true);
                    // The value is assigned as JSONObject parsed it; if Field.set rejects its
                    // type, the catch below drops the entry.
                    columnInfo.field.set(obj, val);
                }
                if (conditionMatched) {
                    result.add(obj);
                    // The check runs only after an add, so size is at least 1 here; a limit of 0
                    // or below never matches and all matches are returned.
                    if (result.size() == limit) {
                        break;
                    }
                }
            } catch (Throwable e) {
                Log2.LOGGER.verbose(e);
            }
        }
        return result;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public synchronized int count(@NonNull Class<?> tClass) {
        // A null where map gives an empty classify value, so this counts the file named from the
        // prefix and table name only.
        Map<String, String> whereMap = parseWhere(null);
        String classifyValue = getClassifyValue(tClass, whereMap);
        String tableName = EntityMapper.getInstance().getTableName(tClass);
        SharedPreferences preference = getPreferences(mContext,
                tableName, classifyValue);
        if (null == preference) {
            Log2.debug("can not get sp by classifyValue %", classifyValue);
            return -1;
        }
        Map map = preference.getAll();
        if (null == map) {
            return 0;
        }
        // Each stored key is one entity, so the key count is the row count.
        return map.size();
    }

    @Override
    public synchronized <T> int insert(@NonNull T t) {
        ColumnInfo primaryKeyInfo = EntityMapper.getInstance().getPrimaryKeyColumn(t.getClass());
        if (null == primaryKeyInfo) {
            Log2.debug("can not find primary columnInfo on %s", t);
            return -1;
        }
        String primaryKeyValue = null;
        try {
            Object keyObj = primaryKeyInfo.field.get(t);
            // A null key stays null and is rejected below; any other key is stored under its
            // string form.
            primaryKeyValue = null == keyObj ? null : keyObj + "";
        } catch (IllegalAccessException ignored) {
        }
        if (TextUtils.isEmpty(primaryKeyValue)) {
            Log2.debug("can not get primary value on %s", t);
            return -1;
        }
        String classifyValue = TableInfoCache.Holder.INSTANCE.getPrimaryKeyValue(t);
        String tableName = EntityMapper.getInstance().getTableName(t.getClass());
        SharedPreferences preference = getPreferences(mContext, tableName, classifyValue);
        if (null == preference) {
            Log2.debug("can not get sp by classifyValue %", classifyValue);
            return -1;
        }

        // 写开关
        ColumnInfo colInfo = TableInfoCache.Holder.INSTANCE.getBackupKeyColumn(t.getClass());
        if (null != colInfo) {
            try {
                colInfo.field.setAccessible(true);
                colInfo.field.setBoolean(t, true);
            } catch (IllegalAccessException ignored) {
            }
        }

        // 将对象值转json
        String value = toJsonString(t);
        if (TextUtils.isEmpty(value)) {
            Log2.debug("json value is empty by %", classifyValue);
            return -1;
        }
        SharedPreferences.Editor editor = preference.edit();
        // putString replaces an existing entry with the same key, so inserting twice overwrites
        // and still returns 1.
        editor.putString(primaryKeyValue, value);
        boolean result = editor.commit();
        if (result) {
            return 1;
        }
        return -1;
    }
}
