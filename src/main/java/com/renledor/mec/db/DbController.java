/*
 * Wraps one Realm instance as a process-wide singleton that screens reach through the with(...)
 * factories. It reads and writes the app's cached records: notification settings, questions with
 * their answers and reminders, infos, events, declarations and users. Every write opens and
 * commits its own transaction on that shared instance. Reads return live Realm results or managed
 * objects tied to it. After resetDB closes the instance, the next with(...) call builds a fresh
 * controller.
 */
package com.renledor.mec.db;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.renledor.mec.api.model.xml.Declaration;
import com.renledor.mec.api.model.xml.Event;
import com.renledor.mec.api.model.xml.Info;
import com.renledor.mec.api.model.xml.Question;
import com.renledor.mec.api.model.xml.Rappels;
import com.renledor.mec.api.model.xml.Reponses;
import com.renledor.mec.api.model.xml.User;
import com.renledor.mec.db.model.Notification;
import com.renledor.mec.db.model.NotificationOption;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class DbController {

    /**
     * Opened on the constructing thread; Realm instances are confined to the thread that opened
     * them, so objects and results from this controller are usable only there.
     */
    private final Realm realm;

    public DbController(Application application) {
        // The application argument is not used; the instance comes from whatever default Realm
        // configuration was set up beforehand.
        realm = Realm.getDefaultInstance();
    }

    public void refresh() {
    }

    /**
     * Shared by all three with(...) overloads and returned as it is by getInstance.
     */
    private static DbController instance = null;

    public static DbController with(Fragment fragment) {
        if (instance == null) {
            instance = new DbController(fragment.getActivity().getApplication());
        } else if (instance.realm.isClosed()) {
            instance = new DbController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static DbController with(Activity activity) {
        if (instance == null) {
            instance = new DbController(activity.getApplication());
        } else if (instance.realm.isClosed()) {
            instance = new DbController(activity.getApplication());
        }
        return instance;
    }

    public static DbController with(Application application) {
        if (instance == null) {
            instance = new DbController(application);
        } else if (instance.realm.isClosed()) {
            instance = new DbController(application);
        }
        return instance;
    }


    /**
     * Returns null until one of the with(...) methods has run, and can return a controller whose
     * realm resetDB has already closed.
     */
    public static DbController getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    // using Notifications

    public RealmResults<Notification> getNotifications() {
        // Live results: they follow later changes to the table and stay usable only while this
        // realm is open.
        return realm.where(Notification.class).findAll();
    }

    public NotificationOption getNotificationOption(String name) {
        return realm.where(NotificationOption.class).equalTo("name", name).findFirst();
    }

    public void saveNotificationOption(String notificationName, NotificationOption option) {
        // An unknown name leaves storage untouched. A found notification is managed, so changing
        // its selected option has to happen inside the transaction.
        Notification notification = realm.where(Notification.class).equalTo("name", notificationName).findFirst();
        if (notification != null) {
            realm.beginTransaction();
            notification.setSelectedOption(option);
            realm.copyToRealmOrUpdate(notification);
            realm.commitTransaction();
        }
    }

    public void saveQuestion(List<Question> questions) {
        realm.beginTransaction();
        // copyToRealmOrUpdate inserts new rows and overwrites rows whose primary key already
        // exists.
        realm.copyToRealmOrUpdate(questions);
        realm.commitTransaction();
    }

    public void saveReponse(Reponses reponse) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(reponse);
        realm.commitTransaction();
    }

    public void saveRappels(Rappels rappels) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(rappels);
        realm.commitTransaction();
    }

    public RealmResults<Question> getQuestions() {
        return realm.where(Question.class).findAll();
    }

    public Reponses getReponses(long id_question) {
        // findFirst returns null when no row has this question id.
        return realm.where(Reponses.class).equalTo("id_question", id_question).findFirst();
    }

    public Rappels getRappels(long id_question) {
        return realm.where(Rappels.class).equalTo("id_question", id_question).findFirst();
    }

    public void saveInfos(List<Info> infos) {
        realm.beginTransaction();
        // Clearing before inserting, in the same transaction, makes the stored infos exactly the
        // given list; an empty list leaves the table empty.
        realm.where(Info.class).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(infos);
        realm.commitTransaction();
    }

    public void saveInfo(Info info) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(info);
        realm.commitTransaction();
    }

    public RealmResults<Info> getInfos() {
        return realm.where(Info.class).findAll();
    }

    public Info getInfo(long unicite) {
        // The argument is matched against the id field.
        return realm.where(Info.class).equalTo("id", unicite).findFirst();
    }

    public Info getInfo() {
        // Returns the first stored info, or null when the table is empty.
        return realm.where(Info.class).findFirst();
    }

    public void saveEvents(List<Event> events) {
        realm.beginTransaction();
        // Same replace-everything pattern as saveInfos.
        realm.where(Event.class).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(events);
        realm.commitTransaction();
    }

    public void saveEvent(Event event) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(event);
        realm.commitTransaction();
    }

    public RealmResults<Event> getEvents() {
        return realm.where(Event.class).findAll();
    }

    public Event getEvent(long id_event) {
        // Events are matched on the cle field.
        return realm.where(Event.class).equalTo("cle", id_event).findFirst();
    }

    public Event getEvent() {
        return realm.where(Event.class).findFirst();
    }

    public void saveDeclarations(List<Declaration> declarations) {
        realm.beginTransaction();
        realm.where(Declaration.class).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(declarations);
        realm.commitTransaction();
    }

    public void saveDeclaration(Declaration declaration) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(declaration);
        realm.commitTransaction();
    }

    public RealmResults<Declaration> getDeclarations() {
        return realm.where(Declaration.class).findAll();
    }

    public Declaration getDeclaration(long idDeclaration) {
        return realm.where(Declaration.class).equalTo("cleDeclaration", idDeclaration).findFirst();
    }

    public void saveUser(User user) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
    }

    public User getUser(String id_user) {
        // The user id is matched against the carte field.
        return realm.where(User.class).equalTo("carte", id_user).findFirst();
    }

    public void resetDB() {
        try {
            // Closing comes first because Realm will not delete the files while an instance with
            // this configuration is open; with(...) then sees the closed realm and reopens one.
            realm.close();
            Realm.deleteRealm(realm.getConfiguration());
        } catch (Exception ex) {
            // Failures are only logged, so callers get no signal that the reset did not happen.
            ex.printStackTrace();
        }
    }
}
