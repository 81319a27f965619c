/*
 * ListView adapter base that asks the presenter for the count and each row on every call, so the
 * list shows the presenter's current rows once the adapter is notified. Subclasses supply getView
 * and use lInflater for rows. Item ids are simply row positions.
 */
package bramerex.ru.fitnesskit.base

import android.content.Context
import android.view.LayoutInflater
import android.widget.BaseAdapter

/** A ListView adapter that reads its rows from the presenter. */
abstract class BaseListViewAdapter2<P, T>(context: Context, private val presenter: BaseListPresenter) : BaseAdapter() {
    protected val lInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount() = presenter.getItemsCount()

    @Suppress("UNCHECKED_CAST")
    override fun getItem(position: Int): T = presenter.getListItem(position) as T

    override fun getItemId(position: Int) = position.toLong()
}
