/*
 * A process-wide mutable flag that stays false until some code sets it.
 */
package bramerex.ru.fitnesskit.modules.goods.goods

object GoodsSettings {
    var USE_GRID = false
}
