/*
 * Row for a product; price is already text that includes the currency symbol.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper

class ProductItem(val id: String, val title: String, val price: String, val image: String)
