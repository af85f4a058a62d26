/*
 * Screen that shows one place passed in through the intent extras (name, address and coordinates)
 * and offers navigation to it in an outside map app. The navigation button opens a bottom dialog
 * built from MAP_NAMES, and the tapped index picks which MapUtils call opens the map with the
 * stored name, latitude and longitude. If the chosen map app is not installed, the
 * ActivityNotFoundException becomes a toast that names it.
 */
package com.dalretec.business.location;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalretec.R;
import com.dalretec.base.BaseTitleActivity;
import com.dalretec.dialog_utils.BottomDialogTools;
import com.dalretec.tools.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看位置：extras "longitude"、"latitude"、"name"、"address"，可用高德/百度/腾讯地图导航
 */
public class CheckLocationActivity extends BaseTitleActivity {

    /**
     * Row order matters: showMapDialog maps indexes 0, 1 and 2 to the three map apps, and the
     * catch block toasts MAP_NAMES[pos] using the same index.
     */
    private static final String[] MAP_NAMES = {"高德地图", "百度地图", "腾讯地图", "取消"};

    private double mLongitude;
    private double mLatitude;
    private String mName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check_location;
    }

    @Override
    protected void initContentView(View view) {
        mTitleText.setText("查看位置");
        Bundle bundle = getBundle();
        String address = null;
        // Without extras, both coordinates stay 0.0 and the name and address stay null.
        if (bundle != null) {
            mLongitude = bundle.getDouble("longitude");
            mLatitude = bundle.getDouble("latitude");
            mName = bundle.getString("name");
            address = bundle.getString("address");
        }
        ((TextView) view.findViewById(R.id.tv_location_name)).setText(mName);
        ((TextView) view.findViewById(R.id.tv_location_address)).setText(address);
        ((TextView) view.findViewById(R.id.tv_location_coordinate)).setText("经度：" + mLongitude + "  纬度：" + mLatitude);
        view.findViewById(R.id.btn_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapDialog();
            }
        });
    }

    private void showMapDialog() {
        // Each dialog row is a map that holds its text under "title", one per entry of MAP_NAMES.
        ArrayList<HashMap<String, String>> datas = new ArrayList<>();
        for (String mapName : MAP_NAMES) {
            HashMap<String, String> map = new HashMap<>();
            map.put("title", mapName);
            datas.add(map);
        }
        // pos is the index into MAP_NAMES; the last row only closes the dialog.
        BottomDialogTools.showBottomDialogText(mContext, true, datas, "请选择导航", new BottomDialogTools.BottomDialogAdapter.OnPopupClickListener() {
            @Override
            public void onClick(int pos, Dialog dialog) {
                dialog.dismiss();
                try {
                    if (pos == 0) {
                        MapUtils.goToGaodeMap(mContext, mName, mLatitude, mLongitude);
                    } else if (pos == 1) {
                        MapUtils.goToBaiduMap(mContext, mName, mLatitude, mLongitude);
                    } else if (pos == 2) {
                        // The Tencent call takes the destination as a single "latitude,longitude"
                        // string, for example "31.2,121.5", plus the app's name; nulls are passed
                        // for the other two arguments.
                        MapUtils.goTencentMap(mContext, null, null, mLatitude + "," + mLongitude, mName, getString(R.string.app_name));
                    }
                } catch (ActivityNotFoundException e) {
                    toast("未安装" + MAP_NAMES[pos]);
                }
            }
        });
    }
}
