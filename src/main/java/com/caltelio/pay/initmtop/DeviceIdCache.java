/*
 * Static holders for three device identifiers shared within the package; each is null until
 * assigned.
 */
package com.caltelio.pay.initmtop;

// 设备标识缓存
final class DeviceIdCache {
    static String imsi;
    static String imei;
    static String deviceId;
}
