/*
 * Lists menu entries as rows with a title and an optional icon loaded through Glide. A tap on a
 * row is reported through the completion callback with the row position, its MenuModel and the
 * CLICK_MENU status. The list is read at bind time and again on click, and is never changed here.
 */
package com.weldera.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.weldera.databinding.ItemPopupMenuBinding
import com.weldera.model.MenuModel
import com.weldera.utils.ConstantManager

class PopupMenuAdapter(
    private val activity: Activity,
    private var dataModelArrayList: List<MenuModel>,
    private val completion: (position: Int, data: MenuModel, status: ConstantManager.Status) -> Unit
) : RecyclerView.Adapter<PopupMenuAdapter.ViewHolder>() {

    private lateinit var binding: ItemPopupMenuBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ItemPopupMenuBinding.inflate(inflater)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        with(holder.binding) {
            val model = dataModelArrayList[position]
            mTvIconTitle.text = model.title

            // The icon is hidden first, so a row rebound to an entry whose icon is 0 drops the
            // previous image.
            mIvIconMenu.visibility = View.GONE
            if (model.icon != 0) {
                mIvIconMenu.visibility = View.VISIBLE
                Glide.with(activity)
                    .load(model.icon).into(mIvIconMenu)
            }

            mLLMenuView.setOnClickListener {
                completion(position, dataModelArrayList[position], ConstantManager.Status.CLICK_MENU)
            }

        }
    }

    /**
     * Every position reports its own view type, so a row view is only reused for that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return dataModelArrayList.size
    }

    inner class ViewHolder(val binding: ItemPopupMenuBinding) : RecyclerView.ViewHolder(binding.root)

}
