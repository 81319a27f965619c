/*
 * View that also exposes the trainer and client ids its block was built for; the assembler reads
 * trainerId.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view

import bramerex.ru.fitnesskit.blocks.client_purchased_services2.view.ClientPurchasedServicesView2

interface ClientPurchasedTrainerView : ClientPurchasedServicesView2 {
    val trainerId: String
    val clientId: String
}
