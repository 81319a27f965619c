package bramerex.ru.fitnesskit.modules.scheduled_lessons.view

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view.ClientRentServicesFragment

/** The client's bookings; in its plainest form, the room rentals. */
class ScheduledLessonsAndRentServicesFragment : ClientRentServicesFragment()
