/*
 * Manages a download area under a storage root and opens downloaded files with other apps. Paths
 * are built by joining strings to downFilesPath, which is fixed the first time it is read, so any
 * directory argument is expected to end with a separator. checkDownLoad keeps each download in
 * downFilesPath/<id>/<updateDate>/ and uses createDir, getFilesAllName, getFilesAllFile and delete
 * either to confirm that a complete copy exists or to prepare empty folders for a new one.
 * openFile picks how to show a file from FileTypeUtil's name checks.
 */
package com.dalretec.tools

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import com.dalretec.base.MyApplication
import com.dalretec.beans.DownLoadFileInfo
import com.dalretec.business.show_image.ShowImageActivity
import java.io.File

object DownFileUtil {

    // 未设置时按存储状态取根目录
    var sdCardPath: String = ""
        get() {
            // The getter never writes the backing field, so until a value is assigned, every read
            // recomputes the root from the current storage state.
            if (field.isEmpty()) {
                var sdDir: File? = null
                val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                if (sdCardExist) {
                    // From Android 10 the app-specific external files directory is used; earlier
                    // versions use the shared external storage root.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        sdDir = MyApplication.getApplicationInstance().applicationContext.getExternalFilesDir(null);      //获取跟目录
                    }else{
                        sdDir = Environment.getExternalStorageDirectory()    //获取跟目录
                    }
                } else {
                    // Without mounted external storage the system root directory is used.
                    sdDir = Environment.getRootDirectory()
                }
                // A trailing slash is appended so callers can add names directly.
                return sdDir!!.absolutePath + "/"
            }
            return field
        }


    /**
     * Evaluated once on first access, so assigning sdCardPath afterwards does not move it; with
     * sdCardPath "/a/" this is "/a/HPCRM/downFiles/".
     */
    val downFilesPath: String by lazy { "${sdCardPath}HPCRM${File.separator}downFiles${File.separator}" }

    // 判断文件是否存在
    fun isFileExist(name: String): Boolean {
        // name is taken relative to the download directory and may include subfolders such as an
        // id folder followed by a date folder.
        val filePath = downFilesPath + name
        val file = File(filePath)
        return file.exists()
    }

    /**
     *  创建目录，path 为空时建在下载目录下
     */
    fun createDir(path: String?="",dirName: String): File {
        var path=path
        // A null or empty path falls back to the download directory; path is joined to dirName
        // without adding a separator, so a supplied path must already end with one.
        if(path.isNullOrEmpty()){
            path = downFilesPath
        }
        val file = File("$path$dirName")
        if (!file.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so the returned File
            // may not exist.
            file.mkdirs()
        }
        return file
    }

    /**
     * 删除目录及目录下的文件
     */
    fun deleteDirAndFile(dir: File?) {
        // File.delete only removes empty directories, so the children are cleared first and the
        // directory itself last.
        if (dir!=null&&dir.exists() && dir.isDirectory) {
            val mListFiles: Array<out File>? = dir.listFiles()
            // listFiles gives null when the directory cannot be read; then only deleting the
            // directory itself is attempted.
            if (mListFiles == null || mListFiles.isEmpty()) {
                dir.delete()
            } else {
                // Delete results are ignored, so a child that cannot be removed leaves the
                // directory in place without any report.
                for (childFile in mListFiles) {
                    if (childFile.isFile) {
                        childFile.delete()
                    } else if (childFile.isDirectory) {
                        deleteDirAndFile(childFile) // 递规的方式删除文件夹
                    }
                }
                dir.delete() // 删除目录本身
            }
        }
    }

    /**
     * 删除文件
     */

    fun deleteFile(file: File?) {
        // A null or missing file is ignored, and the delete result is discarded.
        if (file!=null&&file.exists() ) {
            file.delete()
        }
    }


    /**
     * 新建目录下单个文件
     *
     * @param fileName String  文件名
     */
    fun createFile(path:String, fileName:String): File? {
        var file: File? = null
        try {
            // path and fileName are joined as they are; createNewFile throws when the parent
            // directory is missing, and any exception turns into a null result.
            file = File(path + fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            return null
        }
        return file
    }

    /**
     *获取目录下所有文件名
     */
    fun getFilesAllName(path: String? = "",isFile:Boolean=false): List<String>? {
        var path=path
        if(path.isNullOrEmpty()){
            path = downFilesPath
        }
        val file = File(path)
        val files = file.listFiles()
        // null covers a path that does not exist or is not a directory; an existing empty
        // directory gives an empty list instead.
        if (files == null) {
            Log.e("error", "空目录")
            return null
        }
        val s = ArrayList<String>()

        for (i in files.indices) {
            // isFile=true collects regular files only; false collects every entry that is not a
            // regular file, which are the subdirectories.
            if(isFile){
                if(files[i].isFile){
                    s.add(files[i].name)
                }
            }else{
                if(!files[i].isFile){
                    s.add(files[i].name)
                }
            }

        }
        return s
    }

    /**
     *获取目录下所有文件路径
     */
    fun getFilesAllFile(path: String? = ""): List<File>? {
        var path=path
        if(path.isNullOrEmpty()){
            path = downFilesPath
        }
        val file = File(path)
        val files = file.listFiles()
        if (files == null) {
            Log.e("error", "空目录")
            return null
        }
        val s = ArrayList<File>()
        for (i in files.indices) {
            // Only regular files are returned; subdirectories are skipped.
            if(files[i].isFile){
                s.add(files[i])
            }
        }
        return s
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     * @param delFile  要删除的目录或文件
     * @return 删除成功返回 true，否则返回 false。
     */
    fun delete(delFile: String): Boolean {
        val file = File(delFile)
        // A missing path returns false; otherwise the work goes to the file or directory variant.
        if (!file.exists()) {
            Log.e("---", "删除文件失败:$delFile" + "不存在！")
            return false
        } else {
            if (file.isFile) {
                return deleteSingleFile(delFile)
            } else {
                return deleteDirectory(delFile)
            }
        }
    }

    /**
     * 删除单个文件
     * @param   filePathName  要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    fun deleteSingleFile(filePathName: String): Boolean {
        val file = File(filePathName)
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile) {
            return file.delete()
        }
        // A directory or a missing path gives false; for a file the result of File.delete is
        // returned.
        return false
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     * @param   filePath 被删除目录的文件路径
     * @return  目录删除成功返回true，否则返回false
     */
    fun deleteDirectory(filePath: String): Boolean {
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        var filePath = filePath
        // File drops a trailing separator, so this does not change which directory is opened.
        if (!filePath.endsWith(File.separator))
            filePath += File.separator
        val dirFile = File(filePath)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            Log.e("---", "删除目录失败:$filePath" + "不存在！")
            return false
        }
        var flag = true
        //删除文件夹下的所有文件(包括子目录)
        val files = dirFile.listFiles()
        // An unreadable or empty directory is deleted directly.
        if (files==null || files.isEmpty()){
            return dirFile.delete()
        }
        // Walks depth first and stops at the first child that cannot be deleted, returning false
        // and leaving the rest of the tree and this directory in place.
        for (i in files.indices) {
            //删除子文件
            if (files[i].isFile) {
                flag = deleteSingleFile(files[i].absolutePath)
                if (!flag)
                    break
            } else if (files[i].isDirectory) {
                //删除子目录
                flag = deleteDirectory(files[i].absolutePath)
                if (!flag)
                    break
            }
        }
        if (!flag)
            return false
        //删除当前目录
        return dirFile.delete()
    }

    /**
     * 打开文件
     */
    fun openFile(
        context: Context,
        filePath: String) {
        // Checked in this order: isWPSFile first, then video, then image, so a name matching
        // several patterns takes the first branch; "a.xls" matches none of them and shows the
        // unsupported-format toast.
        if (FileTypeUtil.isWPSFile(filePath)){
            if (ApkTools.isWPSInstall(context)){
                // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an
                // Activity.
                val intent= Intent()
                val bundle= Bundle()
                // Extra handed to the external viewer in the bundle attached below.
                bundle.putString("OpenMode","Normal")
                //设置启动标记位
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action=Intent.ACTION_VIEW
                intent.setClassName("cn.wps.moffice_eng","cn.wps.moffice.documentmanager.PreStartActivity2")
                // Up to Android 6 a file URI is passed; from Android 7 a FileProvider content URI
                // is used, readable through FLAG_GRANT_READ_URI_PERMISSION, and getUriForFile
                // throws if the file is not under a path configured for that authority.
                val data: Uri = if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.M){
                    Uri.fromFile(File(filePath))
                }else{
                    //7.0调用FileProvider
                    FileProvider.getUriForFile(context.applicationContext, "com.dalretec.fileProvider", File(filePath))
                }
                Log.e("wps访问的uri",data.toString())
                intent.data=data
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtras(bundle)
                try {
                    // A missing target activity is only printed, not shown to the user.
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }else{
                ToastUtils.showToast("目前只支持WPS应用打开，请下载!")
            }
        }else if (FileTypeUtil.isVideoFile(filePath)){
            val intent = Intent(Intent.ACTION_VIEW)
            // A content URI from the FileProvider, readable by the player through the grant flag.
            val uri = FileProvider.getUriForFile(context.applicationContext, "com.dalretec.fileProvider", File(filePath))
            // The generic video MIME type lets the system offer any installed player.
            intent.setDataAndType(uri,"video/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }else if (FileTypeUtil.isImageFile(filePath)){
            // Images open in the app's own screen, which receives the file path as the "path"
            // extra.
            val intent=Intent(context,ShowImageActivity::class.java)
            intent.putExtra("path",filePath)
            context.startActivity(intent)
        }else{
            ToastUtils.showToast("不支持的文件格式")
        }

    }


    /**
     *  检查文件下载状态
     */
    fun checkDownLoad(downloadFile: DownLoadFileInfo?):Boolean{
        // Returns true when a complete copy is already on disk and false when the file still has
        // to be downloaded, after making sure its target folder exists; a null info returns true.
        if (downloadFile==null){
            return true
        }
        var downloadPath = ""

        val dirID = downloadFile.id
        val dirDate = downloadFile.updateDate

        // 文件夹
        val downLoadFilesList = getFilesAllName()
        // No ID folders yet: create <id>/<updateDate> and report not downloaded.
        if (downLoadFilesList==null||downLoadFilesList.isEmpty()){
            // 创建文件夹ID,
                val idDir = createDir(dirName = dirID)
            Log.e("---","1创建ID文件夹:${idDir.absolutePath}")
            Log.e("---","2创建日期文件夹:${createDir(idDir.absolutePath+"/",dirDate).absolutePath}")
            return false
        }
        Log.e("---","downFilesPath下的ID文件夹列表:$downLoadFilesList")
        Log.e("---","dirID="+dirID)
        // Looks for the ID folder whose name equals the info's id; with no match downloadPath
        // stays empty and the final branch creates fresh folders.
        for (ele in downLoadFilesList){
            if (TextUtils.equals(ele,dirID)){

                Log.e("----","遍历到相同id文件夹="+ele)
                downloadPath = ele
            }
        }
        if (!TextUtils.isEmpty(downloadPath)){
                // 已下载过
            var path="$downFilesPath$downloadPath"
            val datesList = getFilesAllName(path)
            if (datesList==null||datesList.isEmpty()){
                Log.e("---","5创建日期文件夹:${createDir(path+"/",dirDate).absolutePath}")
                return false
            }

            // Only the first date folder listed is compared; a different name means the stored
            // copy belongs to another updateDate, so that folder is removed recursively through
            // delete and a new one is made for dirDate.
            if(datesList[0]!=dirDate){
                Log.e("---","7删除日期文件夹:${path}/${datesList[0]}")
                delete("${path}/${datesList[0]}")
                Log.e("---","7创建日期文件夹:${createDir(path+"/",dirDate).absolutePath}")
                return false
            }
            path="${path}/${dirDate}"
            val filesList = getFilesAllFile(path)
            // The date folder exists but holds no file yet.
            if (filesList==null||filesList.isEmpty()){
                Log.e("---","文件列表空:${path}")
                return false
            }
            // 判断文件是否完整
            val oldfile=filesList[0]
            // The first file is taken as the download and its byte length must equal fileSize:
            // fileSize 2048 with a 1024-byte file on disk deletes that file and returns false,
            // while equal sizes return true.
            if(oldfile.length()!=downloadFile.fileSize){
                Log.e("---","大小不一样,oldfile.length=${oldfile.length()},downloadFile.fileSize=${downloadFile.fileSize}")
                deleteFile(oldfile)
                return false
            }else{
                Log.e("---","大小一样，显示打开${oldfile.absolutePath}")
            }
            return true
        }else{
            //  创建文件夹

            val idDir = createDir(dirName = dirID)
            Log.e("---","11创建ID文件夹:${idDir.absolutePath}")
            val dateDir = createDir(idDir.absolutePath+"/",dirDate)
            Log.e("---","12创建日期文件夹:${dateDir.absolutePath}")
            return false
        }
    }
}
