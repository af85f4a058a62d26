// Stand-in for Album (com.yanzhenjie.album): keeps a picked file when filter returns true.
package com.yanzhenjie.album;

public interface Filter<T> {
    boolean filter(T attributes);
}
