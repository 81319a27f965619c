/*
 * Base for item layouts bound to one `item` variable. setVariable stores the value and schedules a
 * rebind. executeBindings later hands a non-null item to the subclass's bind. The dirty flag
 * reports that work as pending between those two calls.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import bramerex.ru.fitnesskit.BR

/** What the data binding compiler generates for a layout whose views show its `item` variable. */
abstract class ItemBinding<T>(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    var item: T? = null
        private set
    private var dirty = true

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other variable id returns false, so the caller learns the value was not accepted.
        if (variableId != BR.item) return false
        item = value as T?
        invalidateAll()
        return true
    }

    override fun executeBindings() {
        dirty = false
        item?.let { bind(it) }
    }

    protected abstract fun bind(item: T)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
}
