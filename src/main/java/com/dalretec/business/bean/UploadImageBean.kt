package com.dalretec.business.bean

import java.io.Serializable

/**
 * Serializable; every field, resourceSize included, is a String defaulting to empty.
 */
class UploadImageBean : Serializable {
    var resourcesId: String = "" //资源Id
    var sourceName: String = "" //资源名字
    var fileName: String = "" //文件名字
    var fileSuffix: String = "" //文件后缀
    var fullFileName: String = "" //完整文件名字
    var resourceSize: String = "" //文件大小
    var updateTime: String = "" //更新时间
    var resourceUrl: String = "" //资源链接地址
}
