/*
 * Maps a vendor error message to an integer code by testing it against string literals in a fixed
 * order and returning the code of the first match. Most checks ignore case, but the check for 1003
 * is case-sensitive, and two separate checks both yield 1006. Because the first match wins, moving
 * or inserting a check can change which code a message gets.
 */
package com.jaltabex.utils;

public class ErrorCodeMapper {
    public static int mapErrorCode(String vendorErrorMsg) {
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1004;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1005;
        }
        if ("".equals(vendorErrorMsg)) {
            return 1003;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1006;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1006;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1007;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1008;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1009;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1010;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1011;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1012;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1013;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1014;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1015;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1016;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1017;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1018;
        }
        if ("".equalsIgnoreCase(vendorErrorMsg)) {
            return 1019;
        }
        // A null message matches no literal, since equals and equalsIgnoreCase return false for
        // null, so it passes this test and the inner checks and ends at -1; 1021 comes only from
        // the else branch.
        if (!"".equalsIgnoreCase(vendorErrorMsg) && !"".equalsIgnoreCase(vendorErrorMsg)) {
            if ("".equalsIgnoreCase(vendorErrorMsg)) {
                return 1022;
            }
            if ("".equalsIgnoreCase(vendorErrorMsg)) {
                return 1023;
            }
            if ("".equalsIgnoreCase(vendorErrorMsg)) {
                return 1020;
            }
            return -1;
        } else {
            return 1021;
        }
    }
}
