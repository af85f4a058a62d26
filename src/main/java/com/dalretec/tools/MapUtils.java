/*
 * Computes a readable straight-line distance between two map points and builds view intents that
 * hand a destination to the Baidu, Gaode and Tencent map apps. The distance method is pure
 * arithmetic. Each navigation method builds a URI string, wraps it in an ACTION_VIEW intent and
 * starts it from the given context.
 */
package com.dalretec.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

public class MapUtils {

    /**
     * 计算两点之间直线距离
     */
    public static String calculateLineDistance(LatLng point1, LatLng point2) {
        // If either point is missing, the method returns the zero-kilometre label instead of a
        // distance.
        if (point1 == null || point2 == null) {
            return "0公里";
        }
        double lon1 = point1.longitude;
        double lat1 = point1.latitude;
        double lon2 = point2.longitude;
        double lat2 = point2.latitude;
        double radiansPerDegree = 0.01745329251994329;
        double a1 = lat1 * radiansPerDegree;
        double a2 = lon1 * radiansPerDegree;
        double b1 = lat2 * radiansPerDegree;
        double b2 = lon2 * radiansPerDegree;

        // convert both points to unit vectors and take the chord length between them
        double x1 = Math.cos(a2) * Math.cos(a1);
        double y1 = Math.cos(a1) * Math.sin(a2);
        double z1 = Math.sin(a1);
        double x2 = Math.cos(b2) * Math.cos(b1);
        double y2 = Math.cos(b1) * Math.sin(b2);
        double z2 = Math.sin(b1);
        // d is the chord between the two unit vectors, ranging from 0 for equal points to 2 for
        // opposite ones.
        double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2));
        // asin of half the chord is half the central angle, and the fixed factor turns it into the
        // metre value that the labels below assume.
        d = Math.asin(d / 2) * 12742001.5798544;
        // Below 1000 the value stays in metres, so 850.26 gives "850.3米". Otherwise it is divided
        // by 1000, so 2345 gives "2.3公里".
        if (d < 1000) {
            return String.format("%.1f", d) + "米";
        } else {
            double v = d / 1000;
            return String.format("%.1f", v) + "公里";
        }
    }

    /**
     * 导航-百度地图
     */
    public static void goToBaiduMap(Context context, String destination, double latitude, double longitude) {
        // The destination name goes into the URI encoded, and a null name falls back to "终点".
        // The coordinates are declared as bd09ll.
        String uri = "baidumap://map/direction?origin=我的位置&destination=name:" + Uri.encode(destination == null ? "终点" : destination) + "|latlng:" + latitude + "," + longitude + "&coord_type=bd09ll&mode=driving&src=andr.companyName.appName";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // startActivity throws ActivityNotFoundException if no installed app handles the URI.
        context.startActivity(intent);
    }

    /**
     * 导航-高德地图
     */
    public static void goToGaodeMap(Context context, String destination, double latitude, double longitude) {
        String uri = "amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&sname=我的位置&dname=" + Uri.encode(destination == null ? "终点" : destination) + "&dev=1&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricting the intent to this package sends it only to that app rather than to any
        // handler of the scheme.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 跳转腾讯地图
     *
     * @param context   上下文
     * @param from      起始位置坐标
     * @param to        目的地坐标
     * @param referer   来源
     * @param fromtitle 起点位置名称
     * @param totitle   终点位置名称
     */
    public static void goTencentMap(Context context, String from, String fromtitle, String to, String totitle, String referer) {
        // The start point is included only when both its coordinate and its name are given.
        // Otherwise only the destination and referer are sent.
        if (from != null && fromtitle != null) {
            // Only the titles are URI-encoded; the coordinate strings and the referer are appended
            // as given.
            Uri mUri = Uri.parse("qqmap://map/routeplan?type=drive"
                    + "&from=" + Uri.encode(fromtitle)
                    + "&fromcoord=" + from
                    + "&to=" + Uri.encode(totitle)
                    + "&tocoord=" + to
                    + "&referer=" + referer);
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(intent);
        } else {
            Uri mUri = Uri.parse("qqmap://map/routeplan?type=drive"
                    + "&to=" + Uri.encode(totitle)
                    + "&tocoord=" + to
                    + "&referer=" + referer);
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(intent);
        }
    }
}
