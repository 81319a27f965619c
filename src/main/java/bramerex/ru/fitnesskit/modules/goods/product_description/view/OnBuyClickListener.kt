package bramerex.ru.fitnesskit.modules.goods.product_description.view

/** Told when the user buys on a product's screen. */
interface OnBuyClickListener {
    /**
     * Called after the pull-up has already been dismissed.
     */
    fun clicked()
}
