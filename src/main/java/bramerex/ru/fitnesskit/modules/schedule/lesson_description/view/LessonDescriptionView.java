/*
 * Declares what the lesson description presenter reads from its screen and asks it to show. It
 * reads the lesson, coach id, user token, button status and finished flag. It asks for the booking
 * button states, free places, recorded clients, error texts and the finished block. The
 * one-argument showAppointmentButton passes false for the waiting list. showLessonCancelErrorAlert
 * expects the implementer to be a BaseFragment whose presenter is a LessonDescriptionPresenter.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.view;

import android.content.DialogInterface;

import java.util.List;

import bramerex.ru.fitnesskit.R;
import bramerex.ru.fitnesskit.base.BaseFragment;
import bramerex.ru.fitnesskit.base.BaseView;
import bramerex.ru.fitnesskit.dataFromKmm.client.ClientDto;
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.presenter.LessonDescriptionPresenter;
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData;

/** Java, so that the presenter reads the getters as properties (view.lessonData). */
public interface LessonDescriptionView extends BaseView {
    TimeTableLessonData getLessonData();

    String getCoachId();

    String getUserToken();

    String getButtonStatus();

    boolean isLessonFinished();

    void updateRecordedClientsView(List<ClientDto> list, int availableSlots);

    void showRecordInfo();

    void showShareDialog(String descriptionInvite);

    void showAppointmentButton(String title, boolean isWaitingListAvailable);

    /**
     * Shows a button without the waiting-list offer.
     */
    default void showAppointmentButton(String title) {
        showAppointmentButton(title, false);
    }

    void showAppointmentButtonDisabled();

    void hideAppointmentButton();

    void makeAppointmentButtonNoEntry();

    void enableSubscribeButton(boolean enable);

    void showPaymentButton(float price);

    void showErrorOnButton(String title);

    void showAvailableSlots(int value);

    void showAvailableSlotsLoadingAnimation();

    void changeAvailableSlotsText(String text);

    void hideRefreshProgressBar();

    void hideSkeleton();

    void showRecordedClientsViewNoEntry(boolean flag);

    void showLessonFinishedBlock();

    void coachItemEnable(boolean visibility);

    void showErrorMessageFull(String errorText);

    void hideErrorMessageFullText();

    /** The refusal to cancel, with the offer to ask for the cancellation in the chat. */
    default void showLessonCancelErrorAlert(String message) {
        // Strings and the presenter come from the fragment, so an implementer that isn't a
        // BaseFragment fails here with ClassCastException.
        BaseFragment<?> fragment = (BaseFragment<?>) this;
        // The title is empty; the positive button writes to the chat, the negative one carries the
        // cancel text.
        showDialog("", message, fragment.getString(R.string.schedule_lesson_descr_write_to_chat), fragment.getString(R.string.cancel),
                (dialog, which) -> {
                    // Only the positive button reaches the presenter; any other answer just closes
                    // the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ((LessonDescriptionPresenter) fragment.getPresenter()).writeToChatClicked();
                    }
                });
    }
}
