/*
 * Abstract binding for deposit list rows, typed to DepositItem, that looks up the currencyImage
 * view once when constructed.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.DepositItem

abstract class ComponentDepositListItemBinding(component: DataBindingComponent?, root: View) : ItemBinding<DepositItem>(component, root) {
    val currencyImage: View = root.findViewById(R.id.currencyImage)
}
