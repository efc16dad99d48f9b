/*
 * Abstract data-binding base for the subscription promotion layout. The concrete binding passes
 * every view it finds to the protected constructor, which stores each one in a public final field
 * for the screen to read. setViewModel is left to that concrete binding. getViewModel returns
 * whatever it has stored in mViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.memowidget.core.widget.BulletTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of the subscription promotion (fragment_subscription_promotion): the header, the plan
 * card, the benefit bullets and icons, the purchase and move-subscription buttons, the links at the
 * bottom (terms, privacy, restore, qna, logo), and the subscription view model their clicks go to.
 */
public abstract class ContentBinding extends ViewDataBinding {
    /**
     * bullet1 to bullet6 are the first six view arguments of the constructor, in this order.
     */
    public final BulletTextView bullet1;
    public final BulletTextView bullet2;
    public final BulletTextView bullet3;
    public final BulletTextView bullet4;
    public final BulletTextView bullet5;
    public final BulletTextView bullet6;
    public final MaterialCardView planCard;
    public final ConstraintLayout contentLayout;
    public final ImageView headerImage;
    /**
     * The icons are declared fifth, fourth, second, first, plan, third. Constructor arguments
     * follow this declaration order, not the numbering.
     */
    public final ImageView fifthIcon;
    public final ImageView fourthIcon;
    public final ImageView secondIcon;
    public final ImageView firstIcon;
    public final ImageView planIcon;
    public final ImageView thirdIcon;
    public final LinearLayoutCompat bulletLayout;
    public final LinearLayout optionLayout;
    public final LinearLayout optionDetailLayout;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final TextView descriptionText;
    public final TextView optionText;
    public final TextView priceText;
    public final TextView priceNoteText;
    /**
     * Typed as AppCompatTextView rather than Button, so code that changes it uses TextView
     * methods.
     */
    public final AppCompatTextView purchaseButton;
    /**
     * The labels also follow declaration order: fourth, second, first, and thirdLabel comes later,
     * after planPeriodText.
     */
    public final TextView fourthLabel;
    public final TextView secondLabel;
    public final TextView firstLabel;
    public final AppCompatTextView moveSubButton;
    public final TextView planTitleText;
    public final TextView planPriceText;
    public final TextView planPeriodText;
    public final TextView thirdLabel;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The dividers are declared middle, top, bottom, and their constructor arguments come in that
     * order.
     */
    public final View dividerMiddle;
    public final View dividerTop;
    public final View dividerBottom;
    /**
     * The bottom links are held as plain View, so only View methods such as visibility and click
     * listeners are available on them without a cast.
     */
    public final View logoView;
    public final View privacyView;
    public final View qnaView;
    public final View restoreView;
    public final View termsView;
    /**
     * Protected so the concrete binding can assign it. It is read through getViewModel.
     */
    protected SubscriptionViewModel mViewModel;

    /**
     * Argument order must match the field declarations exactly. Many neighbouring parameters share
     * a type (TextView, ImageView, View), so swapping two of them still compiles but stores the
     * wrong view in a field.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount, BulletTextView bullet1, BulletTextView bullet2, BulletTextView bullet3, BulletTextView bullet4, BulletTextView bullet5, BulletTextView bullet6, MaterialCardView planCard, ConstraintLayout contentLayout, ImageView headerImage, ImageView fifthIcon, ImageView fourthIcon, ImageView secondIcon, ImageView firstIcon, ImageView planIcon, ImageView thirdIcon, LinearLayoutCompat bulletLayout, LinearLayout optionLayout, LinearLayout optionDetailLayout, NestedScrollView scrollView, RecyclerView recyclerView, TextView descriptionText, TextView optionText, TextView priceText, TextView priceNoteText, AppCompatTextView purchaseButton, TextView fourthLabel, TextView secondLabel, TextView firstLabel, AppCompatTextView moveSubButton, TextView planTitleText, TextView planPriceText, TextView planPeriodText, TextView thirdLabel, TextView titleText, TextView subtitleText, View dividerMiddle, View dividerTop, View dividerBottom, View logoView, View privacyView, View qnaView, View restoreView, View termsView) {
        super(bindingComponent, root, localFieldCount);
        this.bullet1 = bullet1;
        this.bullet2 = bullet2;
        this.bullet3 = bullet3;
        this.bullet4 = bullet4;
        this.bullet5 = bullet5;
        this.bullet6 = bullet6;
        this.planCard = planCard;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.fifthIcon = fifthIcon;
        this.fourthIcon = fourthIcon;
        this.secondIcon = secondIcon;
        this.firstIcon = firstIcon;
        this.planIcon = planIcon;
        this.thirdIcon = thirdIcon;
        this.bulletLayout = bulletLayout;
        this.optionLayout = optionLayout;
        this.optionDetailLayout = optionDetailLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.descriptionText = descriptionText;
        this.optionText = optionText;
        this.priceText = priceText;
        this.priceNoteText = priceNoteText;
        this.purchaseButton = purchaseButton;
        this.fourthLabel = fourthLabel;
        this.secondLabel = secondLabel;
        this.firstLabel = firstLabel;
        this.moveSubButton = moveSubButton;
        this.planTitleText = planTitleText;
        this.planPriceText = planPriceText;
        this.planPeriodText = planPeriodText;
        this.thirdLabel = thirdLabel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerMiddle = dividerMiddle;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.logoView = logoView;
        this.privacyView = privacyView;
        this.qnaView = qnaView;
        this.restoreView = restoreView;
        this.termsView = termsView;
    }

    /**
     * Implemented by the concrete binding. The getter below returns only what that implementation
     * puts into mViewModel.
     */
    public abstract void setViewModel(SubscriptionViewModel viewModel);

    /**
     * Null until a model has been stored in mViewModel.
     */
    public SubscriptionViewModel getViewModel() {
        return mViewModel;
    }
}
