/*
 * The lesson screen's actions for its logic: loading the lesson, recorded clients and family
 * accounts, and the taps on coach, chat, enrol, buy, calendar, cancel, share and waiting list.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.presenter;

import bramerex.ru.fitnesskit.modules.goods.product_description.view.OnBuyClickListener;

/** Java, so that the view reads getMultiAccountStatus() as the property multiAccountStatus. */
public interface LessonDescriptionPresenter {
    void requestData();

    void getRecordedClients();

    void getMultiAccountUsers();

    boolean getMultiAccountStatus();

    void coachItemClicked();

    void writeToChatClicked();

    void openToClientsList();

    void subscribeClicked();

    void errorClicked();

    void openServiceDescription(OnBuyClickListener callback);

    void buyClicked();

    void calendarClicked();

    void cancelClicked();

    void shareClicked();

    void enrollToWaitingList();
}
