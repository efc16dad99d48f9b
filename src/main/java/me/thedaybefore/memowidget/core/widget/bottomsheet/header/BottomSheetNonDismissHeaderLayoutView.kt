/*
 * Draws a header with a title and subtitle from the stored header item. It inflates its own layout
 * at construction and binds again whenever setHeaderItem supplies a new item.
 */
package me.thedaybefore.memowidget.core.widget.bottomsheet.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import databinding.BottomSheetNonDismissHeaderBinding
import util.setVisible

class BottomSheetNonDismissHeaderLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseBottomSheetHeaderLayoutView(context, attrs, defStyleAttr) {


    /**
     * The binding property has no initializer, so this assignment in the earlier init block is not
     * overwritten when the declaration below is reached.
     */
    init {
        inflateBinding(context)
    }

    lateinit var binding: BottomSheetNonDismissHeaderBinding


    override fun bindHeaderItem() {
        binding.run {
            textViewTitle.run {
                // Hidden when null or empty. The text is only replaced when it is non-null, so a
                // null title keeps the old text but stays hidden.
                setVisible(!bottomSheetHeaderItem.title.isNullOrEmpty())
                bottomSheetHeaderItem.title?.let {
                    text = it
                }
                setTextColor(ContextCompat.getColor(context, bottomSheetHeaderItem.titleColorRes))
            }
            textViewSubTitle.run {
                setVisible(!bottomSheetHeaderItem.subTitle.isNullOrEmpty())
                bottomSheetHeaderItem.subTitle?.let {
                    text = it
                }

                setTextAppearance(bottomSheetHeaderItem.subTitleTextAppearance)
                gravity = bottomSheetHeaderItem.subTitleGravity
            }
        }
    }

     fun inflateBinding(context: Context){

        binding = BottomSheetNonDismissHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
