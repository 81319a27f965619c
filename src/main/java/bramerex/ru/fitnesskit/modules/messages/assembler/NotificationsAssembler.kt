/*
 * Builds the message list screen the same way as the detail screen and adds the process-wide
 * NotificationsStorage, so each list presenter built here shares the same stored messages.
 */
package bramerex.ru.fitnesskit.modules.messages.assembler

import bramerex.ru.fitnesskit.modules.messages.model.NotificationsStorage
import bramerex.ru.fitnesskit.modules.messages.model.interactor.NotificationsInteractorImpl
import bramerex.ru.fitnesskit.modules.messages.model.mapper.NotificationMapperImpl
import bramerex.ru.fitnesskit.modules.messages.presenter.NotificationsPresenterImpl
import bramerex.ru.fitnesskit.modules.messages.router.NotificationRouterImpl
import bramerex.ru.fitnesskit.modules.messages.view.NotificationsFragment

class NotificationsAssembler {
    fun assemble(view: NotificationsFragment) {
        view.presenter = NotificationsPresenterImpl(view, NotificationsInteractorImpl(NotificationMapperImpl()),
            NotificationRouterImpl(view), NotificationsStorage.instance)
    }
}
