// Stand-in for ZFileManager (com.kathline.library): receives a file listing on the main thread.
package com.kathline.library;

import com.kathline.library.content.ZFileBean;

import java.util.List;

public interface Function {
    void invoke(List<ZFileBean> list);
}
