/*
 * Holds one shared set of the personal lesson form's choices, reached through getInstance. The
 * setters keep the choices consistent with each other. Choosing another trainer clears the
 * service, date and time. A new service or date clears only the time and then calls the listener
 * so it can reload. The listener is a single slot, so setting one replaces the one before.
 */
package bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage;

import java.time.LocalDateTime;

import bramerex.ru.fitnesskit.dataFromKmm.service.Service;

/** The personal lesson form's choices: the trainer, service, date and time. A new service or date drops the time and reloads the trainer's times. */
public class ApplyForPersonalLessonScreenStorage {
    private static final ApplyForPersonalLessonScreenStorage instance = new ApplyForPersonalLessonScreenStorage();

    public interface DataChangedListener {
        void onDataChanged();
    }

    private DataChangedListener listener;
    /**
     * Starts empty rather than null, so the comparison in setTrainerId works on the first call.
     */
    private String trainerId = "";
    private Service service;
    private LocalDateTime date;
    private String time;

    public static ApplyForPersonalLessonScreenStorage getInstance() { return instance; }

    public DataChangedListener getListener() { return listener; }
    public void setListener(DataChangedListener listener) { this.listener = listener; }

    public String getTrainerId() { return trainerId; }

    /** Another trainer's form starts empty. */
    public void setTrainerId(String trainerId) {
        // equals is called on the argument, so the trainer id must not be null; setting the same
        // id again keeps every choice.
        if (!trainerId.equals(this.trainerId)) {
            service = null;
            date = null;
            time = null;
        }
        this.trainerId = trainerId;
    }

    public Service getService() { return service; }
    public void setService(Service service) {
        this.service = service;
        time = null;
        // Runs after the time is cleared, so the listener already sees no time selected.
        updateBusyTimes();
    }

    public LocalDateTime getDate() { return date; }
    public void setDate(LocalDateTime date) {
        this.date = date;
        time = null;
        updateBusyTimes();
    }

    public String getTime() { return time; }
    /**
     * Unlike the service and date, a new time notifies no one.
     */
    public void setTime(String time) { this.time = time; }

    public void updateBusyTimes() {
        // With no listener set, the change is only stored.
        if (listener != null) listener.onDataChanged();
    }
}
