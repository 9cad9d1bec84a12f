/*
 * Reports the phone's cell towers as a JSON array string under the "cs" tag. onc first checks
 * AppContext.context and coarse location permission. From Android 18 it converts each
 * getAllCellInfo entry through cellInfoToJson; on older versions from 5 it lists
 * getNeighboringCellInfo entries. "-999" marks missing permission or a SecurityException from the
 * telephony calls. null means no context, no telephony service, no list from the system, or
 * another failure.
 */
package com.zennora.open.sec;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import com.zennora.openapi.common.permission.PermissionUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小区信息收集器，采集手机的移动基站信息
 */
public final class CellInfoCollector implements Collector {
    /**
     * Any exception from the service lookup becomes null, which each caller turns into a null
     * result instead of throwing.
     */
    private static TelephonyManager getTelephonyManager(Context context) {
        try {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getTag() {
        return "cs";
    }

    /** 获取 当前基站信息
     *
     * @param context App Context
     * @return String
     */
    @TargetApi(18)
    private static String getCellInfoJson(Context context) {
        try {
            TelephonyManager mTelephonyManager = getTelephonyManager(context);
            if (mTelephonyManager == null) {
                return null;
            }
            List<CellInfo> cellInfos = mTelephonyManager.getAllCellInfo();
            // A null list returns null, while an empty list falls through and yields "[]".
            if (cellInfos == null) {
                return null;
            }

            Iterator<CellInfo> iterator = cellInfos.iterator();
            JSONArray json = new JSONArray();
            while (iterator.hasNext()) {
                CellInfo cellInfo = iterator.next();
                // Null results are skipped, so the array can be shorter than the system list.
                JSONObject cellJson = cellInfoToJson(cellInfo);
                if (cellJson != null) {
                    json.put(cellJson);
                }
            }

            return json.toString();
        } catch (SecurityException e) {
            return "-999";
        }
    }

    /** CELL INFO TO Json
     *
     * @param cellInfo 基站信息
     * @return JSONObject
     */
    @TargetApi(18)
    private static JSONObject cellInfoToJson(CellInfo cellInfo) {
        if (cellInfo == null) {
            return null;
        }

        JSONObject baseObject = new JSONObject();
        // Every entry gets reg and ts. A CellInfo subclass outside the four handled below keeps
        // only these two fields, with no type or ss.
        JsonUtils.put(baseObject, "reg", cellInfo.isRegistered());
        JsonUtils.put(baseObject, "ts", cellInfo.getTimeStamp());

        CellSignalStrength cellSignalStrength = null;
        if (cellInfo instanceof CellInfoGsm) {
            JsonUtils.put(baseObject, "type", "GSM");
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
            JsonUtils.put(baseObject, "lac", cellIdentityGsm.getLac());
            JsonUtils.put(baseObject, "cid", cellIdentityGsm.getCid());
            JsonUtils.put(baseObject, "psc", cellIdentityGsm.getPsc());
            JsonUtils.put(baseObject, "mcc", cellIdentityGsm.getMcc());
            JsonUtils.put(baseObject, "mnc", cellIdentityGsm.getMnc());
            cellSignalStrength = cellInfoGsm.getCellSignalStrength();
        } else if (cellInfo instanceof CellInfoCdma) {
            JsonUtils.put(baseObject, "type", "CDMA");
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
            JsonUtils.put(baseObject, "cdma_sysId", cellIdentityCdma.getSystemId());
            JsonUtils.put(baseObject, "cdma_netId", cellIdentityCdma.getNetworkId());
            JsonUtils.put(baseObject, "cdma_bsId", cellIdentityCdma.getBasestationId());
            CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
            // The CDMA branch both sets cellSignalStrength and writes its own CDMA and EVDO
            // readings, so CDMA entries carry those fields plus the common ss pair.
            cellSignalStrength = cellSignalStrengthCdma;

            JsonUtils.put(baseObject, "cdma_Dbm", cellSignalStrengthCdma.getCdmaDbm());
            JsonUtils.put(baseObject, "cdma_Ecio", cellSignalStrengthCdma.getCdmaEcio());
            JsonUtils.put(baseObject, "evdoDbm", cellSignalStrengthCdma.getEvdoDbm());
            JsonUtils.put(baseObject, "evdoEcio", cellSignalStrengthCdma.getEvdoEcio());
            JsonUtils.put(baseObject, "evdoSnr", cellSignalStrengthCdma.getEvdoSnr());
            JsonUtils.put(baseObject, "cdma_lat", cellIdentityCdma.getLatitude());
            JsonUtils.put(baseObject, "cmda_lng", cellIdentityCdma.getLongitude());

        } else if (cellInfo instanceof CellInfoWcdma) {
            JsonUtils.put(baseObject, "type", "WCDMA");
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();

            JsonUtils.put(baseObject, "lac", cellIdentityWcdma.getLac());
            JsonUtils.put(baseObject, "cid", cellIdentityWcdma.getCid());
            JsonUtils.put(baseObject, "psc", cellIdentityWcdma.getPsc());
            JsonUtils.put(baseObject, "mcc", cellIdentityWcdma.getMcc());
            JsonUtils.put(baseObject, "mnc", cellIdentityWcdma.getMnc());

            cellSignalStrength = cellInfoWcdma.getCellSignalStrength();
        } else if (cellInfo instanceof CellInfoLte) {
            JsonUtils.put(baseObject, "type", "LTE");
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
            // LTE uses tac, pci and ci in place of the lac, cid and psc keys that GSM and WCDMA
            // share, so consumers must switch on type.
            JsonUtils.put(baseObject, "tac", cellIdentityLte.getTac());
            JsonUtils.put(baseObject, "pci", cellIdentityLte.getPci());
            JsonUtils.put(baseObject, "ci", cellIdentityLte.getCi());
            JsonUtils.put(baseObject, "mcc", cellIdentityLte.getMcc());
            JsonUtils.put(baseObject, "mnc", cellIdentityLte.getMnc());
            cellSignalStrength = cellInfoLte.getCellSignalStrength();
        }

        if (cellSignalStrength != null) {
            // ss packs ASU level and dBm into one string; for example, ASU 20 and -73 dBm give
            // "20,-73".
            JsonUtils.put(baseObject, "ss", String.format(Locale.getDefault(),
                    "%d,%d", cellSignalStrength.getAsuLevel(), cellSignalStrength.getDbm())
            );
        }
        return baseObject;
    }

    /** 获取 当前附近基站信息
     *
     * @param context App Context
     * @return String
     */
    private static String getNeighboringCellJson(Context context) {
        try {
            TelephonyManager mTelephonyManager = getTelephonyManager(context);
            if (mTelephonyManager == null) {
                return null;
            }
            List<NeighboringCellInfo> neighboringCellInfoList = mTelephonyManager.getNeighboringCellInfo();
            if (neighboringCellInfoList == null) {
                return null;
            }

            JSONArray result = new JSONArray();
            // Each neighbour becomes one object holding the four integers exactly as returned. An
            // empty list yields "[]".
            for (NeighboringCellInfo info : neighboringCellInfoList) {
                JSONObject jo = new JSONObject();
                int lac = info.getLac();
                int cid = info.getCid();
                int psc = info.getPsc();
                int rssi = info.getRssi();
                JsonUtils.put(jo, "lac", lac);
                JsonUtils.put(jo, "cid", cid);
                JsonUtils.put(jo, "psc", psc);
                JsonUtils.put(jo, "rssi", rssi);
                result.put(jo);
            }
            return result.toString();
        } catch (SecurityException e) {
            return "-999";
        }
    }

    /**
     * 按系统版本采集基站数据：版本 18 起使用全部基站信息，否则使用附近基站信息；
     * 没有粗略定位权限时返回 -999
     * @return String - 返回基站的数据
     */
    public String onc() {
        try {
            Context context = AppContext.context;
            if (context == null) {
                return null;
            }

            // The permission check comes before any telephony call, so without coarse location
            // nothing is read and "-999" is returned.
            if (!PermissionUtils.checkCoarseLocationPermissionGranted(context)) {
                return "-999";
            }

            if (SdkVersion.isAtLeast(18)) {
                return getCellInfoJson(context);
            } else if (SdkVersion.isAtLeast(5)) {
                return getNeighboringCellJson(context);
            }
            // Reached only when neither version check holds.
            return null;
        } catch (Exception e) {
            // Exceptions passed up from the helpers are also logged here and turned into null.
            Logger.broadcastTree.e(e);
            return null;
        }
    }
}
