/*
 * Filters the cached getprop text from PropsReader down to the property names listed in
 * AppContext.config.propKeys, and returns them in the same "[key]: [value]" line format. Each line
 * is parsed into a map entry, and the config list then decides which keys are written and in what
 * order.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class FilteredPropsProvider implements Collector {


    @Override
    public String getTag() {
        return "p2";
    }

    public String onp() {

        String props = PropsReader.readSystemProps();
        if(TextUtils.isEmpty(props)) {
            return "-998";
        }

        String[] items = props.split("\n");
        if(items == null) {
            return "-998";
        }

        Map<String, String> propKey2Value = new HashMap<>();

        for(int i=0; i<items.length; ++i) {
            String item = items[i];
            if(TextUtils.isEmpty(item)) {
                continue;
            }

            // "[ro.a]: [x]" splits into "[ro.a" and "x]", and the outer brackets are stripped
            // below. Lines with no separator or with several separators, such as continuation
            // lines of multi-line values, are skipped.
            String[] kv = item.split("\\]: \\[");
            if(kv.length != 2) {
                continue;
            }
            if(TextUtils.isEmpty(kv[0])) {
                continue;
            }
            String key = kv[0];
            if(key.startsWith("[")) {
                key = key.substring(1);
            }
            String val = kv[1];
            if(val.endsWith("]")) {
                val = val.substring(0, val.length() - 1);
            }

            // If a key appears twice, the later line wins.
            propKey2Value.put(key, val);
        }

        // 指定项
        if(AppContext.config == null || AppContext.config.propKeys == null) {
            // Returns -998 when there is no config or key list, even though the props were parsed.
            return "-998";
        }

        StringBuilder builder = new StringBuilder();
        // Output follows propKeys order. Keys that are not present are skipped, so an empty string
        // means nothing matched.
        for(String sensitiveProp : AppContext.config.propKeys) {
            if(propKey2Value.containsKey(sensitiveProp)) {
                builder.append("[").append(sensitiveProp).append("]: [");
                builder.append(propKey2Value.get(sensitiveProp)).append("]").append("\n");
            }
        }
        return builder.toString();
    }
}
