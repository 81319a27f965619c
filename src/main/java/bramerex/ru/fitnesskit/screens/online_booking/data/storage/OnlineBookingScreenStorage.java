/*
 * One shared holder, reached through the static instance, of the online booking's flag, service,
 * service to buy and date. Each starts unset, as false or null. The setters only store, so every
 * value lasts until it is replaced.
 */
package bramerex.ru.fitnesskit.screens.online_booking.data.storage;

import java.time.LocalDateTime;

import bramerex.ru.fitnesskit.dataFromKmm.service.Service;

/** The online booking's choices, kept while the client moves between its screens and the checkout. */
public class OnlineBookingScreenStorage {
    public static final OnlineBookingScreenStorage instance = new OnlineBookingScreenStorage();

    private boolean isFromOnlineBooking;
    private Service service;
    private Service serviceForBuy;
    private LocalDateTime date;

    public boolean isFromOnlineBooking() { return isFromOnlineBooking; }
    public void setFromOnlineBooking(boolean fromOnlineBooking) { isFromOnlineBooking = fromOnlineBooking; }
    public Service getService() { return service; }
    public void setService(Service service) { this.service = service; }
    public Service getServiceForBuy() { return serviceForBuy; }
    public void setServiceForBuy(Service serviceForBuy) { this.serviceForBuy = serviceForBuy; }
    public LocalDateTime getDate() { return date; }
    public void setDate(LocalDateTime date) { this.date = date; }
}
