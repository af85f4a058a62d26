/*
 * Classifies a file name or URL by its ending with precompiled regular expressions. Each pattern
 * is a lazy prefix followed by an alternation, and the checks use matches(), so the whole string
 * must end with one of the listed letter runs, with no dot required before it. Every public check
 * returns false for null or empty input.
 */
package com.dalretec.tools

import android.text.TextUtils
import java.util.regex.Pattern

object FileTypeUtil {

    /**
     * Only all-lowercase or all-uppercase endings are listed, so "a.PNG" matches but "a.Png" does
     * not.
     */
    private val IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp|JPEG|PNG|JPG)")

    /**
     * 匹配以 mp4、wmv、avi、rmvb
     */
    private val VIDEO_URL =Pattern.compile(".*?(mp4|wmv|avi|rmvb|MP4|WMV|AVI|RMVB)")


    /**
     * 匹配以 pdf 结尾
     */
    private val PDF_URL = Pattern.compile( ".*?(pdf|PDF)")

    /**
     * 匹配以 doc、docx 结尾
     */
    private val DOC_URL =Pattern.compile(".*?(DOC|doc|docx|DOCX)")

    /**
     * 匹配以 ppt、pptx 结尾
     */
    private val PPT_URL =Pattern.compile(".*?(ppt|PPT|pptx|PPTX)")

    /**
     * 匹配以 xls、xlsx 结尾
     */
    private val XLS_URL = Pattern.compile(".*?(xls|XLS|XLSX|xlsx)")

    /**
     * 匹配以  doc、docx、ppt、xlsx、dotx、pdf、txt结尾 TXT文件可以在wps中打开
     */
    private val WPS_URL = Pattern.compile(".*?(pdf|PDF|DOC|doc|docx|DOCX|ppt|PPT|xlsx|XLSX|dotx|DOTX|txt|TXT)")

    /**
     * 匹配以  txt json log文件
     */
    private val TXT_URL =Pattern.compile(".*?(txt|json|log)")

    /**
     * 匹配以 apk
     */
    private val APK_URL =Pattern. compile(".*?(apk)")

    private val ZIP_URL =Pattern. compile(".*?(zip|ZIP|RAR|rar)")


    /**
     * 是否是图片文件
     */
    fun isImageFile(uri: String?): Boolean {
        // A null argument returns early; the isEmpty test then rejects an empty string.
        uri?:return false
        return if (TextUtils.isEmpty(uri)) {
            false
        } else IMG_URL.matcher(uri).matches()
    }

    /**
     * 是否是视频文件
     */
    fun isVideoFile(uri: String?): Boolean {
        uri?:return false
        return if (TextUtils.isEmpty(uri)) {
            false
        } else VIDEO_URL.matcher(uri).matches()
    }

    /**
     * 是否是PDF文件
     */
    fun isPDFFile(uri: String?): Boolean {
        uri?:return false
        return if (TextUtils.isEmpty(uri)) {
            false
        } else PDF_URL.matcher(uri).matches()
    }


    /**
     * 是否是能用WPS开的文件
     */
    fun isWPSFile(uri: String?): Boolean {
        // openFile tests this before the video and image checks; xls is not in WPS_URL, so "a.xls"
        // is false here while isXLSFile accepts it.
        uri?:return false
        return if (TextUtils.isEmpty(uri)) {
            false
        } else WPS_URL.matcher(uri).matches()
    }

    /**
     * 是否是WORD文件
     */
    fun isDOCFile(uri: String?): Boolean {
        uri?:return false
        return if (TextUtils.isEmpty(uri)) {
            false
        } else DOC_URL.matcher(uri).matches()
    }

    /**
     * 是否是POWERPOINT文件
     */
    fun isPPTFile(uri: String?): Boolean {
        uri?:return false
        return if (TextUtils.isEmpty(uri)) {
            false
        } else PPT_URL.matcher(uri).matches()
    }

    /**
     * 是否是Excel文件
     */
    fun isXLSFile(uri: String?): Boolean {
        uri?:return false
        return if (TextUtils.isEmpty(uri)) {
            false
        } else XLS_URL.matcher(uri).matches()
    }


    /**
     * 是否是txt文件
     */
    fun isTXTFile(uri: String?): Boolean {
        // TXT_URL lists lowercase endings only, so "a.TXT" is false here even though isWPSFile
        // accepts it.
        uri?:return false
        return if (TextUtils.isEmpty(uri)) {
            false
        } else TXT_URL.matcher(uri).matches()
    }



}
