/*
 * Shows a list of FileData rows, each inflated from item_file_list and bound through data binding.
 * Each row's selection icon follows the item's isCheck flag, and row clicks are handled by the
 * base adapter.
 */
package com.dalretec.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dalretec.R
import com.dalretec.base.BaseBindingViewHolder
import com.dalretec.base.BaseRecyclerViewAdapter
import com.dalretec.beans.FileData
import com.dalretec.databinding.ItemFileListBinding

class FileListAdapter(mContext: Activity, mList: MutableList<FileData>? = null) :
    BaseRecyclerViewAdapter<FileData, BaseBindingViewHolder<ItemFileListBinding>>(mContext, mList) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<ItemFileListBinding> {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself; the holder
        // then binds the view to ItemFileListBinding.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_file_list, parent, false)
        return BaseBindingViewHolder(view)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: BaseBindingViewHolder<ItemFileListBinding>, position: Int) {
        // The base call installs the row click listener, so removing it would stop item clicks.
        super.onBindViewHolder(holder, position)
        // A null list, a null item or isCheck false all fall to the unselected icon.
        val img = if (mList?.get(position)?.isCheck == true) R.mipmap.ic_file_select_s else R.mipmap.ic_file_select_n
        holder.binding.ivFileSelect.setImageResource(img)
        holder.binding.file = mList?.get(position)
    }

}
