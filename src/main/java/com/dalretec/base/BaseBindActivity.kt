/*
 * Gives data-binding activities a base: onCreate sets the layout through DataBindingUtil, runs
 * initView, applies ImmersionBar status-bar styling, then runs initData, while subclasses supply
 * the layout and top-view ids. It also offers toolbar setup, soft-keyboard helpers and one
 * reusable loading dialog. When isLandscape returns true, getResources rewrites density, font
 * scale, xdpi and screen dp size on both the activity's and the application's Resources, sizing
 * layouts so the shorter screen side spans 375 dp.
 */
package com.dalretec.base

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.dalretec.R
import com.dalretec.dialog_utils.ProgressDialogUtils
import com.dalretec.tools.LogUtils
import com.gyf.immersionbar.ImmersionBar

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

abstract class BaseBindActivity<VB : ViewDataBinding> : AppCompatActivity() {
    /**
     * Assigned only in onCreate when getLayoutResId is nonzero; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mViewBinding: VB
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()
    abstract fun getLayoutResId(): Int

    /**
     * Passed to statusBarDarkFont; true asks for dark status-bar text, and subclasses override it
     * to change that.
     */
    protected open fun getStatusIsDarkFont(): Boolean {
        return true
    }

    /**
     * Returning 0 skips the ImmersionBar setup entirely; any other value is handed to titleBar.
     */
    protected abstract fun getFirstTopViewId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout id of 0 skips both binding and initView, yet setBarStatus and initData still
        // run, so initData must not touch mViewBinding in that case.
        if (getLayoutResId() != 0) {
            mViewBinding = DataBindingUtil.setContentView(this, getLayoutResId())
            initView(savedInstanceState)
        }
        // Runs after setContentView so the view named by getFirstTopViewId already exists in the
        // inflated layout.
        setBarStatus()
        initData()
    }

    private fun setBarStatus() {
        if(getFirstTopViewId() != 0) {
            ImmersionBar.with(this)
                .statusBarDarkFont(getStatusIsDarkFont())
                .titleBar(getFirstTopViewId())
                .init()
        }
    }

    // 设置黑色toolbar
    protected fun initBlackToolbar(index_toolbar: Toolbar) {
        // The empty title keeps any default label off the toolbar, and the back icon simply
        // finishes this activity.
        index_toolbar.title = ""
        index_toolbar.setNavigationIcon(R.mipmap.ic_black_back)
        index_toolbar.setNavigationOnClickListener { finish() }
        setSupportActionBar(index_toolbar)
    }

    // 设置白色toolbar
    protected fun initWhiteToolbar(index_toolbar: Toolbar) {
        index_toolbar.title = ""
        index_toolbar.setNavigationIcon(R.mipmap.ic_white_back)
        index_toolbar.setNavigationOnClickListener { finish() }
        setSupportActionBar(index_toolbar)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 隐藏软键盘
     *
     * @param view view
     */
    open fun hideSoftKeyBoard(view: View) {
        val manager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The hide request is sent only while the manager reports active, with no extra hide
        // flags.
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 显示软键盘
     *
     * @param view view
     */
    open fun showSoftKeyBoard(view: View) {
        // Focus is taken first so the view can receive the input; SHOW_FORCED asks the keyboard to
        // stay until it is explicitly hidden.
        view.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            view, InputMethodManager.SHOW_FORCED
        )
    }

    /**
     * Only a true result turns on the density rewrite in getResources.
     */
    protected open fun isLandscape(): Boolean {
        return false
    }

    /**
     * dp适配横屏
     *
     * @param resources
     * @param screenWidthDp
     * @param screenHeightDp
     */
    private fun setScreenSizeDp(resources: Resources, screenWidthDp: Int, screenHeightDp: Int) {
        // Both the passed and the application configuration are changed only when the units
        // manager supports dp and screen-size dp.
        if (AutoSizeConfig.getInstance().unitsManager.isSupportDP && AutoSizeConfig.getInstance().unitsManager.isSupportScreenSizeDP) {
            // 修改传入的 Resources 对象
            setScreenSizeDp(resources.configuration, screenWidthDp, screenHeightDp)
            // 修改 Application 的 Resources 对象
            setScreenSizeDp(AutoSizeConfig.getInstance().application.resources.configuration, screenWidthDp, screenHeightDp)
        }
    }

    private fun setScreenSizeDp(
        configuration: Configuration?,
        screenWidthDp: Int,
        screenHeightDp: Int
    ) {
        // The values are written into the passed object in place; a null configuration throws
        // here.
        configuration!!.screenWidthDp = screenWidthDp
        configuration.screenHeightDp = screenHeightDp
    }

    /**
     * 修改目标密度
     *
     * @param resources
     * @param density
     */
    @Suppress("NAME_SHADOWING")
    private fun setDensity(resources: Resources, density: Float, densityDpi: Int, scaledDensity: Float) {
        // Dividing by the subunit factor here and multiplying it back in the DisplayMetrics
        // overload leaves xdpi at initXdpi for PT, MM and IN alike, for example 400 / 72 * 72 =
        // 400.
        var xdpi = AutoSizeConfig.getInstance().initXdpi
        when (AutoSizeConfig.getInstance().unitsManager.supportSubunits) {
            Subunits.PT -> xdpi /= 72f
            Subunits.MM -> xdpi /= 25.4f
            else -> {
            }
        }

        setDensity(resources.displayMetrics, density, densityDpi, scaledDensity, xdpi)
        // 修改 Application 的 DisplayMetrics 参数
        setDensity(
            AutoSizeConfig.getInstance().application.resources.displayMetrics,
            density,
            densityDpi,
            scaledDensity,
            xdpi)
        // Each lookup yields null unless its checks pass, and a null result skips that extra
        // update.
        val metricsOnMiui = getMetricsOnMiui(resources)
        val metricsOnMiuiOfApplication = getMetricsOnMiui(
            AutoSizeConfig.getInstance().application.resources
        )
        metricsOnMiui?.apply { setDensity(this, density, densityDpi, scaledDensity, xdpi) }
        metricsOnMiuiOfApplication?.apply { setDensity(this, density, densityDpi, scaledDensity, xdpi) }
    }

    @Suppress("NAME_SHADOWING")
    private fun setDensity(displayMetrics: DisplayMetrics, density: Float, densityDpi: Int, scaledDensity: Float, xdpi: Float
    ) {
        // Each group of fields is written only when its unit type is enabled, so disabled units
        // keep their current values.
        if (AutoSizeConfig.getInstance().unitsManager.isSupportDP) {
            // This is the screen density expressed as dots-per-dip.
            displayMetrics.density = density
            displayMetrics.densityDpi = densityDpi
        }
        if (AutoSizeConfig.getInstance().unitsManager.isSupportSP) {
            // A scaling factor for fonts displayed on the display. This is the same as density, with the addition
            // of a possible user-specified font scale.
            displayMetrics.scaledDensity = scaledDensity
        }

        // With no supported subunit, xdpi is left unchanged.
        when (AutoSizeConfig.getInstance().unitsManager.supportSubunits) {
            Subunits.PT -> displayMetrics.xdpi = xdpi * 72f
            Subunits.MM -> displayMetrics.xdpi = xdpi * 25.4f
            Subunits.IN -> displayMetrics.xdpi = xdpi
            else -> {
            }
        }
    }

    override fun getResources(): Resources {
        var resources: Resources

        if (isLandscape()) { //横屏状态下按屏幕宽高中的较小值计算 density
            // Example: a 2400 x 1080 px screen gives density 1080 / 375 = 2.88, densityDpi (2.88 *
            // 160).toInt() = 460, and a screen size of 833 x 375 dp after truncation.
            val densityHorizontal = (Math.min(
                AutoSizeConfig.getInstance().screenWidth,
                AutoSizeConfig.getInstance().screenHeight
            )
                    * 1.0f / 375)
            // The metrics are overwritten on every call using values computed from the screen
            // size, so repeated calls reapply the same numbers rather than compounding them.
            resources = super.getResources()
            val screenWidthDpHorizontal = (AutoSizeConfig.getInstance().screenWidth / densityHorizontal).toInt()
            val screenHeightDpHorizontal = (AutoSizeConfig.getInstance().screenHeight / densityHorizontal).toInt()
            // Font scale is set equal to density, so a user font scale is not applied in
            // landscape.
            setDensity(
                resources,
                densityHorizontal,
                (densityHorizontal * 160).toInt(),
                densityHorizontal)
            setScreenSizeDp(resources, screenWidthDpHorizontal, screenHeightDpHorizontal)
        } else {
            resources = super.getResources()
        }

        return resources
    }

    @SuppressLint("BlockedPrivateApi")
    private fun getMetricsOnMiui(resources: Resources?): DisplayMetrics? {
        // Reads tmpMetricsField from the given Resources only when isMiui is true and the field
        // exists; any exception, including a failed cast, yields null.
        return if (AutoSizeConfig.getInstance().isMiui && AutoSizeConfig.getInstance().tmpMetricsField != null) {
            try {
                AutoSizeConfig.getInstance().tmpMetricsField[resources] as DisplayMetrics
            } catch (ignored: Exception) {
                null
            }
        } else null
    }

    /**
     * Created on the first showLoading call and reused by later ones.
     */
    var progressDialog: ProgressDialogUtils? = null

    fun showLoading(text: String = "加载中...") {
        LogUtils.showErrLog("-----showLoading")
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils(this, false)
        }
        // Skipping show while the dialog is visible keeps repeated calls from showing it again.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show(this, text)
        }
    }

    fun dismissLoading() {
        LogUtils.showErrLog("-----dismissLoading")
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

}
