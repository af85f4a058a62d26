/*
 * Collects user feedback and posts it to the server. The submit view calls saveSuggestion, which
 * checks the text, builds the parameters, shows a loading indicator and sends them through
 * HttpUtils. onResponseListener receives the reply, closes the screen on code "0", and hides the
 * indicator in onFinish.
 */
package com.dalretec.business.suggestion

import android.os.Bundle
import android.widget.Checkable
import com.dalretec.R
import com.dalretec.base.BaseBindActivity
import com.dalretec.constant.UrlConstant
import com.dalretec.databinding.AcSuggestionBinding
import com.dalretec.ext.lastClickTime
import com.dalretec.http.HttpUtils
import com.dalretec.tools.ToastUtils
import com.nostra13.universalimageloader.utils.L
import org.json.JSONObject

class SuggestionActivity :BaseBindActivity<AcSuggestionBinding>() {


    override fun getFirstTopViewId(): Int =R.id.layout_title

    override fun getLayoutResId(): Int =R.layout.ac_suggestion

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val tvBack = mViewBinding.tvBack
        tvBack.setOnClickListener {
            // 500ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvBack.lastClickTime > 500L || tvBack is Checkable) {
                tvBack.lastClickTime = currentTimeMillis
                finish()
            }
        }

        val tvSubmit = mViewBinding.tvSubmit
        tvSubmit.setOnClickListener {
            // 500ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // The debounce matters most here, because each accepted tap sends another POST.
            if (currentTimeMillis - tvSubmit.lastClickTime > 500L || tvSubmit is Checkable) {
                tvSubmit.lastClickTime = currentTimeMillis
                saveSuggestion()
            }
        }

    }

    /**
     * 保存 意见反馈
     */
    fun saveSuggestion(){
        val etContent = mViewBinding.etContent.text.toString()
        // Empty content stops here with a toast and no request. Whitespace-only text still passes,
        // because only the length is checked.
        if(etContent.length==0){
            ToastUtils.showToast("请输入您的问题和意见")
            return
        }
        var etContact = mViewBinding.etContact.text.toString()
        // Contact info is appended after a comma. For example, content "slow" with contact "123"
        // is sent as "slow,123", and with no contact only "slow" is sent.
        if(etContact.length>0){
            etContact = "$etContent,$etContact"
        }else{
            etContact = "$etContent"
        }

        val params= LinkedHashMap<String,Any>()
        params["logType"]="新增意见反馈"
        params["logContent"]=etContact
        params["logLevel"]="危险"
        // The loading indicator shown here is hidden by onFinish in the listener below.
        showLoading()
        HttpUtils.httpPost(UrlConstant.POST_SUGGESTION,params,onResponseListener,0)
    }

    var onResponseListener: HttpUtils.OnResponseListener = object : HttpUtils.OnResponseListener {
        override fun onSucceed(result: String, what: Int) {
            try {
                val jsonobject = JSONObject(result)
                // Only code "0" counts as success. A missing code reads as an empty string, and
                // any other code or an unparsable reply shows the failure toast and keeps the
                // screen open.
                if ("0" == jsonobject.optString("code")) {
                    ToastUtils.showToast("反馈成功,请耐心等候")
                    finish()
                } else {
                    ToastUtils.showToast("提交失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast("提交失败")
            }
        }

        override fun onFailed(result: String, what: Int) {
            L.d("----", result)
            ToastUtils.showToast("提交失败")
        }

        override fun onFinish(what: Int) {
            dismissLoading()
        }
    }

}
