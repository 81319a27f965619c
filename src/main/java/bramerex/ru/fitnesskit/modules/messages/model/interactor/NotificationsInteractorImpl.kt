/*
 * Loads the client's messages from the server and stores each successful list in Realm, replacing
 * what was kept before. If the request fails, the stored messages are mapped and emitted instead.
 * Marking a message read updates the local database at once and tells the server in the
 * background.
 */
package bramerex.ru.fitnesskit.modules.messages.model.interactor

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.messages.model.db.NotificationModel
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import bramerex.ru.fitnesskit.modules.messages.model.mapper.NotificationMapper
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.util.SimpleDateTimeSecondsFormatter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class NotificationsInteractorImpl(private val mapper: NotificationMapper) : NotificationsInteractor {
    /** The client's messages from the server, kept on the device; the kept ones when the server can't be reached. */
    override fun getUserNotifications(): Observable<List<Notification>> = requestNotifications()
        .doOnNext { list -> store(list) }
        .onErrorResumeNext { error: Throwable ->
            ErrorHandler().handle(error)
            // This fallback runs only after an error and emits what the last successful load
            // stored.
            Observable.fromCallable { mapper.mapDbModel(DB.instance.createRealm().where(NotificationModel::class.java).findAll()) }
        }

    /**
     * Only the network call moves to the io scheduler; the mapping runs after it on that same
     * thread.
     */
    override fun requestNotifications(): Observable<List<Notification>> = ServiceFactory.getNotificationsApiService().getNotifications()
        .subscribeOn(Schedulers.io())
        .map { mapper.mapDto(it) }

    override fun setNotificationRead(notification: Notification) {
        // The local flag is set first, so the read state is kept even if the server call fails
        // later; server errors only go to ErrorHandler.
        DB.instance.setNotificationRead(notification.id)
        ServiceFactory.getNotificationsApiService().setRead(notification.id)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { ErrorHandler().handle(it) })
    }

    private fun store(list: List<Notification>) {
        val realm = DB.instance.createRealm()
        realm.executeTransaction {
            // Deleting everything before inserting makes the table exactly match the latest list,
            // so messages that are gone from the server also disappear from the device.
            it.delete(NotificationModel::class.java)
            // Dates are stored as formatted strings, and a null date stays null.
            it.insertOrUpdate(list.map { n ->
                NotificationModel(n.id, n.title, n.description, n.trainerId, n.date?.let { date -> SimpleDateTimeSecondsFormatter.format(date) }, n.isRead)
            })
        }
        // Closed after executeTransaction, which runs the transaction synchronously.
        realm.close()
    }
}
