/*
 * Walks a folder tree by listing each folder with a file-listing library and recursing into every
 * subfolder it returns. File names go into one static buffer that all calls share and nothing
 * clears, so each log of it shows every name gathered so far, including names from earlier loads.
 */
package com.dalretec.tools;

import android.content.Context;
import android.util.Log;

import com.kathline.library.Function;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileContent;
import com.kathline.library.util.ZFileUtil;

import java.util.List;

public class LoadFileUtil {

    private static StringBuffer stringBuffer = new StringBuffer();

    public static void load(final Context context, final String filePath) {
        // The folder to list is set on the library's shared config rather than passed to getList,
        // so each nested load overwrites it before listing.
        ZFileContent.getZFileConfig().setFilePath(filePath);
        ZFileUtil.getList(context, new Function() {
            @Override
            public void invoke(List<ZFileBean> list) {
                if (list == null || list.size() == 0) {
                    Log.e("---", "f.getFilePath()-----空文件夹");
                } else {
                    Log.e("---", "f.getFilePath()=" + filePath + "----文件夹数=" + list.size());
                    for (ZFileBean fileBean : list) {
                        if (fileBean.isFile()) {
                            // Names are separated by CRLF.
                            stringBuffer.append(fileBean.getFileName() + "\r\n");
                        } else {
                            load(context, fileBean.getFilePath());
                        }
                    }
                    Log.e("---", stringBuffer.toString());
                }
            }
        });

    }

}
