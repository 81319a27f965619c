// Stand-in for LastAdapter (com.github.nitrico.lastadapter), not the published library: a data-binding RecyclerView adapter.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Holds the binding inflated for one row. */
class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

/** A layout for one item class, with optional bind and click callbacks. */
class Type<B : ViewDataBinding>(val layout: Int) {
    internal var bind: ((Holder<B>) -> Unit)? = null
    internal var click: ((Holder<B>) -> Unit)? = null

    fun onBind(f: (Holder<B>) -> Unit): Type<B> = apply { bind = f }
    fun onClick(f: (Holder<B>) -> Unit): Type<B> = apply { click = f }
}

/**
 * Binds each item of [list] to the layout mapped for its exact class, setting it as binding
 * variable [variable]. The list is read live, so callers change it and call notifyDataSetChanged.
 */
class LastAdapter(private val list: List<Any>, private val variable: Int) :
    RecyclerView.Adapter<Holder<ViewDataBinding>>() {

    private val classes = ArrayList<Class<*>>()
    private val types = ArrayList<Type<*>>()

    /** Maps [cls] to [type]; a class mapped again keeps its index and takes the new type. */
    @PublishedApi
    internal fun put(cls: Class<*>, type: Type<*>): LastAdapter {
        val i = classes.indexOf(cls)
        if (i >= 0) types[i] = type else { classes.add(cls); types.add(type) }
        return this
    }

    inline fun <reified T : Any> map(layout: Int): LastAdapter =
        put(T::class.java, Type<ViewDataBinding>(layout))

    inline fun <reified T : Any> map(type: Type<*>): LastAdapter = put(T::class.java, type)

    inline fun <reified T : Any, B : ViewDataBinding> map(
        layout: Int,
        noinline block: (Type<B>.() -> Unit)? = null
    ): LastAdapter = put(T::class.java, Type<B>(layout).apply { block?.invoke(this) })

    /** Sets a LinearLayoutManager if [recyclerView] has none, and sets this as its adapter. */
    fun into(recyclerView: RecyclerView): LastAdapter {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
        return this
    }

    /**
     * Unlike the library, an ObservableList is not watched, so its changes reach the view only
     * through notify calls.
     */
    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        val cls = list[position].javaClass
        val i = classes.indexOf(cls)
        require(i >= 0) { "LastAdapter: no layout mapped for ${cls.name}" }
        return i
    }

    @Suppress("UNCHECKED_CAST")
    private fun typeAt(viewType: Int) = types[viewType] as Type<ViewDataBinding>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val type = typeAt(viewType)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), type.layout, parent, false
        )
        val holder = Holder(binding)
        type.click?.let { click -> binding.root.setOnClickListener { click(holder) } }
        return holder
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        holder.binding.setVariable(variable, list[position])
        holder.binding.executePendingBindings()
        typeAt(holder.itemViewType).bind?.invoke(holder)
    }
}
