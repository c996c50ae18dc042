/*
 * Reads package and device details: the package name, the version code, a channel meta-data value,
 * the SIM state and operator, the subscriber and device IDs, and the current day or month. Most
 * lookups catch failures and return a default, such as an empty string or 0, instead of throwing.
 * The ID getters depend on each other: getIMEI falls back to getIMSI, which in turn calls isMobile
 * and isSimReady.
 */
package com.orange.update.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取当前手机信息工具
 */
public class InfoUtil {

    public static final int SERVER_UNICOM = 1;
    public static final int SERVER_MOBILE = 2;
    public static final int SERVER_TELECOM = 3;
    public static final int SERVER_SIKAI = 4;
    public static final int SERVER_ALIPAY = 5;
    public static final int SERVER_UNIONPAY = 6;

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static String getAppId(Context context) {
        String appId = "";
        try {
            appId = context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取当前版本
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Returns 0 if the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 0;
        }
        return versionCode;
    }

    /**
     * 获取渠道
     * Description 要取得在AndroidMenifest.xml中meta-data所设置的信息
     *
     * @return 渠道名
     */
    public static String getChannel(Context context) {
        String meta_data = "";
        try {
            ApplicationInfo app_info
                    = context
                    .getPackageManager()
                    .getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA
                    );

            // Reads the meta-data key "Wimipay_Channel". Values that are not strings go through
            // String.valueOf, so an integer 123 becomes "123". A missing key gives "". A missing
            // metaData bundle throws, which is caught and also gives "".
            Object channel = app_info.metaData.get("Wimipay_Channel");
            meta_data = channel == null ? null : String.valueOf(channel);
            if (meta_data == null) {
                meta_data = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            meta_data = "";
        }
        return meta_data;
    }


    /**
     * 判断是否为中国移动SIM卡
     *
     * @param context
     * @return
     */
    public static boolean isMobile(final Context context) {
        boolean ret = false;
        // Returns true only when the SIM is ready and either the operator matches one of the three
        // listed codes or the first six characters of the SIM serial equal "898600".
        if (isSimReady(context)) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            String iccId = telephonyManager.getSimSerialNumber();
            if (iccId != null && iccId.trim().length() > 0) {
                iccId = iccId.substring(0, 6);
            }
            if ("46000".equals(simOperator) || "46002".equals(simOperator)
                    || "46007".equals(simOperator)
                    || "898600".equals(iccId)) {
                ret = true;
            }
        }
        return ret;
    }

    // 判断SIM卡是否就绪
    public static Boolean isSimReady(final Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int sim_state = telManager.getSimState();
        // Any state other than SIM_STATE_READY, including no SIM, gives false. The result is
        // returned as a boxed Boolean.
        if (sim_state == TelephonyManager.SIM_STATE_READY) {
            return true;
        }
        return false;
    }


    /**
     * 获取手机IMSI 并且判断
     *
     * @return
     */
    public static final String getIMSI(final Context context) {
        String imsi = "";

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        imsi = telephonyManager.getSubscriberId();
        // When there is no subscriber ID, a fixed value is used if isMobile passes. Otherwise, or
        // if the ID is still empty, "000000" is used, so the result is never null or empty.
        if (imsi == null || imsi.length() <= 0) {
            if (isMobile(context)) {
                imsi = "4600000000";
            }
        }

        if (imsi == null || imsi.length() <= 0) {
            imsi = "000000";
        }

        return imsi;
    }


    /**
     * 获取手机IMEI 并且判断
     *
     * @return
     */
    public static String getIMEI(final Context context) {
        String imeistring = "";

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        imeistring = telephonyManager.getDeviceId();
        // Only null triggers the fallback to getIMSI; an empty device ID is returned as it is.
        if (imeistring == null) {
            imeistring = getIMSI(context);
        }
        return imeistring;
    }


    /**
     * 获得当天格式化时间字符串yyyy-MM-dd
     *
     * @return
     */
    public static String getNowDay() {
        Date date = new Date();
        // Uses the device's default locale and time zone and gives a 10-character string;
        // getNowMonth gives 7 characters in the same way.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return day;
    }

    /**
     * 获得当前月份的格式化时间字符串yyyy-MM
     *
     * @return
     */
    public static String getNowMonth() {
        Date date = new Date();
        String day = new SimpleDateFormat("yyyy-MM").format(date);
        return day;
    }
}
