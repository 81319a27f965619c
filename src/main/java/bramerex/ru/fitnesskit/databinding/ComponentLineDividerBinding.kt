/*
 * An abstract PlainBinding subclass with no members that forwards component and root.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class ComponentLineDividerBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
