package bramerex.ru.fitnesskit.base

/** A presenter that holds the rows of a ListView. */
interface BaseListPresenter {
    fun getItemsCount(): Int
    /**
     * Position runs from 0 to getItemsCount() - 1.
     */
    fun getListItem(position: Int): Any
}
