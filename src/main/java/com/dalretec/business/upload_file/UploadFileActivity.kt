/*
 * Lets the user pick one document from device storage and upload it, returning the server's reply
 * to the caller. After storage permission is granted, loadFile starts an asynchronous scan limited
 * to filterArray, and toShowFileList turns the results into FileData entries in mAllFileList,
 * newest first. Searching and the type panel build filtered lists that showFileList copies into
 * mFileList, the list the adapter displays, resetting any selection. Tapping a row keeps at most
 * one file checked, and the upload button posts that file as a multipart form, with progress
 * passed through the main-thread handler.
 */
package com.dalretec.business.upload_file

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalretec.R
import com.dalretec.adapter.FileListAdapter
import com.dalretec.base.BaseBindActivity
import com.dalretec.base.BaseRecyclerViewAdapter
import com.dalretec.beans.CommonClass
import com.dalretec.beans.FileData
import com.dalretec.business.bean.UploadImageBean
import com.dalretec.common.Common
import com.dalretec.constant.UrlConstant
import com.dalretec.custom_view.RecyclerViewItemDecoration
import com.dalretec.databinding.AcFilePickerUploadBinding
import com.dalretec.ext.setVisibleOrGone
import com.dalretec.ext.singleClick
import com.dalretec.tools.AnimationUtil
import com.dalretec.tools.DensityUtil
import com.dalretec.tools.EmptyUtils
import com.dalretec.tools.FileTypeUtil
import com.dalretec.tools.LogUtils
import com.dalretec.tools.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kathline.library.async.ZFileAsyncImpl
import com.kathline.library.content.ZFileBean
import com.yanzhenjie.kalle.FileBinary
import com.yanzhenjie.kalle.FormBody
import com.yanzhenjie.kalle.Kalle
import com.yanzhenjie.kalle.simple.SimpleCallback
import com.yanzhenjie.kalle.simple.SimpleResponse
import java.io.File

/**
 * Every singleClick registration in initView passes this activity, so all of those taps arrive in
 * onClick and are told apart by view id.
 */
class UploadFileActivity : BaseBindActivity<AcFilePickerUploadBinding>(), View.OnClickListener {
  override fun getLayoutResId() = R.layout.ac_file_picker_upload

  override fun getFirstTopViewId() = R.id.view_top

  private var adapter: FileListAdapter? = null
  /**
   * Set when the search box held text before an edit, so afterTextChanged can tell a user clearing
   * the box apart from a box that was always empty. For example, deleting "a" sees s="a" here,
   * then "" afterwards, which restores the unsearched list.
   */
  var isTextChanged = false
  private var isShowClassify = false
  /**
   * Pixel height the type panel animates to, measured once in initView after layout.
   */
  private var classifyHeight = 0
  private lateinit var filterArray: Array<String>
  var mGson: Gson? = null
  /**
   * Set only at the end of toShowFileList; search and the type panel refuse to run until then.
   */
  var isLoadFileCompleted = false

  var startLoadTime = 0L
  /**
   * Full scan result sorted by descending date; type filters and showAllFile always start from
   * this list.
   */
  private var mAllFileList: MutableList<FileData> = ArrayList()
  /**
   * The same list instance is given to the adapter, so it is changed in place and then the adapter
   * is notified, never replaced.
   */
  private var mFileList: MutableList<FileData> = ArrayList()
  /**
   * Index in mFileList of the single checked row, or -1 when none is checked.
   */
  var selectPosition = -1
  /**
   * Empty means no type filter; otherwise one of "PPT", "PDF", "XLS", "TXT" or "DOC", matching the
   * codes set in allListAddNewFile.
   */
  var selectFileType = ""

