package com.dalretec.beans

/**
 * id, updateDate and name build the local path id/updateDate/name.
 */
class DownLoadFileInfo {
    var id=""                 //文件id
    var updateDate=""          //日期时间戳
    var name=""                //文件名 带后缀 : 测试视频.mp4
    var downloadUrl=""         //下载链接
    var fileSize : Long = 0     //文件大小
}
