/*
 * Declares reading the stored date and picking a new one.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.presenter

interface DateCalendarPresenter {
    fun storageDate()
    fun dateClicked(displayDate: String, jsonDate: String)
}
