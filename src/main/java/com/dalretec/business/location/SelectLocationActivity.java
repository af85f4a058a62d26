/*
 * Screen that takes one position fix from AMap and offers it as a row to confirm. initContentView
 * wires the list and the confirm button, then initLocation starts a high-accuracy client that also
 * asks for an address. A good fix stops the client and becomes a NearAddressBean appended to
 * mAddressList, with its text added to the adapter at the same index; that row is checked and
 * confirm is enabled. Confirm posts a SelectLocationResult holding the checked bean over EventBus
 * and closes the screen. A failed fix only updates the status text and leaves the client running.
 */
package com.dalretec.business.location;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalretec.R;
import com.dalretec.base.BaseTitleActivity;
import com.dalretec.business.location.bean.NearAddressBean;
import com.dalretec.business.location.event.SelectLocationResult;
import com.dalretec.tools.EmptyUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置：定位当前位置，列出定位到的地址，确定后把选中的地址通过 SelectLocationResult 发回
 */
public class SelectLocationActivity extends BaseTitleActivity {

    private TextView tvLocationState;
    private ListView lvAddress;
    private Button btnConfirm;

    /**
     * Kept index-aligned with the adapter rows, so the list's checked position indexes this list
     * directly.
     */
    private final List<NearAddressBean> mAddressList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private AMapLocationClient mLocationClient;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void initContentView(View view) {
        mTitleText.setText("选择位置");
        tvLocationState = view.findViewById(R.id.tv_location_state);
        lvAddress = view.findViewById(R.id.lv_address);
        btnConfirm = view.findViewById(R.id.btn_confirm_location);

        // The adapter starts empty; each good fix adds one row.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        lvAddress.setAdapter(mAdapter);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only once a located row is checked.
                EventBus.getDefault().post(new SelectLocationResult(mAddressList.get(lvAddress.getCheckedItemPosition())));
                finishActivity();
            }
        });
        initLocation();
    }

    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 is AMap's success. Any other code, or a null fix, shows the reason
                // and leaves the client locating.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    tvLocationState.setText("定位失败" + (aMapLocation == null ? "" : "：" + aMapLocation.getErrorInfo()));
                    return;
                }
                // Stopped at the first good fix so that later fixes do not add more rows.
                mLocationClient.stopLocation();
                NearAddressBean bean = new NearAddressBean();
                // The fix's longitude goes into x and its latitude into y.
                bean.setxOffset(aMapLocation.getLongitude());
                bean.setyOffset(aMapLocation.getLatitude());
                bean.setProvince(aMapLocation.getProvince());
                bean.setCity(aMapLocation.getCity());
                bean.setCounty(aMapLocation.getDistrict());
                bean.setAddress(aMapLocation.getAddress());
                mAddressList.add(bean);
                // With no address from the fix, the row shows the coordinates instead.
                mAdapter.add(EmptyUtils.notEmpty(bean.getAddress()) ? bean.getAddress()
                        : aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                // Checks the row just added (index 0 for the first fix), which is the position the
                // confirm handler reads back.
                lvAddress.setItemChecked(mAddressList.size() - 1, true);
                btnConfirm.setEnabled(true);
                tvLocationState.setText("当前位置");
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // Stops locating and frees the client before the activity is torn down.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}
