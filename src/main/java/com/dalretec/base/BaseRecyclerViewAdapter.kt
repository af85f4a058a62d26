/*
 * Keeps a nullable item list for RecyclerView adapters and counts rows from it. On bind, it
 * attaches a click listener to each row that forwards clicks to one optional OnItemClickListener.
 */
package com.dalretec.base

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>
    (var mContext: Activity, var mList: MutableList<T>? = null) : RecyclerView.Adapter<VH>() {
    fun setDataList(sources: MutableList<T>) {
        // Keeps the passed list itself rather than a copy, and redraws every row.
        mList = sources
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener {
            // The listener and list are checked at click time, so a listener set after binding
            // still gets clicks, with the position captured at bind.
            if (mItemClickListener != null && mList != null) {
                // 回调
                mItemClickListener?.onItemClick(holder.itemView, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mList?.size ?: 0
    }

    // ---------- 条目点击事件 -----------
    // 定义接口
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    // 定义成员变量
    private var mItemClickListener: OnItemClickListener? = null

    // 提供方法进行赋值
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

}
