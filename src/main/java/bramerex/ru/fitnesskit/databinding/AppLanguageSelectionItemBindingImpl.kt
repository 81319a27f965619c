/*
 * Concrete, member-free subclass that makes AppLanguageSelectionItemBinding instantiable from a
 * component and root.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

class AppLanguageSelectionItemBindingImpl(component: DataBindingComponent?, root: View) : AppLanguageSelectionItemBinding(component, root)
