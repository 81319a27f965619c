/*
 * A custom ConstraintLayout inflates bonus_info_card into itself and fills it from a BonusInfoItem
 * when initView is called. initView first paints a top-to-bottom gradient from the current status
 * colors. It then either shows the purchases-left text with a proportional progress bar, or hides
 * that text and paints the bar one solid status color. Last, it sets the balance, status name and
 * discount texts. Child views are reached through Kotlin synthetic properties, so the layout must
 * keep ids such as balance, arrow and purchasesProgress.
 */
package bramerex.ru.fitnesskit.modules.profile.account.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.bonus_info_card.view.*

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.util.UIUtils

class BonusInfoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing attachToRoot true makes the inflated views children of this card, which is where
        // the synthetic properties used below look for them.
        LayoutInflater.from(context).inflate(R.layout.bonus_info_card, this, true)
    }

    /**
     * The background and the progress bar are set on every call, so a reused card does not keep
     * the state of its previous item.
     */
    fun initView(item: BonusInfoItem) {
        initColoredBackground(item)
        initTextAndProgress(item)
        balance.text = item.balance
        currentStatus.text = item.currentStatus.name
        discount.text = item.discount
    }

    fun hideArrow() {
        arrow.visibility = View.GONE
    }

    private fun initTextAndProgress(item: BonusInfoItem) {
        purchases.text = item.purchasesLeft
        infoText.text = item.infoText
        // showPurchasesOnCard picks the mode: a count and a proportional bar, or no count and a
        // solid bar.
        if (item.showPurchasesOnCard) {
            purchases.visibility = View.VISIBLE
            initProgress(item)
        } else {
            purchases.visibility = View.GONE
            initNextStatusProgress(item)
        }
    }

    private fun initProgress(item: BonusInfoItem) {
        // Example: purchases 3 and progress 7 give max 10 and secondary progress 3, so the bar is
        // 30% filled. The bar's own drawable comes back in case a previous bind left a plain color.
        purchasesProgress.progressDrawable = ContextCompat.getDrawable(context, android.R.drawable.progress_horizontal)
        purchasesProgress.max = item.purchases + item.progress
        purchasesProgress.secondaryProgress = item.purchases
    }

    private fun initNextStatusProgress(item: BonusInfoItem) {
        // With max 100 and no secondary progress, the bar shows no partial fill. Because its
        // drawable becomes a plain ColorDrawable, it shows as one solid color.
        purchasesProgress.max = 100
        purchasesProgress.secondaryProgress = 0
        // The bar takes appropriateStatusInfo's second color. The base first-color resource is
        // passed to parseColor alongside it.
        val color = UIUtils.parseColor(item.appropriateStatusInfo.secondColor, ContextCompat.getColor(context, R.color.base_status_bonus_info_first_color))
        purchasesProgress.progressDrawable = ColorDrawable(color)
    }

    private fun initColoredBackground(item: BonusInfoItem) {
        // Each status color is parsed against its own base resource: the first color against the
        // first, the second against the second.
        val firstMainColors = UIUtils.parseColor(item.currentStatus.firstColor, ContextCompat.getColor(context, R.color.base_status_bonus_info_first_color))
        val secondMainColors = UIUtils.parseColor(item.currentStatus.secondColor, ContextCompat.getColor(context, R.color.base_status_bonus_info_second_color))
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(firstMainColors, secondMainColors)
        )
        coloredBackground.background = gradient
    }
}
