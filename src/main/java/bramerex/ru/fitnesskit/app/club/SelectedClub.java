/*
 * A Realm entity holding the club the user picked. Its club may be null, which both FitnessKitApp
 * and SplashInteractorImpl check before use.
 */
package bramerex.ru.fitnesskit.app.club;

import io.realm.RealmObject;

public class SelectedClub extends RealmObject {
    private Club club;

    public SelectedClub() {
    }

    public SelectedClub(Club club) {
        this.club = club;
    }

    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }
}
