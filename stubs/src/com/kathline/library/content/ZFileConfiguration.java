// Stand-in for ZFileManager (com.kathline.library): the folder ZFileUtil.getList lists.
package com.kathline.library.content;

public class ZFileConfiguration {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
