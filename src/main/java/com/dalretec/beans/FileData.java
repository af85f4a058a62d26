/*
 * Mutable row model for the file-upload picker, filled through setters and read back by the list.
 * Size and time are each kept twice: size and date hold display text, while originalSize and
 * originalDate hold the raw values. date is formatted so that its text order matches time order.
 * isCheck holds the row's selection, isFile marks file entries, and resId holds a resource id for
 * the row.
 */
package com.dalretec.beans;

/**
 * One file row of the upload picker. date is the formatted modification time, so sorting it as
 * text sorts by time; originalDate and originalSize are the raw values, size the display text.
 */
public class FileData {

    private String fileName;
    private String filePath;
    private String fileType;
    private int resId;
    /**
     * Display text only, and its text order is not size order: "9 KB" sorts after "10 KB". Use
     * originalSize for numeric comparisons.
     */
    private String size;
    private long originalSize;
    private String date;
    private String originalDate;
    private boolean isFile;
    private boolean isCheck;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * May be null.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Has no getter; only toString reads it back.
     */
    public void setOriginalDate(String originalDate) {
        this.originalDate = originalDate;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Debug text covering every field except resId.
     */
    @Override
    public String toString() {
        return "FileData{fileName='" + fileName + "', filePath='" + filePath + "', fileType='" + fileType
                + "', size='" + size + "', originalSize=" + originalSize + ", date='" + date
                + "', originalDate='" + originalDate + "', isFile=" + isFile + ", isCheck=" + isCheck + "}";
    }
}