  override fun initView(savedInstanceState: Bundle?) {
    mViewBinding.rcvList.layoutManager = LinearLayoutManager(this)
    // Without an item animator, the repeated notifyItemChanged calls in the row click handler
    // redraw rows without the default change animation.
    mViewBinding.rcvList.itemAnimator = null
    val decoration = RecyclerViewItemDecoration(this)
    //设置水平方向的分割线的高度和左侧的偏移量
    decoration.setHorizontalOffset(DensityUtil.dp2px(this, 70), 0)
    mViewBinding.rcvList.addItemDecoration(decoration)

    mViewBinding.tvCancle.singleClick(this)
    mViewBinding.etSearch.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (!TextUtils.isEmpty(s)) {
          isTextChanged = true
        }
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s.toString()) && isTextChanged) {
          isTextChanged = false
          showAllFile()
        }
      }
    })

    mViewBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard is hidden before the search runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
          searchList(mViewBinding.etSearch.text.toString())
          return true
        }
        return false
      }
    })

    mViewBinding.llClassify.singleClick(this)
    mViewBinding.viewBg.singleClick(this)
    mViewBinding.llPdf.singleClick(this)
    mViewBinding.llPpt.singleClick(this)
    mViewBinding.llTxt.singleClick(this)
    mViewBinding.llWord.singleClick(this)
    mViewBinding.llXls.singleClick(this)
    mViewBinding.btnUpload.singleClick(this)

    // 分类面板可展开的高度：屏幕高度减去搜索栏底部位置
    mViewBinding.rlSearchClassify.post {
      // Runs in post so the view has been laid out and y and measuredHeight are real values. For
      // example, 2000 from DensityUtil, with h=100 and y=150, gives a panel height of 1750.
      val y = mViewBinding.rlSearchClassify.y
      val h = mViewBinding.rlSearchClassify.measuredHeight
      classifyHeight =
        (DensityUtil.getScreenHeightAndStatusBarHeight(this) - h - y).toInt()
    }

  }

  override fun initData() {
    adapter = FileListAdapter(this, mFileList)
    adapter?.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
      override fun onItemClick(view: View?, position: Int) {
        // Single selection: if row 2 is checked and row 5 is tapped, row 2 is unchecked, row 5 is
        // checked and selectPosition becomes 5; tapping row 5 again unchecks it and sets -1.
        val isCheck = mFileList[position].isCheck
        if (isCheck) {
          //当选中状态时，点击则为未选中状态
          mFileList[position].isCheck = false
          adapter?.notifyItemChanged(position)
          selectPosition = -1
        } else {
          LogUtils.showErrLog(mFileList[position].toString())
          // 文件限制大小50M
          if (mFileList[position].originalSize > 1024 * 1024 * 50) {
            ToastUtils.showToast("此文件过大，请选择其他文件")
            return
          }
          //当不为选中状态时
          if (selectPosition != -1) {
            //上次选中条目不是本次点击条目，需要将上一个选中的条目设置为未选中
            mFileList[selectPosition].isCheck = false
            adapter?.notifyItemChanged(selectPosition)
          }
          //刷新数据
          mFileList[position].isCheck = true
          adapter?.notifyItemChanged(position)
          //当前选中的条目
          selectPosition = position
        }
        adapter?.notifyItemChanged(position)
        // The binding variable enables the upload button only while a row is selected.
        mViewBinding.isCanUpload = selectPosition != -1

      }
    })

    mViewBinding.rcvList.adapter = adapter

    filterArray = arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")

    XXPermissions
      .with(this)
      .permission(Permission.Group.STORAGE)
      .request(object : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
          // all is false when only part of the storage group was granted; the scan then never
          // starts.
          if (all) {
            loadFile()
          } else {
            ToastUtils.showToast("获取存储权限失败，无法上传文件")
          }
        }

        override fun onDenied(permissions: List<String>, never: Boolean) {
          if (never) {
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(this@UploadFileActivity, permissions)
          } else {
            ToastUtils.showToast("未授权读取储存权限，无法上传文件")
          }
        }
      })
  }

  //加载文件
  private fun loadFile() {
    // Both lists are cleared first, so a scan started again from onActivityResult does not
    // duplicate entries.
    mAllFileList.clear()
    mFileList.clear()
    startLoadTime = System.currentTimeMillis()
    LogUtils.showErrLog("start load file--$startLoadTime")
    showLoading()
    ZFileAsyncImpl(this) { list: List<ZFileBean?> ->
      toShowFileList(
        list
      )
    }.start(filterArray)
  }

  private fun toShowFileList(list: List<ZFileBean?>) {
    dismissLoading()
    LogUtils.showErrLog("end load file--" + System.currentTimeMillis())
    LogUtils.showErrLog("loadFile use time=" + (System.currentTimeMillis() - startLoadTime) + "毫秒")

    if (EmptyUtils.notEmpty(list)) {
      for (i in list) {
        // The !! throws if the scanner delivers a null entry.
        allListAddNewFile(i!!)
      }
      //对所有文件按时间先后进行排序，
      if (mAllFileList.size > 1) {
        mAllFileList.sortByDescending { it.date }
      }
      mFileList.clear()
      mFileList.addAll(mAllFileList)
      mViewBinding.rcvList.setVisibleOrGone(true)
      mViewBinding.tvNoFile.setVisibleOrGone(false)
      LogUtils.showErrLog("----mAllFileList.size=" + mAllFileList.size)
    } else {
      mViewBinding.rcvList.setVisibleOrGone(false)
      mViewBinding.tvNoFile.setVisibleOrGone(true)
    }
    // The adapter gets mFileList itself, so later in-place changes from showFileList are what it
    // displays.
    adapter?.setDataList(mFileList)
    isLoadFileCompleted = true
  }

  private fun allListAddNewFile(bean: ZFileBean) {
    val newFile = FileData()
    newFile.setDate(bean.date) //修改时间，便于排序
    newFile.setSize(bean.size)
    newFile.setFileName(bean.fileName)
    newFile.setFilePath(bean.filePath)
    newFile.isFile = bean.isFile //标识是否是文件，true:是，false:文件夹
    newFile.setOriginalDate(bean.originalDate)
    newFile.setOriginalSize(bean.originalSize)

    // Checks run in this order, and any path that none of the four helpers accepts is labelled TXT
    // with the text icon.
    if (FileTypeUtil.isDOCFile(bean.filePath)) {
      newFile.setFileType("DOC")
      newFile.setResId(R.mipmap.ic_file_type_word)
    } else if (FileTypeUtil.isPPTFile(bean.filePath)) {
      newFile.setFileType("PPT")
      newFile.setResId(R.mipmap.ic_file_type_ppt)
    } else if (FileTypeUtil.isXLSFile(bean.filePath)) {
      newFile.setFileType("XLS")
      newFile.setResId(R.mipmap.ic_file_type_xls)
    } else if (FileTypeUtil.isPDFFile(bean.filePath)) {
      newFile.setFileType("PDF")
      newFile.setResId(R.mipmap.ic_file_type_pdf)
    } else {
      newFile.setFileType("TXT")
      newFile.setResId(R.mipmap.ic_file_type_txt)
    }
    mAllFileList.add(newFile)
  }

  //    显示所有的已有文件
  private fun showAllFile() {
    // Called when the search box is cleared: it drops the name filter but keeps any type filter
    // still in effect.
    if (!TextUtils.isEmpty(selectFileType)) {
      showFileList(mAllFileList.filter { file -> file.fileType == selectFileType })
    } else {
      showFileList(mAllFileList)
    }
  }

  private fun searchList(search: String?) {
    if (!isLoadFileCompleted) {
      ToastUtils.showToast("正在加载文件，请稍后")
      return
    }
    if (search == null) {
      return
    }
    if (TextUtils.isEmpty(search)) {
      ToastUtils.showToast("请输入要搜索的文件名")
      return
    }
    // Filters mFileList, the list currently shown, not mAllFileList, so successive searches narrow
    // one another: searching "plan" and then "q1" only finds names containing "q1" among the
    // "plan" results. The match is case-sensitive.
    var list = mFileList.filter { file -> file.fileName.contains(search) }
    if (!TextUtils.isEmpty(selectFileType)) {
      list = list.filter { file -> file.fileType == selectFileType }
    }
    showFileList(list)
  }

  private fun hideSelectClassify(name: String) {
    // name is only the label shown on the panel button; filtering uses selectFileType, which
    // callers set first.
    if (!TextUtils.isEmpty(name)) mViewBinding.tvClassify.text = name
    closeClassify()
    filterFileTypeList(selectFileType)
  }

  private fun closeClassify() {
    // Returns early so closing an already closed panel does not replay the hide animation.
    if (!isShowClassify) return
    mViewBinding.ivClassify.setImageResource(R.mipmap.icon_classify_down)
    AnimationUtil.hideLayout(mViewBinding.llFileTypeContent, classifyHeight)
    isShowClassify = false
  }

  //过滤文件类型
  private fun filterFileTypeList(type: String) {
    // Starts from mAllFileList, so switching from one type to another widens back to every file of
    // the new type, then reapplies the search text.
    var list = mAllFileList.filter { file -> file.fileType == type }
    val sequence = mViewBinding.etSearch.text.toString()
    if (!TextUtils.isEmpty(sequence)) {
      list = list.filter { file -> file.fileName.contains(sequence) }
    }
    showFileList(list)
  }

  private fun showFileList(list: List<FileData>) {
    // For a non-empty result every row is unchecked, the selection is reset and upload is
    // disabled, because old indices no longer point at the same files.
    closeClassify()
    mFileList.clear()
    if (EmptyUtils.notEmpty(list)) {
      mFileList.addAll(list)
      for (i in mFileList) {
        i.isCheck = false
      }
      selectPosition = -1
      mViewBinding.isCanUpload = false
      mViewBinding.rcvList.setVisibleOrGone(true)
      mViewBinding.tvNoFile.setVisibleOrGone(false)
    } else {
      mViewBinding.rcvList.setVisibleOrGone(false)
      mViewBinding.tvNoFile.setVisibleOrGone(true)
    }
    // The contents were replaced wholesale, so the whole list is refreshed rather than single
    // rows.
    adapter?.notifyDataSetChanged()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Handles the return from the settings page opened in onDenied; only MANAGE_EXTERNAL_STORAGE
    // is checked here.
    if (requestCode == XXPermissions.REQUEST_CODE) {
      if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
        loadFile()
      } else {
        ToastUtils.showToast("未授权读取储存权限，无法上传文件")
      }
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tv_cancle -> finish()

      R.id.ll_classify -> {
        if (!isLoadFileCompleted) {
          ToastUtils.showToast("正在加载文件，请稍后")
          return
        }
        if (isShowClassify) {
          closeClassify()
        } else {
          mViewBinding.ivClassify.setImageResource(R.mipmap.icon_classify_up)
          AnimationUtil.showLayout(mViewBinding.llFileTypeContent, classifyHeight)
          isShowClassify = true
          //打开分类时，隐藏软键盘
          hideSoftKeyBoard(mViewBinding.etSearch)
        }
      }

      // Tapping the dimmed backdrop closes the open panel without changing the filter.
      R.id.view_bg -> if (isShowClassify) closeClassify()
      R.id.ll_ppt -> {
        selectFileType = "PPT"
        hideSelectClassify("PPT")
      }

      R.id.ll_pdf -> {
        selectFileType = "PDF"
        hideSelectClassify("PDF")
      }

      R.id.ll_xls -> {
        selectFileType = "XLS"
        // The label shown can differ from the type code; only selectFileType decides which files
        // are kept.
        hideSelectClassify("表格")
      }

      R.id.ll_txt -> {
        selectFileType = "TXT"
        hideSelectClassify("记事本")
      }

      R.id.ll_word -> {
        selectFileType = "DOC"
        hideSelectClassify("文稿")
      }

      R.id.btn_upload -> {
        // The loop keeps the last checked row; with single selection at most one row is checked.
        if (selectPosition == -1) return
        var selectFile: FileData? = null
        for (i in mFileList) {
          if (i.isCheck) {
            LogUtils.showErrLog(i.toString())
            selectFile = i
          }
        }
        if (selectFile == null) {
          ToastUtils.showToast("选择文件失败，请重新选择")
          return
        }
        if (selectFile.filePath == null) {
          ToastUtils.showToast("选择文件失败，请重新选择")
          return
        }
        selectFile.filePath?.let { upload(it) }
      }
    }
  }
  /**
   * Builds a multipart form with fixed source fields and the file, then posts it with the token
   * both as a parameter and as the Authorization header, which is empty when there is no token.
   */
  private fun upload(path: String) {
    if (TextUtils.isEmpty(path)) ToastUtils.showToast("选择文件失败，请重新选择")
    else {
      if (mGson == null) mGson = Gson()

      val start = System.currentTimeMillis()
      LogUtils.showLog("开始上传时间：$start")
      showLoading("上传：0.1%")
      val accessToken: String? = Common.getInstance().getToken()
      val url: String = UrlConstant.getUploadUrl() + "/upload/addFiles"
      LogUtils.showLog(url)
      val binary = FileBinary(File(path))

      // Progress below 100 is forwarded only once 400 ms have passed since start. Progress 30 at
      // 200 ms is dropped; at 500 ms it becomes what=1, obj=30 and shows "上传中：30%". Reaching 100
      // sends what=2 to show the processing hint.
      binary.onProgress { _, progress: Int ->
        if (progress < 100) {
          if (System.currentTimeMillis() - start > 400) {
            val message = Message.obtain()
            message.obj = progress
            message.what = 1
            handler.sendMessage(message)
          }
        } else {
          handler.sendEmptyMessage(2)
        }
      }
      val body: FormBody = FormBody.newBuilder().param("sourceName", binary.name())
        .param("sourceTable", "HP_CRM").param("objectGroup", "crm")
        .param("resourceUrl", UrlConstant.getUploadUrl() + "/files").binary("file", binary).build()
      body.onProgress { _, _ -> }

      Kalle.post(url).body(body).param("token", accessToken)
        .addHeader("Authorization", accessToken ?: "")
        .perform(object : SimpleCallback<String?>() {
          override fun onResponse(response: SimpleResponse<String?, String?>) {
            LogUtils.showLog("完成时间：" + System.currentTimeMillis())
            dismissLoading()
            if (response.isSucceed) {
              LogUtils.showLog("上传完成：" + response.succeed())
              // mGson was created at the start of upload, so the !! holds on this path.
              val commonClass: CommonClass<UploadImageBean> = mGson!!.fromJson(
                response.succeed(),
                object : TypeToken<CommonClass<UploadImageBean>>() {}.type
              )
              // Code 105 shows the server message and keeps the screen open; any other code
              // returns the result.
              if (commonClass.getCode() == 105) ToastUtils.showToast(
                commonClass.getMsg()
              )
              else {
                LogUtils.showErrLog("commonClass==$commonClass")
                //返回一个list对象
                val list: ArrayList<CommonClass<UploadImageBean>> =
                  arrayListOf(commonClass)
                val intent = Intent()

                //用json的格式把对象传递给上一个页面
                intent.putExtra("result", mGson?.toJson(list))
                setResult(RESULT_OK, intent)
                finish()
              }
            } else {
              ToastUtils.showToast("上传失败：" + response.failed())
            }
          }
        })
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops pending progress messages so none reaches the dialog after the activity is destroyed.
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * Bound to the main looper so progress text is set on the UI thread: what=1 carries an Int
   * percentage, and what=2 switches to the processing hint.
   */
  val handler: Handler = object : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      when (msg.what) {
        1 -> {
          val progress = msg.obj as Int
          progressDialog?.setTextHint("上传中：$progress%")
        }

        2 -> progressDialog?.setTextHint("处理中...")
      }
    }
  }
}
