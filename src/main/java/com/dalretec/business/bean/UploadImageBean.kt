package com.dalretec.business.bean

import java.io.Serializable

/**
 * Serializable; every field, resourceSize included, is a String defaulting to empty.
 */
class UploadImageBean : Serializable {
    var resourcesId //资源Id
            : String = ""
    var sourceName //资源名字
            : String = ""
    var fileName //文件名字
            : String = ""
    var fileSuffix //文件后缀
            : String = ""
    var fullFileName //完整文件名字
            : String = ""
    var resourceSize //文件大小
            : String = ""
    var updateTime //更新时间
            : String = ""
    var resourceUrl //资源链接地址
            : String = ""
}
