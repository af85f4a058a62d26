package com.dalretec.business.downfile

import android.os.Bundle
import android.util.Log
import com.alnora.awesomedownloader.downloader.AwesomeDownloader
import com.dalretec.R
import com.dalretec.base.BaseBindActivity
import com.dalretec.beans.DownLoadFileInfo
import com.dalretec.databinding.AcDownFileBinding
import com.dalretec.dialog_utils.DownLoadDialog
import com.dalretec.ext.singleClick
import com.dalretec.tools.DownFileUtil
import com.dalretec.tools.ToastUtils

class DownFileActivity : BaseBindActivity<AcDownFileBinding>() {
    /**
     * Describes the one file this screen handles; its id and updateDate become nested folder names
     * in the local path.
     */
    var dFile : DownLoadFileInfo?=null
    var mDownLoadDialog: DownLoadDialog? = null //下载
    var downLoadTaskId: Long = 0
    var isLocalHaveFile = false
    var isDownLoad = false

    override fun getLayoutResId(): Int {
        return R.layout.ac_down_file
    }

    override fun getFirstTopViewId(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.btnGetPath.singleClick(){
            Log.e("---","sdpath="+DownFileUtil.sdCardPath)

        }
        //本地已有文件则打开，否则下载
        mViewBinding.btnCreateDir.singleClick(){
            // Checked again on each click, since a download may have completed after initData set
            // the label.
            isLocalHaveFile = DownFileUtil.checkDownLoad(dFile!!)
            if (isLocalHaveFile) {
                // With the values from initData this gives downFilesPath + "10000000001/" +
                // updateDate + "/测试视频.mp4".
                val fileFolder = DownFileUtil.downFilesPath +dFile!!.id+"/"+dFile!!.updateDate+"/"+ dFile!!.name
                DownFileUtil.openFile(this,fileFolder)
            } else {
                if (dFile!=null){
                    val fileFolder = DownFileUtil.downFilesPath +dFile!!.id+"/"+dFile!!.updateDate+"/"
                    toDownLoad(dFile!!.downloadUrl,fileFolder,dFile!!.name)
                }

            }
        }
    }

    override fun initData() {
        dFile= DownLoadFileInfo()
        dFile!!.name="测试视频.mp4"
        dFile!!.id="10000000001"
        dFile!!.fileSize=5977221
        dFile!!.updateDate="1189270981239014"
        dFile!!.downloadUrl="http://files.example/测试视频.mp4"
        isLocalHaveFile=DownFileUtil.checkDownLoad(dFile!!)
        // The label is chosen once here; onFinished later changes it to the open text.
        mViewBinding.btnCreateDir.text=if (isLocalHaveFile)"打开文件" else "下载文件"
    }

    fun toDownLoad(downUrl: String,path:String,fileName:String) {
        // Stops a second dialog from opening while one is showing; the dialog's cancel and the
        // download's end (stop, error, finish) set isDownLoad back to false.
        if (isDownLoad) {
            return
        }
        isDownLoad = true
        mDownLoadDialog = DownLoadDialog(this)
        mDownLoadDialog!!.show()
        if (mDownLoadDialog != null) {
            mDownLoadDialog!!.setCancelDownLoadListener(object : DownLoadDialog.OnCancelDownLoadListener {
                override fun cancel() {
                    AwesomeDownloader.cancelAll()
                    isDownLoad = false
                }
            })
        }
        AwesomeDownloader.enqueue(downUrl, path, fileName)
        // These callbacks are set on the shared AwesomeDownloader object after enqueue, and they
        // replace any set before.
        AwesomeDownloader.onProgressChange = { mDownLoadDialog?.setProgress(it) }
        AwesomeDownloader.onStop = { _, _ -> endDownLoad() }
        AwesomeDownloader.onError = {
            endDownLoad()
            ToastUtils.showToast("文件下载失败")
        }
        AwesomeDownloader.onFinished = { _, _ ->
            endDownLoad()
            mViewBinding.btnCreateDir.text = "打开文件"
        }
    }

    private fun endDownLoad() {
        isDownLoad = false
        mDownLoadDialog?.dismiss()
        mDownLoadDialog = null
    }



}
