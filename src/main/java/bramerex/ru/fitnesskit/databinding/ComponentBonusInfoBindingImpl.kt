/*
 * Binds a BonusInfoItem by casting the binding's root to BonusInfoCard and calling initView, so a
 * root of any other type throws ClassCastException.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.account.ui.BonusInfoCard

class ComponentBonusInfoBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<BonusInfoItem>(component, root) {
    override fun bind(item: BonusInfoItem) = (root as BonusInfoCard).initView(item)
}
