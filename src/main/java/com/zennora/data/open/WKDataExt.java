/*
 * Builds payment, role, account and item events on top of WKData.trackEvent, adding the user id
 * from UserSession when it is non-empty. Payments are two-step: a start call stores its property
 * map in pendingOrders under the order id, and a later success, cancel or error for that id merges
 * the stored map into its own event and removes the entry. Server id, role id and role name stay
 * in static fields until sign-off reports and clears them. Charge methods reuse the pay path,
 * recording a virtual currency amount instead of a quantity.
 */
package com.zennora.data.open;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class WKDataExt {
    /**
     * Numeric codes written unchanged into the source property of a payment start event.
     */
    public static final class PaySource {
        public static final int ChinaMobile = 5;
        public static final int ChinaTelecom = 7;
        public static final int ChinaUnicom = 6;
        public static final int Alipay = 2;
        public static final int GooglePlay = 1;
        public static final int Paypal = 8;
        public static final int Shengpay = 9;
        public static final int Tenpay = 4;
        public static final int Unipay = 3;
    }
    public static String serverId;
    public static String roleId;
    public static String roleName;
    /**
     * Order id to the property map of its start event, held until a terminal pay or charge event
     * for that id; a repeated start for the same id replaces the entry.
     */
    private static Map<String, Map<String, String>> pendingOrders = new HashMap<>();

    private static void trackPayStart(String orderId, int amount, String amountUnit, String item, int quantity, int vcy, int paySource,
                                      boolean isCharge) {
        // Negative amounts and empty order ids are dropped with no event and no pending entry;
        // zero is accepted.
        if (amount < 0) {
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(6);
        properties.put("cy", String.valueOf(amount));
        if (!TextUtils.isEmpty(amountUnit)) {
            properties.put("cy_t", amountUnit);
        }
        if (!TextUtils.isEmpty(item)) {
            properties.put("item", item);
        }
        // Charges record vcy and ignore quantity; payments record number, with 0 raised to 1.
        // Example: onPayStart("o1", 600, "CNY", "gem", 0, PaySource.Alipay) gives cy=600,
        // cy_t=CNY, item=gem, number=1, source=2, orderId=o1.
        if (isCharge) {
            properties.put("vcy", String.valueOf(vcy));
        } else {
            if (quantity == 0) {
                quantity = 1;
            }
            properties.put("number", String.valueOf(quantity));
        }
        properties.put("source", String.valueOf(paySource));
        properties.put("orderId", orderId);

        String uid = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            properties.put("$uid", uid);
        }

        // The same map object is stored and sent, so it carries the uid as it was at start.
        pendingOrders.put(orderId, properties);

        WKData.trackEvent("$paystart", properties);
    }

    public static void loginRole(String roleId) {
        loginRole(roleId, null);
    }

    public static void loginRole(String roleId, String roleName) {
        // The fields are set first and cleared again for an empty role id, so an empty login also
        // forgets any earlier role and sends no event.
        WKDataExt.roleId = roleId;
        WKDataExt.roleName = roleName;

        if (TextUtils.isEmpty(roleId)) {
            WKDataExt.roleId = null;
            WKDataExt.roleName = null;
            return;
        }

        Map<String, String> properties = new HashMap<String, String>(3);
        properties.put("$rid", roleId);
        if (!TextUtils.isEmpty(roleName)) {
            properties.put("$r", roleName);
        }
        WKData.trackEvent("$login_role", properties);
    }

    public static void newRole(String roleId) {
        newRole(roleId, null);
    }

    public static void newRole(String roleId, String roleName) {
        // Unlike loginRole, creating a role leaves the stored role and server fields untouched.
        if (TextUtils.isEmpty(roleId)) {
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(3);
        properties.put("$rid", roleId);
        if (!TextUtils.isEmpty(roleName)) {
            properties.put("$r", roleName);
        }
        WKData.trackEvent("$new_role", properties);
    }

    public static void onChargeCancel(String orderId) {
        // Charge outcomes share the pay handlers, so they emit $paycancel, $payerror and
        // $paysuccess events.
        onPayCancel(orderId);
    }

    public static void onChargeError(String orderId, String message) {
        onPayError(orderId, message);
    }

    public static void onChargeStart(String orderId, int amount, String amountUnit, String item, int vcy, int paySource) {
        // Quantity is passed as 0 but is not used on the charge path.
        trackPayStart(orderId, amount, amountUnit, item, 0, vcy, paySource, true);
    }

    public static void onChargeSuccess(String orderId) {
        onPaySuccess(orderId);
    }

    public static void onPayCancel(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(2);
        properties.put("orderId", orderId);

        String uid = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            properties.put("$uid", uid);
        }

        // putAll runs after orderId and $uid are set, so the stored start values win, and a
        // start-time $uid replaces the current one; an unknown order id still sends an event with
        // just these fields.
        if (pendingOrders.containsKey(orderId)) {
            Map<String, String> additionalProperties = pendingOrders.get(orderId);
            if (additionalProperties != null) {
                properties.putAll(pendingOrders.get(orderId));
            }
            pendingOrders.remove(orderId);
        }

        WKData.trackEvent("$paycancel", properties);
    }

    public static void onPayError(String orderId, String message) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(3);
        properties.put("orderId", orderId);
        // The message is stored under label even when it is null.
        properties.put("label", message);

        String uid = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            properties.put("$uid", uid);
        }

        if (pendingOrders.containsKey(orderId)) {
            Map<String, String> additionalProperties = pendingOrders.get(orderId);
            if (additionalProperties != null) {
                properties.putAll(pendingOrders.get(orderId));
            }
            pendingOrders.remove(orderId);
        }

        WKData.trackEvent("$payerror", properties);
    }

    public static void onPayStart(String orderId, int amount, String amountUnit, String item, int quantity, int paySource) {
        trackPayStart(orderId, amount, amountUnit, item, quantity, 0, paySource, false);
    }

    public static void onPaySuccess(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(2);
        properties.put("orderId", orderId);

        String uid = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            properties.put("$uid", uid);
        }

        if (pendingOrders.containsKey(orderId)) {
            Map<String, String> additionalProperties = pendingOrders.get(orderId);
            if (additionalProperties != null) {
                properties.putAll(pendingOrders.get(orderId));
            }
            pendingOrders.remove(orderId);
        }

        WKData.trackEvent("$paysuccess", properties);
    }

    public static void onProfileSignIn(String provider, String uid) {
        if (TextUtils.isEmpty(uid)) {
            Log.w("WKData", "onProfileSignIn userId is empty");
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(2);
        if (!TextUtils.isEmpty(provider)) {
            properties.put("provider", provider);
        }
        properties.put("$uid", uid);
        WKData.trackEvent("$login", properties);

        // The user id is saved only after the $login event is queued; the event already carries it
        // in $uid.
        UserSession userSession = UserSession.getInstance();
        userSession.setUserId(uid);
    }

    public static void onProfileSignOff() {
        Map<String, String> properties = new HashMap<String, String>(1);
        String uid = UserSession.getInstance().getUserId();
        // $uid is put with whatever getUserId returns, even when it is empty.
        properties.put("$uid", uid);

        if (!TextUtils.isEmpty(serverId)) {
            properties.put("$sg", serverId);
            // Each field is reported only if non-empty and then cleared, so a second sign-off
            // reports none of them.
            serverId = null;
        }
        if (!TextUtils.isEmpty(roleId)) {
            properties.put("$rid", roleId);
            roleId = null;
        }
        if (!TextUtils.isEmpty(roleName)) {
            properties.put("$r", roleName);
            roleName = null;
        }

        WKData.trackEvent("$logout", properties);

        UserSession userSession = UserSession.getInstance();
        userSession.logout();
    }

    public static void onPurchase(String item, int quantity, int vcy) {
        if (TextUtils.isEmpty(item)) {
            return;
        }

        // Negative vcy drops the event; quantity is sent as given, including 0 or negative values.
        if (vcy < 0) {
            return;
        }

        Map<String, String> properties = new HashMap<String, String>(4);
        properties.put("item", item);
        properties.put("number", String.valueOf(quantity));
        properties.put("vcy", String.valueOf(vcy));
        String uid = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            properties.put("$uid", uid);
        }
        WKData.trackEvent("$purchase", properties);
    }

    public static void onRegister(String provider, String uid) {
        // Registration does not store the uid in UserSession, unlike onProfileSignIn.
        if (TextUtils.isEmpty(uid)) {
            Log.w("WKData", "onRegisterUser userId is empty");
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(2);
        if (!TextUtils.isEmpty(provider)) {
            properties.put("provider", provider);
        }
        properties.put("$uid", uid);
        WKData.trackEvent("$register", properties);
    }

    public static void onReward(int vcy, String reason) {
        if (vcy < 0) {
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(3);
        // A null reason is stored as a null value.
        properties.put("reason", reason);
        properties.put("vcy", String.valueOf(vcy));
        String uid = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            properties.put("$uid", uid);
        }
        WKData.trackEvent("$reward", properties);
    }

    public static void onUse(String item, int quantity) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        Map<String, String> properties = new HashMap<String, String>(3);
        properties.put("item", item);
        properties.put("number", String.valueOf(quantity));
        String uid = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            properties.put("$uid", uid);
        }
        WKData.trackEvent("$use", properties);
    }

    public static void setCurrentServerId(String serverId) {
        // onProfileSignOff sends this value as $sg and then clears it.
        WKDataExt.serverId = serverId;
    }
}
