/*
 * Abstract binding for a language row that looks up its icon, name label and checkbox once, at
 * construction. Any CompoundButton with the checkbox id satisfies that field, and
 * AppLanguageSelectionItemBindingImpl supplies the concrete class.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R

abstract class AppLanguageSelectionItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    val languageIcon: ImageView = root.findViewById(R.id.languageIcon)
    val languageNameTv: TextView = root.findViewById(R.id.languageNameTv)
    val checkbox: CompoundButton = root.findViewById(R.id.checkbox)
}
