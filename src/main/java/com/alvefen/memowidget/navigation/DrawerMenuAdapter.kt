/*
 * Fills each drawer row with an item's title, its extra text and an icon, which comes from a
 * resource id or is loaded by Glide from a URL. Rows are recycled, so each bind first clears the
 * old image state before applying the new item.
 */
package com.alvefen.memowidget.navigation

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alvefen.memowidget.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DrawerMenuAdapter(list: List<DrawerMenuItem>) : BaseQuickAdapter<DrawerMenuItem, BaseViewHolder>(R.layout.drawer_list_item, list) {


    override fun convert(helper: BaseViewHolder, item: DrawerMenuItem) {

        val title = item.title
        val text = item.extra
        val iconUrl = item.iconUrl

        helper.setText(R.id.drawer_title, title)
        helper.setText(R.id.drawer_extra, text)

        try {
            // Cancels a Glide load left over from the row's previous item.
            Glide.with(mContext).clear(helper.getView<View>(R.id.drawer_icon))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if(item.iconRes != 0) {
            helper.setImageResource(R.id.drawer_icon, item.iconRes)

        } else {
            helper.setImageResource(R.id.drawer_icon, 0)
        }

        // Runs after the resource is set, so a URL image replaces it.
        if(iconUrl != null && "" != iconUrl) {
            try {
                Glide.with(mContext)
                    .load(iconUrl)
                    .into(helper.getView<View>(R.id.drawer_icon) as ImageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Extra text and icon are exclusive: an extra of "3" hides the icon, and an empty extra
        // hides the text.
        if(!TextUtils.isEmpty(text)) {
            helper.setVisible(R.id.drawer_icon, false)
            helper.setVisible(R.id.drawer_extra, true)

        } else {
            helper.setVisible(R.id.drawer_icon, true)
            helper.setVisible(R.id.drawer_extra, false)

        }

    }
}
