/*
 * Builds the message detail screen: a presenter with the fragment, an interactor using the
 * notification mapper, and a router bound to the same fragment, all set as the fragment's
 * presenter.
 */
package bramerex.ru.fitnesskit.modules.messages.assembler

import bramerex.ru.fitnesskit.modules.messages.model.interactor.NotificationsInteractorImpl
import bramerex.ru.fitnesskit.modules.messages.model.mapper.NotificationMapperImpl
import bramerex.ru.fitnesskit.modules.messages.presenter.NotificationDescriptionPresenterImpl
import bramerex.ru.fitnesskit.modules.messages.router.NotificationRouterImpl
import bramerex.ru.fitnesskit.modules.messages.view.NotificationDescriptionFragment

class NotificationDescriptionAssembler {
    fun assemble(view: NotificationDescriptionFragment) {
        view.presenter = NotificationDescriptionPresenterImpl(view, NotificationsInteractorImpl(NotificationMapperImpl()), NotificationRouterImpl(view))
    }
}
