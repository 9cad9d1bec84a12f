/*
 * Builds a canonical text form of a JSON object whose values are per-tag objects. Each tag becomes
 * "tag?k=v&…" with its keys sorted, the resulting strings are sorted, and they are joined with
 * ";"; the "sign" entry is skipped. decrypt Base64-decodes its input and passes the bytes to
 * Decryptor together with publicKey. Both key arrays are decoded once, when the class is loaded.
 */
package com.zennora.open.sec;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Signer {
    private static final byte[] publicKey;
    private static final byte[] privateKey;

    static {
        // Flag 10 is URL_SAFE | NO_WRAP, so the text uses the '-' and '_' alphabet with no line
        // breaks. Input that cannot be decoded throws here, which makes class initialization fail.
        publicKey = Base64.decode("MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA4GzJcOvug7KT1tJmBBW0b5IDbFnHAf_yXH8nwhCmvuPeMUu00AAbUrOgFiQssAirJBL_XnSocxgY-aulGcwoSCUVMTN7nUZVSE3rAoKdHJosZ6VL1T5h-U2lomXkri-7Ld9XQXN2R4nJDDj-sXodrStkJ1mdujRh7VNOKHh5c3ChInhRyE2N37baLbtbBlY3yk3TMc0auyjIkm35Ks1eu_hl4NzJph0d0YalNtp8pO_DDQWlT4DM_WXIZsHt5vBqhH5NUAYB25JIT1aC8H-e5mUN7n_2vhP3_LTyObQyNYiEbwtKwKS6F6_ORMlgq3PaNoNgiXYl3_81GDCUqz2Mw1x1SGY38xl30xIoV_tC-dij0zEQPIz2HvZEiz-ghfqyNu5j_kU_Dzb0oAD5gV8O1zMigL6-GUFlzw-IsVe2QX8gnRajPkjSbwjZt4oG2obKPOPlrDR7o7dh9IucXAwQAYFH4q3VQ6h4toBa6ZXLWfYisSPHQvKmceYsJaWPtjbmDFYz4_zlRDgcuC3UvByVU9BTLzjTsVeEAaHuwlS0lIAn_Q2uIUMPBxssnA9TaBYsvJ5OIF0-Zi1CJDoMJoKCmwYqW7WnJU6lKvDY9lTKc5EdD6M6AKBlfrDQMy-sZGW_YeTL-JMzrBEmXqamMHbxc-i2Oy205q-j98eK7672eRcCAwEAAQ==", 10);
        privateKey = Base64.decode("MIIJQgIBADANBgkqhkiG9w0BAQEFAASCCSwwggkoAgEAAoICAQDgbMlw6-6DspPW0mYEFbRvkgNsWccB__JcfyfCEKa-494xS7TQABtSs6AWJCywCKskEv9edKhzGBj5q6UZzChIJRUxM3udRlVITesCgp0cmizzgJkQBlD3EoDqReIdH6br99iGu6FXvhaWLA9ssx3vX1MyRZ28GLMoA34qfVwetPAcdQAYAN4noibak2nEIvrMIxSueXb5FDjKbabqcM56-PCm3OrfHS8UapW42tnn81KISoBQgAn4Duunsb0l3NoCmc4SMeAwvbtXXwAfq85aDU9ic_j-G_v1bZI5qDF9aHFwG0vNdVhCt83RrMQhg5f2q8MZigTv_bBPYTJzYCzJOKURQtvbTIpFZilQ-1G15DHZXPH1aWBn1wZAV0GG-cL42mH-XQ4KXzKkWVpLDx5GFvHWad4JJULEQ7hfF4UAnaKvEvC-FYYxAAm6jjotzlo48-GrTFiiu0H0y1ufLDIXbSlnmvXOpEl9kIbadlbB3dOjM6nG4iDq1qhnrB-1KtAPIkEz_CYAZRs7CyD9HHGF7OIpKCDzC6EEvy9GOEVNyFi1En4aTs4OAknaG7GhOlo0ba3cHP2qGAWpGckxpzKpQdpavpkrQaVs5Gh7QNcsnA0RmyuLrYJ-iNPuI6mtPi6t2Qq5qaNkQXGbneJqzkVd6GS2HnAhz1R9g9wnrxV2WcHLJUOWPeHSDGFIMhYbWrfIuTCpzhmX4zMq8nnsfsFMvHBtx-a1qnwpn8gNT7hhAE9WIt7bDMATYhydpeZcedphfvWTB9wNFGjsfO3JQ_bl9qGf-y4pL5OiJpO8WVnMfDViKFb5-0V0qeTaDtNAQb0q1og2Xc8UAGjXpu0Uf0kwUl4MkRJE-riJAn0onHv51McAL_wFD7kpOL-4Ujg2dFsUZ0HgYAPY6NH4K8r16uN82vIgC37ZvEO67mLplSh9stNGN6ZkbqcWR2FznTV47oG2HGseyk_FJA3igOE6KUeTKdZIVwdT8E1wSlxTVNvaJVxLoNd_0nGoU4QePPVaFCsqDjbQGg5JICbc_FZrlztRS-l880ft2mn-gJFfMGT3mbagy7ZotSco6SQvcSPVfkIF5137Z1ci5rpylKT8a8N5Jr4ebLIBHtnuLhmuYk-tXtTVDXxTfsRka3DoYeSLSSO5I-C9B_YfblO9ln1AKWK27REUD4Tnmu0dTueiI6vB-M4v5AQlDalGnjSBmY5ZvAdZDDDR9_nQyRhAFqyz5gvcQLVqmp4rhCcHxLw1oy6w_fHWE95lWMKwanxZh_0xqzrrQzDo2bB-HuMRen_TlVdIuaYu3GujfeGBImThQv6vT0NrNZ_NZr9A61zHXGKhc8Jpr7fPgUmQbFZPmLJnFKsYuB05LZvtDIWzQHZEGWPR_eRkTR7ZCvHGheNHupiEvD3FP4KGUzg-YFMtGsvlnhN1ptheT4nnEUDoZ0WmFBprvw3xDbp0T7TtYQsRNWQhJP1JUiaRpLx4gmF6i1XLikxl1dvwFLr9fmxqqbWRslxaEnXyVJS0EomlYgxgMFWb8dn0zyiUG4C1q_fn2b-HcKLS672_R4RWTBTMA9lTXXhmXoAd-u8zgVHOWTo0MHv8vcsW0IzAKuvThzzRCMY5Z_n53vI4gTv8sAPdKOWglumbPB6pxHgjyRRcSH4zPDiJNVZ6Cnn-BzdM3ndtwVsTyVLiyR34xEmbdAIWbmL3qBOJpj_rXTAgHuf32v_IWkbmRhTEDYBU9zJuDUepbVm8czDw21H6XNzy2EQeym_J6DcLwyz0e8v-mufBn_jfNUOvDgStRl3UQ8lh3EkyKjKEDTSdaNVADyQk0O7IzSmVXT0amt2KrGV4-ObIf4jgDZjxNG92VZEhq5NsH7NHLTJ-U1_CpmFrKzWUhs4LwplUeCB2boQcftey44H4Z6SSXGaXppZGZYZql_ePGehUVKnL1qTwES4DO1aPTe8oiK7PHbQNrs4sVeJynpkpJ5QVL2WeU0U4e3ZYJydwF7xyM8ONPprKckIO4SJYbSp-zOb-HUEVTA4IFPhuGG8Osle-YJOq7C03zTk9OrmJP1JLY4zqbUmJ--CRjMMAMYJb3IW7eLhh4ntbYn-VZFoB_tBk7Lu1WAhycldFAfvNTtxj3S-pdkg5qCHynip-liD3v7i-rkjR595g_a2hzbdy-RgCW436hkYGM57K_uiz0rFCExC7WQFFIMTDn77AjJdury_FxGUmZg3dZD2dpxQENpVDpDK7bl1cPWG0m8HHr2J5fbTpTnSwSsxuWlzWO5TJ2KLygdxSVRd3jlm4Fsl9CLRHSPey4sGLMt56sDBUzw0P3DMGbPhumsL9_6wPiDHBQgwOBcx-vTJmo46XCHOJzInYCwANvY5UFNr0wU5WZ8vQeKNYZMH3GRDQnL7jLbGs6FOw_LQczd0Yy3PT2gauFzHMLYwJ-vJZudtK1XW2WI7__p5O45-PQjhDt8qRnkpzG_I3vc9EF1D4JQO0r6NA0mcNo5c4qv418T2JoHN1GClP2zSwy-SX5tLonsIpI0x46btJ0CqT_xpPCk57B_rqzBjQTjetBKPEiqNEaXTPJtYzZmm_QSCuW9eILAiaQFBdTXiFMVmOEX107ZoZ_mtcmJYlFWs1Cucs20RNV-85EwhFzsSaQ-Z41zOjDY469x6SI0GzrWD1-QPb6TNlwxhn5X8m3X5pvycFI0L8C5QtPJAokHqknEMRhjM-uUaPUsE8qgptGhpTyUSM-ucp0H2ehOngZJaMpQqEIUbhs6kWWoFoNHPInbBHSCQ24IMGs9iJeflP9fG-v22X4RgeK3OGsdSTVIeWh13nu-PIB-kCrQj5c6dPxlcusMnO5AgJro8A0kJXxZRuK8NYhMTzQdpc317EcXnufEJouTbh4fycKDi5AaMyupH1zG7aFvkaAkiBgK-V6lPPGPxurbZSnLEuc4D7yqh873cunWnoDFuOWCr6xT6GraZOcBjtAD7FArrKxC0v6dS_kKQ544qOkeNeTZj3gURpSgCL8bGzjJHvv7MrfsQ1NeHgQo3SCYiUZcfpVxAr4y-jmsmJJrOBnh2FGYlILI8FfY95rrAAcV6HylGbLZDj5H052Ec1mnc9g9h_Csp6-k2LjL==", 10);
    }

    public Signer() {
    }

    // Builds "tag?k1=v1&k2=v2" from the object's keys in sorted order.
    private static String buildPairString(String tag, JSONObject valueObj) {
        // An empty tag gives null, which buildSignString then drops.
        if (TextUtils.isEmpty(tag)) {
            return null;
        } else {
            List keys = new ArrayList();
            Iterator keyIterator = valueObj.keys();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                // Empty keys are skipped; if no keys remain, the method returns null so an empty
                // object adds nothing.
                if (!TextUtils.isEmpty(key)) {
                    keys.add(key);
                }
            }

            if (keys.size() == 0) {
                return null;
            } else {
                // Uses String natural order, which is case-sensitive, so "B" sorts before "a".
                Collections.sort(keys);
                StringBuilder builder = new StringBuilder();
                builder.append(tag);
                builder.append("?");
                boolean first = true;
                Iterator sortedIterator = keys.iterator();

                while(sortedIterator.hasNext()) {
                    String key = (String)sortedIterator.next();
                    if (!first) {
                        builder.append("&");
                    } else {
                        first = false;
                    }

                    try {
                        // Values are written with toString, so a nested object appears as its JSON
                        // text. Tag "dev" with {"b":2,"a":"x"} gives "dev?a=x&b=2".
                        Object value = valueObj.get(key);
                        builder.append(key);
                        builder.append("=");
                        builder.append(value.toString());
                    } catch (JSONException e) {
                    }
                }

                return builder.toString();
            }
        }
    }

    /**
     * Given {"sign":{…},"net":{"t":1},"app":{"v":"3"}}, the result is "app?v=3;net?t=1". A tag
     * whose value is not a JSON object makes getJSONObject throw, so that tag is skipped.
     */
    public static String buildSignString(JSONObject tags) {
        List tagList = new ArrayList();
        Iterator iterator = tags.keys();

        while(iterator.hasNext()) {
            String tag = (String)iterator.next();
            if (!TextUtils.isEmpty(tag) && !"sign".equals(tag)) {
                try {
                    String pair = buildPairString(tag, tags.getJSONObject(tag));
                    if (pair != null) {
                        tagList.add(pair);
                    }
                } catch (JSONException e) {
                }
            }
        }

        // Sorts the whole pair strings, not just the tags: "a?…" comes before "ab?…" because '?'
        // sorts before any letter.
        Collections.sort(tagList);
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        iterator = tagList.iterator();

        while(iterator.hasNext()) {
            String pairString = (String)iterator.next();
            if (!TextUtils.isEmpty(pairString)) {
                if (!first) {
                    builder.append(";");
                } else {
                    first = false;
                }

                builder.append(pairString);
            }
        }

        return builder.toString();
    }

    /**
     * Decodes with the same URL-safe, no-wrap flags used for the keys. The result is turned into
     * text with the platform default charset.
     */
    public static String decrypt(String signedContent) {
        byte[] decryptBase64 = Base64.decode(signedContent, 10);
        byte[] originByte = Decryptor.decrypt(decryptBase64, publicKey);
        return new String(originByte);
    }
}
